package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of weiclass_list: one page of micro, live or package courses, whichever course_type
 * asked for.
 */
public class WeiClassBean implements Serializable {

    private List<CourseWeiList> course_list;

    public List<CourseWeiList> getCourse_list() {
        return course_list;
    }

    /**
     * One catalogue row. view_num and teacher_name may be missing; is_free "1" means free.
     */
    public static class CourseWeiList implements Serializable {

        private String id;
        private String name;
        private String image_url;
        private String view_num;
        private String teacher_name;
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

        public String getView_num() {
            return view_num;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getPrice() {
            return price;
        }
    }
}
