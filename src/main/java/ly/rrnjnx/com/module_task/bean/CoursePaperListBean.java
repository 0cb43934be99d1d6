/*
 * Holds one course-or-paper entry of a task and carries it between components as a Parcelable. All
 * seven fields are strings, written and read back in one fixed order.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a task for the student: a course (is_course "1") or a paper (any other value).
 */
public class CoursePaperListBean implements Parcelable {

    private String id;
    private String is_course;
    private String name;
    private String image_url;
    private String teacher_name;
    private String price;
    private String view_num;

    public String getId() {
        return id;
    }

    public String getIs_course() {
        return is_course;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getPrice() {
        return price;
    }

    public String getView_num() {
        return view_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven values are strings of the same type, so a change of order here that is not
        // repeated in the Parcel constructor raises no error. It silently swaps values, for
        // example name with image_url.
        dest.writeString(this.id);
        dest.writeString(this.is_course);
        dest.writeString(this.name);
        dest.writeString(this.image_url);
        dest.writeString(this.teacher_name);
        dest.writeString(this.price);
        dest.writeString(this.view_num);
    }

    public CoursePaperListBean() {
    }

    /**
     * Called only through CREATOR. It reads the seven strings in the exact order writeToParcel
     * wrote them.
     */
    protected CoursePaperListBean(Parcel in) {
        this.id = in.readString();
        this.is_course = in.readString();
        this.name = in.readString();
        this.image_url = in.readString();
        this.teacher_name = in.readString();
        this.price = in.readString();
        this.view_num = in.readString();
    }

    public static final Creator<CoursePaperListBean> CREATOR = new Creator<CoursePaperListBean>() {
        @Override
        public CoursePaperListBean createFromParcel(Parcel source) {
            return new CoursePaperListBean(source);
        }

        @Override
        public CoursePaperListBean[] newArray(int size) {
            return new CoursePaperListBean[size];
        }
    };
}
