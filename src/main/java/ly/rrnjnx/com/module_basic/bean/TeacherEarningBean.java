/*
 * Wraps a list of sold-course records. Each one adds create_time and the is_tk flag to the fields
 * of a teacher's own course.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

/**
 * One page of the courses a teacher has sold. is_tk 1 marks a recommended (推) course.
 */
public class TeacherEarningBean {
    private List<CourseListBean> course_list;

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    /**
     * Another nested CourseListBean, distinct from both the top-level one and TeacherCourseBean's.
     */
    public static class CourseListBean {
        private String id;
        private String name;
        private String image_url;
        private String is_free;
        private String price;
        private String create_time;
        /**
         * The only int field here, so a reply without is_tk reads as 0, not null, and the course
         * is then not marked.
         */
        private int is_tk;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_tk() {
            return is_tk;
        }
    }
}
