/*
 * A home partner-school banner's name, image url and link url, carried across a Parcel in the
 * order name, app_img_url, link_url. Its shape matches SubBannerList field for field, but the two
 * types are unrelated, so moving values between them means copying each field.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One partner-school banner of the home page.
 */
public class SubBannerListBean implements Parcelable {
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

    public SubBannerListBean() {
    }

    /**
     * Must mirror writeToParcel's order; a new field goes at the same position in both methods.
     */
    protected SubBannerListBean(Parcel in) {
        this.name = in.readString();
        this.app_img_url = in.readString();
        this.link_url = in.readString();
    }

    public static final Creator<SubBannerListBean> CREATOR = new Creator<SubBannerListBean>() {
        @Override
        public SubBannerListBean createFromParcel(Parcel source) {
            return new SubBannerListBean(source);
        }

        @Override
        public SubBannerListBean[] newArray(int size) {
            return new SubBannerListBean[size];
        }
    };
}
