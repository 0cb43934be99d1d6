/*
 * One message's id, text and creation time, all Strings, made Parcelable so a message can be
 * passed to another screen. writeToParcel and the Parcel constructor share one field order, id,
 * content, create_time, and CREATOR rebuilds instances from it.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message.
 */
public class NewsListBean implements Parcelable {
    private String id;
    private String content;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.create_time);
    }

    public NewsListBean() {
    }

    /**
     * create_time comes back as the same text it was written as; nothing here parses or formats
     * it.
     */
    protected NewsListBean(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.create_time = in.readString();
    }

    public static final Creator<NewsListBean> CREATOR = new Creator<NewsListBean>() {
        @Override
        public NewsListBean createFromParcel(Parcel source) {
            return new NewsListBean(source);
        }

        @Override
        public NewsListBean[] newArray(int size) {
            return new NewsListBean[size];
        }
    };
}
