/*
 * Carries the teacher_list answer as a three-level tree. The top holds teacher_info and an integer
 * had_attention. TeacherInfoBean holds the teacher's id, name, fan and course counts, and three
 * image sources by size. CentifyInfoBean, nested inside it, holds a level name and the
 * teacher_detail text. All nested classes are static and Serializable, so the whole tree
 * serializes with the outer bean.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class TeacherBean implements Serializable {

    private TeacherInfoBean teacher_info;
    /**
     * An int rather than a string, unlike the counts inside TeacherInfoBean.
     */
    private int had_attention;

    public TeacherInfoBean getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(TeacherInfoBean teacher_info) {
        this.teacher_info = teacher_info;
    }

    public int getHad_attention() {
        return had_attention;
    }

    public void setHad_attention(int had_attention) {
        this.had_attention = had_attention;
    }

    /**
     * Static, so it can be created without an outer TeacherBean when the data is filled in.
     */
    public static class TeacherInfoBean implements Serializable {

        private String id;
        private String name;
        /**
         * Kept as a string; ClassDetailsFragment shows it unparsed after the label 粉丝数：.
         */
        private String fans_num;
        /**
         * The size ClassDetailsFragment hands to GlideUtils.setRoundPhoto for the teacher head
         * image, along with the zw_image drawable.
         */
        private String small_img;
        private String middle_img;
        private String big_img;
        /**
         * ClassDetailsFragment reads only teacher_detail from this object, for the teacher
         * description text.
         */
        private CentifyInfoBean centify_info;
        /**
         * A string like fans_num; it is shown after the label 课程数： with no arithmetic on it.
         */
        private String total_course;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

        public String getMiddle_img() {
            return middle_img;
        }

        public void setMiddle_img(String middle_img) {
            this.middle_img = middle_img;
        }

        public String getBig_img() {
            return big_img;
        }

        public void setBig_img(String big_img) {
            this.big_img = big_img;
        }

        public CentifyInfoBean getCentify_info() {
            return centify_info;
        }

        public void setCentify_info(CentifyInfoBean centify_info) {
            this.centify_info = centify_info;
        }

        public String getTotal_course() {
            return total_course;
        }

        public void setTotal_course(String total_course) {
            this.total_course = total_course;
        }

        /**
         * Second nesting level, reached through TeacherInfoBean.getCentify_info.
         */
        public static class CentifyInfoBean implements Serializable {

            private String id;
            private String level_name;
            private String teacher_detail;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getTeacher_detail() {
                return teacher_detail;
            }

            public void setTeacher_detail(String teacher_detail) {
                this.teacher_detail = teacher_detail;
            }
        }
    }
}
