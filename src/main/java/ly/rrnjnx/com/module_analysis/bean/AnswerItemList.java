/*
 * Carries one option of a question between components. The Parcel constructor reads the three
 * strings in the same order writeToParcel writes them. The class declares no setters, so within it
 * only that constructor assigns the fields.
 */
package ly.rrnjnx.com.module_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One option of a choice question: its letter (answer), its text (content) and istrueAnswer,
 * "1" for a right option.
 */
public class AnswerItemList implements Parcelable, Serializable {
    private String istrueAnswer;
    private String answer;
    private String content;

    public String getIstrueAnswer() {
        return istrueAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. Swapping two writes without
        // the reads would put the letter into content and the text into answer.
        dest.writeString(this.istrueAnswer);
        dest.writeString(this.answer);
        dest.writeString(this.content);
    }

    public AnswerItemList() {
    }

    protected AnswerItemList(Parcel in) {
        this.istrueAnswer = in.readString();
        this.answer = in.readString();
        this.content = in.readString();
    }

    /**
     * Parcel readers use this creator to rebuild options, including QuestionListData's
     * createTypedArrayList call.
     */
    public static final Creator<AnswerItemList> CREATOR = new Creator<AnswerItemList>() {
        @Override
        public AnswerItemList createFromParcel(Parcel source) {
            return new AnswerItemList(source);
        }

        @Override
        public AnswerItemList[] newArray(int size) {
            return new AnswerItemList[size];
        }
    };
}
