/*
 * Holds one report from the task and paper report endpoints: a completion percent string, a
 * top-completion text, per-question percentage entries, a student list and a list of names. It
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must write and read the fields in the same order.
 */
package ly.rrnjnx.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonCountBean implements Parcelable{
    private String complete_percent;
    private String top_complete_word;
    private List<QuestionListPercentBean> question_list_percent;
    private List<StudentListBean> student_list;
    private List<String> no_finish_name;

    public List<String> getNo_finish_name() {
        return no_finish_name;
    }

    public void setNo_finish_name(List<String> no_finish_name) {
        this.no_finish_name = no_finish_name;
    }

    public String getComplete_percent() {
        return complete_percent;
    }

    public void setComplete_percent(String complete_percent) {
        this.complete_percent = complete_percent;
    }

    public String getTop_complete_word() {
        return top_complete_word;
    }

    public void setTop_complete_word(String top_complete_word) {
        this.top_complete_word = top_complete_word;
    }

    public List<QuestionListPercentBean> getQuestion_list_percent() {
        return question_list_percent;
    }

    public void setQuestion_list_percent(List<QuestionListPercentBean> question_list_percent) {
        this.question_list_percent = question_list_percent;
    }

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: two strings, two typed lists, then a string list. The
        // Parcel constructor reads them back in exactly this sequence, so a new field must go into
        // both places at the same position.
        dest.writeString(this.complete_percent);
        dest.writeString(this.top_complete_word);
        // writeTypedList writes a null list as a distinct marker, and createTypedArrayList returns
        // null for that marker, so a null list comes back as null.
        dest.writeTypedList(this.question_list_percent);
        dest.writeTypedList(this.student_list);
        dest.writeStringList(this.no_finish_name);
    }

    public CommonCountBean() {
    }

    protected CommonCountBean(Parcel in) {
        this.complete_percent = in.readString();
        this.top_complete_word = in.readString();
        // Each element is rebuilt through its own type's CREATOR, so QuestionListPercentBean and
        // StudentListBean must stay Parcelable.
        this.question_list_percent = in.createTypedArrayList(QuestionListPercentBean.CREATOR);
        this.student_list = in.createTypedArrayList(StudentListBean.CREATOR);
        this.no_finish_name = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field by name when rebuilding the object from a Parcel,
     * for example from createTypedArrayList in another bean.
     */
    public static final Parcelable.Creator<CommonCountBean> CREATOR = new Parcelable.Creator<CommonCountBean>() {
        @Override
        public CommonCountBean createFromParcel(Parcel source) {
            return new CommonCountBean(source);
        }

        @Override
        public CommonCountBean[] newArray(int size) {
            return new CommonCountBean[size];
        }
    };
}
