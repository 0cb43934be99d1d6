package com.wb.rxbus.taskBean;

/**
 * Task change event on RxBus. taskType 1: a task was edited (postion is its row, the other
 * fields its new values); 2: a task or its courses changed; 3: a task's papers changed.
 */
public class RxTaskBean {
    private int taskType;
    private int postion;
    private String name;
    private String time;
    private String yq;
    private String classN;
    private String isFree;

    public RxTaskBean(int taskType) {
        this.taskType = taskType;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYq() {
        return yq;
    }

    public void setYq(String yq) {
        this.yq = yq;
    }

    public String getClassN() {
        return classN;
    }

    public void setClassN(String classN) {
        this.classN = classN;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }
}
