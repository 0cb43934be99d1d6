/*
 * Carries a comment author's id, name and avatar strings through a Parcel. The setters fill the
 * bean, writeToParcel flattens it, and CREATOR rebuilds it with the protected constructor, which
 * must read the three strings in the written order: id, name, avatar.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author of a comment.
 */
public class UserInfoBean implements Parcelable {

    private String id;
    private String name;
    private String avatar;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    public UserInfoBean() {
    }

    /**
     * Parcel strings carry no field names, so this order must mirror writeToParcel; a new field
     * has to be added at the same place on both sides.
     */
    protected UserInfoBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
