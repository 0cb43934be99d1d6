/*
 * A class member's name and avatar url, Parcelable so a member can be passed in a Bundle.
 * writeToParcel and the protected Parcel constructor share one order, name then small_img, and
 * CREATOR rebuilds instances. With no setters, values come only from a reply or a Parcel.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member (teacher or student) of a class.
 */
public class TeacherListBean implements Parcelable {
    private String name;
    private String small_img;

    public String getName() {
        return name;
    }

    public String getSmall_img() {
        return small_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.small_img);
    }

    public TeacherListBean() {
    }

    /**
     * Reads name before small_img, as they were written.
     */
    protected TeacherListBean(Parcel in) {
        this.name = in.readString();
        this.small_img = in.readString();
    }

    public static final Creator<TeacherListBean> CREATOR = new Creator<TeacherListBean>() {
        @Override
        public TeacherListBean createFromParcel(Parcel source) {
            return new TeacherListBean(source);
        }

        @Override
        public TeacherListBean[] newArray(int size) {
            return new TeacherListBean[size];
        }
    };
}
