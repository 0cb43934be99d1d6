package ly.rrnjnx.com.module_task.bean;

import java.util.List;

/**
 * One page of the courses attached to a task.
 */
public class CourseListBean {
    private List<CourseListData> course_list;

    public List<CourseListData> getCourse_list() {
        return course_list;
    }
}
