/*
 * Holds a banner's image url and link url and carries them across a Parcel, so a banner can go
 * into a Bundle or Intent. writeToParcel and the Parcel constructor must use the same field order,
 * image then link, and CREATOR is what Android calls to rebuild instances and arrays.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One home banner: its image and the link opened on a tap.
 */
public class BannerListBean implements Parcelable {
    private String app_img_url;
    private String link_url;

    public String getApp_img_url() {
        return app_img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.app_img_url);
        dest.writeString(this.link_url);
    }

    public BannerListBean() {
    }

    /**
     * Reads in the order writeToParcel wrote, app_img_url then link_url; a swapped order would
     * give each field the other's value.
     */
    protected BannerListBean(Parcel in) {
        this.app_img_url = in.readString();
        this.link_url = in.readString();
    }

    public static final Creator<BannerListBean> CREATOR = new Creator<BannerListBean>() {
        @Override
        public BannerListBean createFromParcel(Parcel source) {
            return new BannerListBean(source);
        }

        @Override
        public BannerListBean[] newArray(int size) {
            return new BannerListBean[size];
        }
    };
}
