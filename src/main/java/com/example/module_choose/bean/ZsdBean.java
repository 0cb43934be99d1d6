package com.example.module_choose.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of zsd_list: the knowledge points of a stage, grade and subject.
 * The filter popup shows name and sends id.
 */
public class ZsdBean implements Serializable {

    private List<ZsdListBean> knowledge_point_list;

    public List<ZsdListBean> getKnowledge_point_list() {
        return knowledge_point_list;
    }

    public static class ZsdListBean implements Serializable {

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
