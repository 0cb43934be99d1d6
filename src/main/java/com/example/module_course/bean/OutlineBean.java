package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of outline_list: the chapters of a course with their lessons, the user's flags (0 means
 * no) and the course start time ("0000..." when none).
 */
public class OutlineBean implements Serializable {

    private int had_collect;
    private int had_buy;
    private String start_time;
    private List<ChapterListBean> chapter_list;

    public int getHad_collect() {
        return had_collect;
    }

    public int getHad_buy() {
        return had_buy;
    }

    public String getStart_time() {
        return start_time;
    }

    public List<ChapterListBean> getChapter_list() {
        return chapter_list;
    }

    public static class ChapterListBean implements Serializable {

        private String order_name;
        private String name;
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
         * One lesson. sub_type is zhibo, yugao, weike or huifang; file_name and file_url name its
         * handout, empty when it has none.
         */
        public static class ChildBean implements Serializable {

            private String id;
            private String name;
            private String sub_type;
            private String is_free;
            private String start_time;
            private String file_name;
            private String file_url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSub_type() {
                return sub_type;
            }

            public String getIs_free() {
                return is_free;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getFile_name() {
                return file_name;
            }

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
