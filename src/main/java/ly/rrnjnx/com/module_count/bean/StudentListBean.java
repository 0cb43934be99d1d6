/*
 * Holds one student's id, name and small_img and lets them travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the three strings in the same order.
 */
package ly.rrnjnx.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One student of the class: an entry of student_list in the statistics, and student_info in one
 * student's report.
 */
public class StudentListBean implements Parcelable {
    private String id;
    private String name;
    private String small_img;

    public String getId() {
        return id;
    }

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
        // A Parcel stores no field names, only values in sequence. This write order must therefore
        // match the reads in the Parcel constructor, or the strings come back swapped.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.small_img);
    }

    public StudentListBean() {
    }

    /**
     * Called only through CREATOR. It reads id, name and small_img in the order writeToParcel
     * wrote them.
     */
    protected StudentListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.small_img = in.readString();
    }

    public static final Parcelable.Creator<StudentListBean> CREATOR = new Parcelable.Creator<StudentListBean>() {
        @Override
        public StudentListBean createFromParcel(Parcel source) {
            return new StudentListBean(source);
        }

        @Override
        public StudentListBean[] newArray(int size) {
            return new StudentListBean[size];
        }
    };
}
