package ly.rrnjnx.com.module_task.bean;

/**
 * One task as a student sees it. count (posts in its discussion) and had_view ("1" seen) are
 * never null; class_info is the student's class the task was set for.
 */
public class TaskListBean {
    private String id;
    private String name;
    private String detail;
    private String create_time;
    private String count;
    private String had_view;
    private TaskClassListBean class_info;
    private TeacherInfoBean teacher_info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCount() {
        return count;
    }

    public String getHad_view() {
        return had_view;
    }

    public TaskClassListBean getClass_info() {
        return class_info;
    }

    public TeacherInfoBean getTeacher_info() {
        return teacher_info;
    }
}
