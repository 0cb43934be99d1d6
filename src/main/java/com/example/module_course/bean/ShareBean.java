/*
 * Holds one share_info object with the title, description, image address and link a share needs.
 * All four are plain strings with no defaults.
 */
package com.example.module_course.bean;

import java.io.Serializable;

/**
 * Payload of sharinfo: what a shared course shows. ClassInfoActivity appends "?us=uid" to
 * link_url.
 */
public class ShareBean implements Serializable {

    private ShareInfoBean share_info;

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public static class ShareInfoBean implements Serializable {

        private String title;
        private String desc;
        private String img_url;
        /**
         * The appended "?us=" starts a query string, so this value is expected to carry none of
         * its own.
         */
        private String link_url;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
