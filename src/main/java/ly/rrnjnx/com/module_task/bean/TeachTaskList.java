/*
 * Holds one task as listed for a teacher: ids, name, detail, class_list kept as a plain string,
 * is_free, work_time, status, create_time, course and paper counts, a nested TeacherInfoBean and a
 * count string. It round-trips through a Parcel field by field, and TeacherTaskListBean carries
 * lists of it through CREATOR. Every value except user_info is a String, so any of them may be
 * null and stays null after the round trip.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachTaskList implements Parcelable {

    private String id;
    private String teacher_id;
    private String name;
    private String detail;
    /**
     * Unlike the class_list fields of the other beans in this package, this one is a single
     * String, not a list of TaskClassListBean.
     */
    private String class_list;
    private String is_free;
    private String work_time;
    private String status;
    private String create_time;
    private String course_count;
    private String paper_count;
    private TeacherInfoBean user_info;
    private String count;


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public TeacherInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(TeacherInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getClass_list() {
        return class_list;
    }

    public void setClass_list(String class_list) {
        this.class_list = class_list;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getPaper_count() {
        return paper_count;
    }

    public void setPaper_count(String paper_count) {
        this.paper_count = paper_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven strings are written in declaration order, then user_info, then count. The constructor reads
        // by position, so any change must be made the same way on both sides.
        dest.writeString(this.id);
        dest.writeString(this.teacher_id);
        dest.writeString(this.name);
        dest.writeString(this.detail);
        dest.writeString(this.class_list);
        dest.writeString(this.is_free);
        dest.writeString(this.work_time);
        dest.writeString(this.status);
        dest.writeString(this.create_time);
        dest.writeString(this.course_count);
        dest.writeString(this.paper_count);
        // writeParcelable stores TeacherInfoBean's class name ahead of its fields, so the read
        // side passes TeacherInfoBean's class loader to resolve it. A null user_info is written as
        // a null name and read back as null.
        dest.writeParcelable(this.user_info, flags);
        dest.writeString(this.count);
    }

    public TeachTaskList() {
    }

    /**
     * Reads the same thirteen values in the order writeToParcel wrote them; for example, the
     * eleventh readString returns paper_count and the twelfth read is the nested user_info.
     * Dropping one read here would shift every later field by one slot.
     */
    protected TeachTaskList(Parcel in) {
        this.id = in.readString();
        this.teacher_id = in.readString();
        this.name = in.readString();
        this.detail = in.readString();
        this.class_list = in.readString();
        this.is_free = in.readString();
        this.work_time = in.readString();
        this.status = in.readString();
        this.create_time = in.readString();
        this.course_count = in.readString();
        this.paper_count = in.readString();
        // The class loader must be one that can find the type written above; the rebuild itself
        // goes through that type's CREATOR.
        this.user_info = in.readParcelable(TeacherInfoBean.class.getClassLoader());
        this.count = in.readString();
    }

    /**
     * TeacherTaskListBean rebuilds its task_list elements through this CREATOR by way of
     * createTypedArrayList.
     */
    public static final Creator<TeachTaskList> CREATOR = new Creator<TeachTaskList>() {
        @Override
        public TeachTaskList createFromParcel(Parcel source) {
            return new TeachTaskList(source);
        }

        @Override
        public TeachTaskList[] newArray(int size) {
            return new TeachTaskList[size];
        }
    };
}
