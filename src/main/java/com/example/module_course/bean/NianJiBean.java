package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of nianji_list: the grades of one stage.
 * The filter popup shows name and sends id.
 */
public class NianJiBean implements Serializable {

    private List<NianJiListBean> nianji_list;

    public List<NianJiListBean> getNianji_list() {
        return nianji_list;
    }

    public static class NianJiListBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
