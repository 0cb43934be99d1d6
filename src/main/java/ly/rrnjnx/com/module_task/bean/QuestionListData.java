/*
 * Holds one question: its id, ques_model, stem text, student answer, right_answer, difficulty,
 * analysis, its options as AnswerItemListBean items, and an isAdd flag. All of it round-trips
 * through a Parcel, written and read by position in one fixed order. ChooseQuestTestBean embeds
 * lists of this type through CREATOR.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListData implements Parcelable {

    private String id;
    private String ques_model;
    private String ques_stem_text;
    private String answer; //学生答案
    private String right_answer;
    private String hard_level; //题难度
    private String analysis;
    private List<AnswerItemListBean> answer_item_list;

    /**
     * Defaults to false on a new instance and is carried through the Parcel as a single byte.
     */
    private boolean isAdd; //判断是否是添加的题目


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
        // The flag is encoded as byte 1 for true and 0 for false. It sits between the seven
        // strings and the option list, and the constructor reads it at exactly that position.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        // answer_item_list is written last, so a new field added after it must be appended at the
        // same place on both the write and the read side.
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
        // Any nonzero byte reads as true: a 1 written above gives isAdd = true, and a 0 gives
        // false.
        this.isAdd = in.readByte() != 0;
        // Each option is rebuilt with AnswerItemListBean.CREATOR, and a null list written above
        // stays null.
        this.answer_item_list = in.createTypedArrayList(AnswerItemListBean.CREATOR);
    }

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
