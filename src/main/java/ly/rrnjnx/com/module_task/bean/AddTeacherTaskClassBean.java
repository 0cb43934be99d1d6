/*
 * Wraps one list of TaskClassListBean so it can be passed through an Android Parcel. writeToParcel
 * and the Parcel constructor are the two halves of that round trip, and CREATOR is what the
 * platform calls to rebuild an instance.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddTeacherTaskClassBean implements Parcelable {

    private List<TaskClassListBean> class_list;

    public List<TaskClassListBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<TaskClassListBean> class_list) {
        this.class_list = class_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null class_list is written as a length of -1, which createTypedArrayList turns back
        // into null, so null comes back as null and not as an empty list.
        dest.writeTypedList(this.class_list);
    }

    public AddTeacherTaskClassBean() {
    }

    protected AddTeacherTaskClassBean(Parcel in) {
        this.class_list = in.createTypedArrayList(TaskClassListBean.CREATOR);
    }

    public static final Creator<AddTeacherTaskClassBean> CREATOR = new Creator<AddTeacherTaskClassBean>() {
        @Override
        public AddTeacherTaskClassBean createFromParcel(Parcel source) {
            return new AddTeacherTaskClassBean(source);
        }

        @Override
        public AddTeacherTaskClassBean[] newArray(int size) {
            return new AddTeacherTaskClassBean[size];
        }
    };
}
