/*
 * Parcelable holder for two lists of TeacherListBean, one for teachers and one for students. Both
 * use the same element type and the same CREATOR. writeToParcel writes teacher_list first and then
 * student_list, and the constructor reads them in that same order.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassDetailBean implements Parcelable {
    private List<TeacherListBean> teacher_list;
    private List<TeacherListBean> student_list;

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherListBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    public List<TeacherListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<TeacherListBean> student_list) {
        this.student_list = student_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes -1 for a null list and createTypedArrayList returns null for it,
        // so a null list stays null after a round trip.
        dest.writeTypedList(this.teacher_list);
        dest.writeTypedList(this.student_list);
    }

    public ClassDetailBean() {
    }

    protected ClassDetailBean(Parcel in) {
        this.teacher_list = in.createTypedArrayList(TeacherListBean.CREATOR);
        this.student_list = in.createTypedArrayList(TeacherListBean.CREATOR);
    }

    public static final Creator<ClassDetailBean> CREATOR = new Creator<ClassDetailBean>() {
        @Override
        public ClassDetailBean createFromParcel(Parcel source) {
            return new ClassDetailBean(source);
        }

        @Override
        public ClassDetailBean[] newArray(int size) {
            return new ClassDetailBean[size];
        }
    };
}
