package com.wb.baselib.bean;

/**
 * One share target: its icon and name as offered, its platform (ShapeTypeConfig) and what is
 * shared (a web page: title, text, link and image).
 */
public class ShapeBean {
    private int iconRes;
    private String name;
    private String type;
    private String title;
    private String desc;
    private String linkUrl;
    private String imgUrl;

    public ShapeBean(int iconRes, String name, String type, String title, String desc, String linkUrl, String imgUrl) {
        this.iconRes = iconRes;
        this.name = name;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.linkUrl = linkUrl;
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
