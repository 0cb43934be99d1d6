/*
 * Callback for counting a CourseListData and for removing a course by id and title.
 */
package ly.rrnjnx.com.module_task.call;

import ly.rrnjnx.com.module_task.bean.CourseListData;

/**
 * 选择courselist
 */

public interface SelectCourseCall {
    void count(CourseListData courseListData);

    void DelectCourse(int courseId, String title);
}
