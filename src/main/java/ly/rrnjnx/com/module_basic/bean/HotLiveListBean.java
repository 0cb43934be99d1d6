/*
 * One live course as text fields with getters only, which can also travel in a Parcel between
 * screens. writeToParcel writes seven strings in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One live course of the home lists. is_free "1" means free; price is in 学豆.
 */
public class HotLiveListBean implements Parcelable {
    /**
     * Every value is a String, including is_free, price and view_num, so a check such as is_free
     * "1" is a string comparison, not a numeric one.
     */
    private String id;
    private String teacher_name;
    private String name;
    private String is_free;
    private String price;
    private String view_num;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getName() {
        return name;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getPrice() {
        return price;
    }

    public String getView_num() {
        return view_num;
    }

    public String getImage_url() {
        return image_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.teacher_name);
        dest.writeString(this.name);
        dest.writeString(this.is_free);
        dest.writeString(this.price);
        dest.writeString(this.view_num);
        dest.writeString(this.image_url);
    }

    public HotLiveListBean() {
    }

    /**
     * Must read the seven fields in exactly the order writeToParcel wrote them. A new field has to
     * be added at the same position in both methods.
     */
    protected HotLiveListBean(Parcel in) {
        this.id = in.readString();
        this.teacher_name = in.readString();
        this.name = in.readString();
        this.is_free = in.readString();
        this.price = in.readString();
        this.view_num = in.readString();
        this.image_url = in.readString();
    }

    public static final Creator<HotLiveListBean> CREATOR = new Creator<HotLiveListBean>() {
        @Override
        public HotLiveListBean createFromParcel(Parcel source) {
            return new HotLiveListBean(source);
        }

        @Override
        public HotLiveListBean[] newArray(int size) {
            return new HotLiveListBean[size];
        }
    };
}
