/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an item survives parceling only as an empty instance.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of knowledge_point_list beside the questions; the screens read nothing from it.
 */
public class KnowledgePointListBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public KnowledgePointListBean() {
    }

    /**
     * Reads nothing, matching writeToParcel. A new field needs a write there and a read here, in
     * the same order.
     */
    protected KnowledgePointListBean(Parcel in) {
    }

    public static final Creator<KnowledgePointListBean> CREATOR = new Creator<KnowledgePointListBean>() {
        @Override
        public KnowledgePointListBean createFromParcel(Parcel source) {
            return new KnowledgePointListBean(source);
        }

        @Override
        public KnowledgePointListBean[] newArray(int size) {
            return new KnowledgePointListBean[size];
        }
    };
}
