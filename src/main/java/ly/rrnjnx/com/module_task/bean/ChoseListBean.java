/*
 * Carries a single list of CourseListData through a Parcel, writing it as a typed list and
 * rebuilding it with CourseListData.CREATOR.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChoseListBean implements Parcelable {

    private List<CourseListData> course_list;

    public List<CourseListData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListData> course_list) {
        this.course_list = course_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.course_list);
    }

    public ChoseListBean() {
    }

    protected ChoseListBean(Parcel in) {
        // This mirrors the single writeTypedList call above: a list written with zero items
        // returns as a new empty ArrayList, while a null one returns as null.
        this.course_list = in.createTypedArrayList(CourseListData.CREATOR);
    }

    public static final Creator<ChoseListBean> CREATOR = new Creator<ChoseListBean>() {
        @Override
        public ChoseListBean createFromParcel(Parcel source) {
            return new ChoseListBean(source);
        }

        @Override
        public ChoseListBean[] newArray(int size) {
            return new ChoseListBean[size];
        }
    };
}
