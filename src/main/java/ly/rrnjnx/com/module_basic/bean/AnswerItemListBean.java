/*
 * One answer option of a question, carried across Android components as a Parcelable.
 * writeToParcel writes the three strings in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is the hook Parcel uses to rebuild single instances and arrays.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerItemListBean implements Parcelable {

    private String istrueAnswer;//是否正确1正确，0错误
    private String answer;//答案A
    private String content;//答案内容

    public String getIstrueAnswer() {
        return istrueAnswer;
    }

    public void setIstrueAnswer(String istrueAnswer) {
        this.istrueAnswer = istrueAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping two lines
        // would silently put values in the wrong fields.
        dest.writeString(this.istrueAnswer);
        dest.writeString(this.answer);
        dest.writeString(this.content);
    }

    public AnswerItemListBean() {
    }

    protected AnswerItemListBean(Parcel in) {
        this.istrueAnswer = in.readString();
        this.answer = in.readString();
        this.content = in.readString();
    }

    /**
     * Parcel.createTypedArrayList in QuestionListData calls this creator for every element of
     * answer_item_list.
     */
    public static final Parcelable.Creator<AnswerItemListBean> CREATOR = new Parcelable.Creator<AnswerItemListBean>() {
        @Override
        public AnswerItemListBean createFromParcel(Parcel source) {
            return new AnswerItemListBean(source);
        }

        @Override
        public AnswerItemListBean[] newArray(int size) {
            return new AnswerItemListBean[size];
        }
    };
}
