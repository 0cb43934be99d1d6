/*
 * Holds one question and travels to the analysis fragments as a Parcelable argument. writeToParcel
 * and the Parcel constructor mirror each other field by field, with the options sent as a typed
 * list of AnswerItemList. setUser_answer is the only setter.
 */
package ly.rrnjnx.com.module_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One question. ques_model: "0" single choice, "1" multiple choice, "2" written answer.
 * user_answer is what the user chose or wrote (letters like "AC" for choices); right_answer and
 * analysis are shown in the review. The same fields are read from the JSON other screens pass
 * under "pjson".
 */
public class QuestionListData implements Parcelable, Serializable {
    private String id;
    private String ques_model;
    private String ques_stem_text;
    /**
     * Null and blank are read differently elsewhere. ParseSheetAdapter colours both grey, while
     * showCommon hides the user row only for null and shows blank as not answered.
     */
    private String user_answer;
    private String right_answer;
    private String analysis;
    /**
     * May be null, for example on written-answer questions. ParseNoTopicFragment then adds no
     * options.
     */
    private List<AnswerItemList> answer_item_list;

    public String getId() {
        return id;
    }

    public String getQues_model() {
        return ques_model;
    }

    public String getQues_stem_text() {
        return ques_stem_text;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<AnswerItemList> getAnswer_item_list() {
        return answer_item_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position. Otherwise every later field shifts by one.
        dest.writeString(this.id);
        dest.writeString(this.ques_model);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.user_answer);
        dest.writeString(this.right_answer);
        dest.writeString(this.analysis);
        // writeTypedList records a null list as a count of -1, and createTypedArrayList turns that
        // back into null, so a missing option list survives the round trip.
        dest.writeTypedList(this.answer_item_list);
    }

    public QuestionListData() {
    }

    protected QuestionListData(Parcel in) {
        this.id = in.readString();
        this.ques_model = in.readString();
        this.ques_stem_text = in.readString();
        this.user_answer = in.readString();
        this.right_answer = in.readString();
        this.analysis = in.readString();
        // Rebuilds each option through AnswerItemList.CREATOR in the order it was written.
        this.answer_item_list = in.createTypedArrayList(AnswerItemList.CREATOR);
    }

    /**
     * Bundle.getParcelable in both analysis fragments relies on this creator to recreate the
     * question.
     */
    public static final Creator<QuestionListData> CREATOR = new Creator<QuestionListData>() {
        @Override
        public QuestionListData createFromParcel(Parcel source) {
            return new QuestionListData(source);
        }

        @Override
        public QuestionListData[] newArray(int size) {
            return new QuestionListData[size];
        }
    };
}
