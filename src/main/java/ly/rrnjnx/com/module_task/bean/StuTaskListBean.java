/*
 * Wraps one list of CoursePaperListBean for passing through a Parcel, flattening it with
 * writeTypedList and rebuilding it with CoursePaperListBean.CREATOR.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StuTaskListBean implements Parcelable {

    private List<CoursePaperListBean> course_paper_list;

    public List<CoursePaperListBean> getCourse_paper_list() {
        return course_paper_list;
    }

    public void setCourse_paper_list(List<CoursePaperListBean> course_paper_list) {
        this.course_paper_list = course_paper_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only thing in this object's Parcel data, so the constructor's single
        // createTypedArrayList call consumes exactly what is written here.
        dest.writeTypedList(this.course_paper_list);
    }

    public StuTaskListBean() {
    }

    protected StuTaskListBean(Parcel in) {
        // A null list comes back as null, and an empty list as an empty ArrayList.
        this.course_paper_list = in.createTypedArrayList(CoursePaperListBean.CREATOR);
    }

    public static final Creator<StuTaskListBean> CREATOR = new Creator<StuTaskListBean>() {
        @Override
        public StuTaskListBean createFromParcel(Parcel source) {
            return new StuTaskListBean(source);
        }

        @Override
        public StuTaskListBean[] newArray(int size) {
            return new StuTaskListBean[size];
        }
    };
}
