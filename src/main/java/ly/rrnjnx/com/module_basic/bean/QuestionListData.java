/*
 * One question with its stem, answers, difficulty, analysis and option list, plus a local isAdd
 * flag. writeToParcel writes seven strings, then isAdd as a byte, then answer_item_list. The
 * Parcel constructor reads them in that same order.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListData implements Parcelable {

    private String id;
    private String ques_model;
    private String ques_stem_text;
    private String answer;
    private String right_answer;
    private String hard_level;
    private String analysis;
    /**
     * create_time is not written to the Parcel, so it reads back as null after unparceling.
     */
    private String create_time;

    /**
     * Local state only; the getter and setter pair is isAdd/setAdd, the usual bean naming for a
     * boolean.
     */
    private boolean isAdd;//是否已添加


    private List<AnswerItemListBean> answer_item_list;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public List<AnswerItemListBean> getAnswer_item_list() {
        return answer_item_list;
    }

    public void setAnswer_item_list(List<AnswerItemListBean> answer_item_list) {
        this.answer_item_list = answer_item_list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQues_model() {
        return ques_model;
    }

    public void setQues_model(String ques_model) {
        this.ques_model = ques_model;
    }

    public String getQues_stem_text() {
        return ques_stem_text;
    }

    public void setQues_stem_text(String ques_stem_text) {
        this.ques_stem_text = ques_stem_text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getHard_level() {
        return hard_level;
    }

    public void setHard_level(String hard_level) {
        this.hard_level = hard_level;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.ques_model);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.answer);
        dest.writeString(this.right_answer);
        dest.writeString(this.hard_level);
        dest.writeString(this.analysis);
        // Parcel has no boolean write here, so true is stored as 1 and false as 0.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.answer_item_list);
    }

    public QuestionListData() {
    }

    protected QuestionListData(Parcel in) {
        this.id = in.readString();
        this.ques_model = in.readString();
        this.ques_stem_text = in.readString();
        this.answer = in.readString();
        this.right_answer = in.readString();
        this.hard_level = in.readString();
        this.analysis = in.readString();
        // Any nonzero byte reads back as true, so the 1/0 from writeToParcel round-trips exactly.
        this.isAdd = in.readByte() != 0;
        // Elements are rebuilt with AnswerItemListBean.CREATOR; a list written as null comes back
        // as null.
        this.answer_item_list = in.createTypedArrayList(AnswerItemListBean.CREATOR);
    }

    public static final Parcelable.Creator<QuestionListData> CREATOR = new Parcelable.Creator<QuestionListData>() {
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
