/*
 * Wraps a list of ClassBean records, each with a class id, a name, and the class's teacher and
 * student counts. The counts are Strings, so they can go straight into a TextView but must be
 * parsed before any arithmetic.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

/**
 * One page of the user's classes.
 */
public class MyselfClassesData {
    private List<ClassBean> list;

    public List<ClassBean> getList() {
        return list;
    }

    public static class ClassBean {
        private String id;
        private String name;
        private String teacher_num;
        private String student_num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeacher_num() {
            return teacher_num;
        }

        public String getStudent_num() {
            return student_num;
        }
    }
}
