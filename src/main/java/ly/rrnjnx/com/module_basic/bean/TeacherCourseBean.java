/*
 * Wraps a list of course records holding id, name, image url, is_free and price, all as text. The
 * nested CourseListBean is separate from the top-level CourseListBean in this package, which wraps
 * CourseListData items, so an import must name the intended one.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

/**
 * One page of a teacher's own courses (live or micro).
 */
public class TeacherCourseBean {
    private List<CourseListBean> course_list;

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public static class CourseListBean {
        private String id;
        private String name;
        private String image_url;
        private String is_free;
        private String price;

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
    }
}
