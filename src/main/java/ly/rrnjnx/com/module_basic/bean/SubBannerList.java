/*
 * One partner school's name, image url and link url, Parcelable so the full list can be passed
 * between screens. Its fields and Parcel order, name, app_img_url, link_url, match
 * SubBannerListBean exactly. Still, the two classes are separate types, and neither can be cast to
 * the other.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One partner school (合作院校) of the full list.
 */
public class SubBannerList implements Parcelable {
    private String name;
    private String app_img_url;
    private String link_url;

    public String getName() {
        return name;
    }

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
        dest.writeString(this.name);
        dest.writeString(this.app_img_url);
        dest.writeString(this.link_url);
    }

    public SubBannerList() {
    }

    /**
     * Reads in the order writeToParcel wrote: name, then image url, then link url.
     */
    protected SubBannerList(Parcel in) {
        this.name = in.readString();
        this.app_img_url = in.readString();
        this.link_url = in.readString();
    }

    public static final Creator<SubBannerList> CREATOR = new Creator<SubBannerList>() {
        @Override
        public SubBannerList createFromParcel(Parcel source) {
            return new SubBannerList(source);
        }

        @Override
        public SubBannerList[] newArray(int size) {
            return new SubBannerList[size];
        }
    };
}
