/*
 * Two-level model of a practice response: chapters, each with a child list of exercise sets. A
 * screen walks chapter_list and then each chapter's child to build its rows. There are no setters,
 * and nothing here replaces a missing list with an empty one, so either level can be null.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of practice_list: practice chapters of a course, each with its exercise sets.
 */
public class PracticeBean implements Serializable {

    private List<ChapterListBean> chapter_list;

    public List<ChapterListBean> getChapter_list() {
        return chapter_list;
    }

    public static class ChapterListBean implements Serializable {

        private String order_name;
        private String name;
        /**
         * This chapter's exercise sets, in the order the response gives them.
         */
        private List<ChildBean> child;

        public String getOrder_name() {
            return order_name;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * One exercise set; its id opens the question screen. is_free "1" needs no purchase.
         */
        public static class ChildBean implements Serializable {

            private String id;
            /**
             * Compared as a string, so the free value is "1" and not a boolean or an integer.
             */
            private String is_free;
            private String order_name;
            private String name;
            /**
             * The number of questions as text, so parse it before doing any arithmetic.
             */
            private String question_count;

            public String getId() {
                return id;
            }

            public String getIs_free() {
                return is_free;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getName() {
                return name;
            }

            public String getQuestion_count() {
                return question_count;
            }
        }
    }
}
