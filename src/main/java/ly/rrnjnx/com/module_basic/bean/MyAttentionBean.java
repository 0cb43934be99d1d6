/*
 * Wraps a list of nested TeacherListBean records, each with a teacher id, a name and a small_img
 * url. This nested class is separate from the top-level, Parcelable TeacherListBean in the same
 * package, which has no id.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

/**
 * One page of the teachers the user follows.
 */
public class MyAttentionBean {
    private List<TeacherListBean> teacher_list;

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public static class TeacherListBean {
        private String teacher_id;
        private String name;
        private String small_img;

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getName() {
            return name;
        }

        public String getSmall_img() {
            return small_img;
        }
    }
}
