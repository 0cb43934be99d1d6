package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

/**
 * One page of a branch's (分院) courses.
 */
public class CourseListBean {
    private List<CourseListData> course_list;

    public List<CourseListData> getCourse_list() {
        return course_list;
    }
}
