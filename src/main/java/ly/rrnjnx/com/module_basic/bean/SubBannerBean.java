/*
 * Parcelable holder for one list of SubBannerList entries, so it can be written to and rebuilt
 * from an Android Parcel.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubBannerBean implements Parcelable {

    private List<SubBannerList> sub_banner_list;

    public List<SubBannerList> getSub_banner_list() {
        return sub_banner_list;
    }

    public void setSub_banner_list(List<SubBannerList> sub_banner_list) {
        this.sub_banner_list = sub_banner_list;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the list, so the Parcel constructor must read it back with one matching readList
     * call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.sub_banner_list);
    }

    public SubBannerBean() {
    }

    /**
     * Starts from a new ArrayList because readList adds into an existing list; SubBannerList's
     * class loader is needed to rebuild the elements.
     */
    protected SubBannerBean(Parcel in) {
        this.sub_banner_list = new ArrayList<SubBannerList>();
        in.readList(this.sub_banner_list, SubBannerList.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<SubBannerBean> CREATOR = new Creator<SubBannerBean>() {
        @Override
        public SubBannerBean createFromParcel(Parcel source) {
            return new SubBannerBean(source);
        }

        @Override
        public SubBannerBean[] newArray(int size) {
            return new SubBannerBean[size];
        }
    };
}
