package com.example.module_course.bean;

import java.io.Serializable;

/**
 * Payload of class_info: the course header and the user's flags for it (1 means yes).
 */
public class ClassInfoBean implements Serializable {

    private int had_buy;
    private int had_collect;
    private CourseInfoBean course_info;

    public int getHad_buy() {
        return had_buy;
    }

    public int getHad_collect() {
        return had_collect;
    }

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    /**
     * price is a decimal string; ClassInfoActivity parses it with Double.valueOf.
     */
    public static class CourseInfoBean implements Serializable {

        private String name;
        private String price;
        private String image_url;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
