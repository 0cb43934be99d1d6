package com.example.module_choose.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of xueduan_list: the school stages.
 * The filter popup shows name and sends id.
 */
public class XueDuanBean implements Serializable {

    private List<XueduanListBean> xueduan_list;

    public List<XueduanListBean> getXueduan_list() {
        return xueduan_list;
    }

    public static class XueduanListBean implements Serializable {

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
