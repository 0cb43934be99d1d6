package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of taoinfo_list: the courses of one package and whether the user bought or collected
 * the package (0 means no).
 */
public class TaoInfoBean implements Serializable {

    private int had_collect;
    private int had_buy;
    private List<CourseListBean> course_list;

    public int getHad_collect() {
        return had_collect;
    }

    public int getHad_buy() {
        return had_buy;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    /**
     * One course of the package. price is a decimal string that TaoInfoActivity sums.
     */
    public static class CourseListBean implements Serializable {

        private String id;
        private String name;
        private String price;
        private String image_url;
        private String view_num;
        private String teacher_name;
        private String is_free;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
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
    }
}
