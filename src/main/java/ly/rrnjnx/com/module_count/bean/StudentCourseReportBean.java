/*
 * Holds one student's report for a task: four time strings for watching video, starting answers,
 * ending answers and time used. It also holds the student's own details as a StudentListBean and a
 * list of per-question entries. It travels between Android components as a Parcelable, with
 * writeToParcel and the Parcel constructor sharing one field order.
 */
package ly.rrnjnx.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课后作业与模拟测试答疑
 **/

public class StudentCourseReportBean implements Parcelable {
    /**
     * All four time values are kept as strings; nothing in this class parses or formats them.
     */
    private String watch_video_time;
    private String start_do_question_time;
    private String end_do_question_time;
    private String do_use_time;
    private StudentListBean student_info;
    private List<QuestionListBean> question_list;

    public String getWatch_video_time() {
        return watch_video_time;
    }

    public void setWatch_video_time(String watch_video_time) {
        this.watch_video_time = watch_video_time;
    }

    public String getStart_do_question_time() {
        return start_do_question_time;
    }

    public void setStart_do_question_time(String start_do_question_time) {
        this.start_do_question_time = start_do_question_time;
    }

    public String getEnd_do_question_time() {
        return end_do_question_time;
    }

    public void setEnd_do_question_time(String end_do_question_time) {
        this.end_do_question_time = end_do_question_time;
    }

    public String getDo_use_time() {
        return do_use_time;
    }

    public void setDo_use_time(String do_use_time) {
        this.do_use_time = do_use_time;
    }

    public StudentListBean getStudent_info() {
        return student_info;
    }

    public void setStudent_info(StudentListBean student_info) {
        this.student_info = student_info;
    }

    public List<QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionListBean> question_list) {
        this.question_list = question_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.watch_video_time);
        dest.writeString(this.start_do_question_time);
        dest.writeString(this.end_do_question_time);
        dest.writeString(this.do_use_time);
        // writeParcelable stores the class name ahead of the object's fields. A null student_info
        // is written as a null marker and read back as null. flags are passed through unchanged to
        // the nested write.
        dest.writeParcelable(this.student_info, flags);
        // A typed list carries no class names, so the reader must know the element type; it
        // supplies QuestionListBean.CREATOR below.
        dest.writeTypedList(this.question_list);
    }

    public StudentCourseReportBean() {
    }

    protected StudentCourseReportBean(Parcel in) {
        this.watch_video_time = in.readString();
        this.start_do_question_time = in.readString();
        this.end_do_question_time = in.readString();
        this.do_use_time = in.readString();
        // The class loader lets readParcelable resolve the class name written by writeParcelable.
        // This read must stay after the four strings and before the list to match the write order.
        this.student_info = in.readParcelable(StudentListBean.class.getClassLoader());
        this.question_list = in.createTypedArrayList(QuestionListBean.CREATOR);
    }

    public static final Parcelable.Creator<StudentCourseReportBean> CREATOR = new Parcelable.Creator<StudentCourseReportBean>() {
        @Override
        public StudentCourseReportBean createFromParcel(Parcel source) {
            return new StudentCourseReportBean(source);
        }

        @Override
        public StudentCourseReportBean[] newArray(int size) {
            return new StudentCourseReportBean[size];
        }
    };
}
