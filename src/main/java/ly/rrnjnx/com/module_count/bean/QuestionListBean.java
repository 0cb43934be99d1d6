/*
 * A Parcelable bean carrying one int. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR rebuilds the bean and its arrays from a parcel.
 */
package ly.rrnjnx.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question of a student's report. is_right: 0 not answered, 1 right, 2 wrong.
 */
public class QuestionListBean implements Parcelable {
    private int is_right;

    public int getIs_right() {
        return is_right;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later must be written here and read in the Parcel constructor at the
        // same position, or the values after it come back shifted.
        dest.writeInt(this.is_right);
    }

    public QuestionListBean() {
    }

    protected QuestionListBean(Parcel in) {
        this.is_right = in.readInt();
    }

    public static final Parcelable.Creator<QuestionListBean> CREATOR = new Parcelable.Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel source) {
            return new QuestionListBean(source);
        }

        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };
}
