/*
 * Read-only model of a comments response: a list of rows, each with a star rating, text, time and
 * an author object. With no setters, the fields keep whatever the response parser stored, and
 * nothing here turns an absent list or author into an empty one.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of comment_list: one page of a course's comments.
 */
public class CommentBean implements Serializable {

    /**
     * Nothing here defaults this to an empty list, so check for null before iterating.
     */
    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    /**
     * star_num is "1" to "5"; user_info is the author.
     */
    public static class CommentListBean implements Serializable {

        /**
         * Kept as text, so the reader must convert it to a number before drawing a rating.
         */
        private String star_num;
        private String content;
        /**
         * Stored as the server sends it, unparsed.
         */
        private String create_time;
        private UserInfoBean user_info;

        public String getStar_num() {
            return star_num;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * The author's avatar image address and display name, shown beside the comment.
         */
        public static class UserInfoBean implements Serializable {

            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }
        }
    }
}
