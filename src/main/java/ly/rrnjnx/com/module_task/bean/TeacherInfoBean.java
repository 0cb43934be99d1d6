/*
 * Carries a teacher's name and middle_img strings between screens through Android's Parcel
 * mechanism. writeToParcel writes the two strings, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The teacher shown on a task row: user_info of a teacher's task, teacher_info of a student's.
 */
public class TeacherInfoBean implements Parcelable {

    private String name;
    private String middle_img;

    public String getName() {
        return name;
    }

    public String getMiddle_img() {
        return middle_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.middle_img);
    }

    public TeacherInfoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, name then middle_img; changing one side
     * alone would swap the two values after unparcelling.
     */
    protected TeacherInfoBean(Parcel in) {
        this.name = in.readString();
        this.middle_img = in.readString();
    }

    public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
        @Override
        public TeacherInfoBean createFromParcel(Parcel source) {
            return new TeacherInfoBean(source);
        }

        @Override
        public TeacherInfoBean[] newArray(int size) {
            return new TeacherInfoBean[size];
        }
    };
}
