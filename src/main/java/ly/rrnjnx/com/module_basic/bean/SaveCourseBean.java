/*
 * Parcelable page of saved courses: a list of SaveCourseData and a total count kept as a String.
 * writeToParcel writes the list first and then the count, and the Parcel constructor reads them in
 * that order.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaveCourseBean implements Parcelable {

    private List<SaveCourseData> course_list;
    private String total_count;

    public List<SaveCourseData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<SaveCourseData> course_list) {
        this.course_list = course_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.course_list);
        dest.writeString(this.total_count);
    }

    public SaveCourseBean() {
    }

    protected SaveCourseBean(Parcel in) {
        // Elements are rebuilt through SaveCourseData.CREATOR; a list written as null reads back
        // as null.
        this.course_list = in.createTypedArrayList(SaveCourseData.CREATOR);
        this.total_count = in.readString();
    }

    public static final Parcelable.Creator<SaveCourseBean> CREATOR = new Parcelable.Creator<SaveCourseBean>() {
        @Override
        public SaveCourseBean createFromParcel(Parcel source) {
            return new SaveCourseBean(source);
        }

        @Override
        public SaveCourseBean[] newArray(int size) {
            return new SaveCourseBean[size];
        }
    };
}
