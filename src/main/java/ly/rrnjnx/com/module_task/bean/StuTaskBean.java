package ly.rrnjnx.com.module_task.bean;

import java.util.List;

/**
 * One page of a student's tasks (taskList read as a student).
 */
public class StuTaskBean {
    private List<TaskListBean> task_list;

    public List<TaskListBean> getTask_list() {
        return task_list;
    }
}
