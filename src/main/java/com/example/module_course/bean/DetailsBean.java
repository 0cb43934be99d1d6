/*
 * Model of the course-introduction response, wrapping one course_info object. Every field is a
 * string as sent, so any use as a number or flag (view count, free flag, price) needs parsing by
 * the reader.
 */
package com.example.module_course.bean;

import java.io.Serializable;

/**
 * Payload of details_list: the course introduction. detail is HTML; teacher_id is used to load
 * the teacher card next.
 */
public class DetailsBean implements Serializable {

    private CourseInfoBean course_info;

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public static class CourseInfoBean implements Serializable {

        private String name;
        /**
         * The view count as text, with no numeric type here.
         */
        private String view_num;
        /**
         * A string flag rather than a boolean, so it is compared as text.
         */
        private String is_free;
        private String price;
        private String image_url;
        private String detail;
        private String teacher_id;

        public String getName() {
            return name;
        }

        public String getView_num() {
            return view_num;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getDetail() {
            return detail;
        }

        public String getTeacher_id() {
            return teacher_id;
        }
    }
}
