package ly.rrnjnx.com.module_basic.bean;

/**
 * One cell of the home page's partner-school pager, built from a SubBannerListBean.
 */
public class ProductListBean {
    private String name;
    private String app_img_url;
    private String link_url;

    public ProductListBean(String name, String app_img_url, String link_url) {
        this.name = name;
        this.app_img_url = app_img_url;
        this.link_url = link_url;
    }

    public String getName() {
        return name;
    }

    public String getApp_img_url() {
        return app_img_url;
    }

    public String getLink_url() {
        return link_url;
    }
}
