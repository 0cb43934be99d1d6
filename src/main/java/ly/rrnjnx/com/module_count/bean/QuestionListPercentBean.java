/*
 * Holds one question's entry in a report: an id string and an integer right percentage. For
 * Parcelable support, id is written before right_percent, and the Parcel constructor reads them
 * back in that same order.
 */
package ly.rrnjnx.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionListPercentBean implements Parcelable {
    private String id;
    /**
     * As a primitive int this defaults to 0 and can never be null, unlike id.
     */
    private int right_percent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRight_percent() {
        return right_percent;
    }

    public void setRight_percent(int right_percent) {
        this.right_percent = right_percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts a null id, and readString in the constructor returns it as null.
        dest.writeString(this.id);
        dest.writeInt(this.right_percent);
    }

    public QuestionListPercentBean() {
    }

    protected QuestionListPercentBean(Parcel in) {
        this.id = in.readString();
        this.right_percent = in.readInt();
    }

    public static final Parcelable.Creator<QuestionListPercentBean> CREATOR = new Parcelable.Creator<QuestionListPercentBean>() {
        @Override
        public QuestionListPercentBean createFromParcel(Parcel source) {
            return new QuestionListPercentBean(source);
        }

        @Override
        public QuestionListPercentBean[] newArray(int size) {
            return new QuestionListPercentBean[size];
        }
    };
}
