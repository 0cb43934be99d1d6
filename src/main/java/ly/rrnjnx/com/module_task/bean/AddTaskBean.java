package ly.rrnjnx.com.module_task.bean;

/**
 * Form of createTask/updateTask: ObjectUtils.objectToMapToken turns each field into a form field
 * of the same name, so the names are the request keys.
 */
public class AddTaskBean {
    private String name;
    private String detail;
    private String is_free; //"1" 赠送, "0" 不赠送
    private String task_id; //"-1" for a new task
    private String task_time; //yyyy-MM-dd HH:mm
    private String class_ids; //e.g. "3,7"

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public void setClass_ids(String class_ids) {
        this.class_ids = class_ids;
    }
}
