package com.example.module_choose.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of xueke_list: the subjects of one grade.
 * The filter popup shows name and sends id.
 */
public class XueKeBean implements Serializable {

    private List<XueKeListBean> xueke_list;

    public List<XueKeListBean> getXueke_list() {
        return xueke_list;
    }

    public static class XueKeListBean implements Serializable {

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
