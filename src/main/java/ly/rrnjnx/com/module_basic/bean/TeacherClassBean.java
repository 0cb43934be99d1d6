/*
 * Wraps a list of nested StudentListBean records, each holding only a name and an avatar url; a
 * student's id is not part of the record.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

/**
 * One page of a class's students, teacher view.
 */
public class TeacherClassBean {
    private List<StudentListBean> student_list;

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public static class StudentListBean {
        private String name;
        private String small_img;

        public String getName() {
            return name;
        }

        public String getSmall_img() {
            return small_img;
        }
    }
}
