/*
 * Carries total_count together with a list of TeachTaskList and passes both through a Parcel; each
 * element is flattened by TeachTaskList's own writeToParcel.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherTaskListBean implements Parcelable {

    private String total_count;
    private List<TeachTaskList> task_list;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<TeachTaskList> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<TeachTaskList> task_list) {
        this.task_list = task_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before total_count, the reverse of their declaration order. The
        // constructor follows this write order, not the declaration order, and the two sides must
        // stay in step.
        dest.writeTypedList(this.task_list);
        dest.writeString(this.total_count);
    }

    public TeacherTaskListBean() {
    }

    protected TeacherTaskListBean(Parcel in) {
        this.task_list = in.createTypedArrayList(TeachTaskList.CREATOR);
        // total_count is read as a separate String, and nothing here ties it to task_list.size().
        this.total_count = in.readString();
    }

    public static final Creator<TeacherTaskListBean> CREATOR = new Creator<TeacherTaskListBean>() {
        @Override
        public TeacherTaskListBean createFromParcel(Parcel source) {
            return new TeacherTaskListBean(source);
        }

        @Override
        public TeacherTaskListBean[] newArray(int size) {
            return new TeacherTaskListBean[size];
        }
    };
}
