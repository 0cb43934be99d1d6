/*
 * Holds three strings (istrueAnswer, answer and content) and copies them to and from a Parcel so
 * the object can be passed between Android components.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerItemListBean implements Parcelable {

    private String istrueAnswer;
    private String answer;
    private String content;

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
        // The three strings go out in a fixed order, and the Parcel constructor reads them back in
        // that same order because a Parcel carries no field names; swapping two lines on only one
        // side would silently swap the values.
        dest.writeString(this.istrueAnswer);
        dest.writeString(this.answer);
        dest.writeString(this.content);
    }

    public AnswerItemListBean() {
    }

    protected AnswerItemListBean(Parcel in) {
        // A null field written above comes back as null here, not as an empty string.
        this.istrueAnswer = in.readString();
        this.answer = in.readString();
        this.content = in.readString();
    }

    public static final Creator<AnswerItemListBean> CREATOR = new Creator<AnswerItemListBean>() {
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
