/*
 * Home page data: two banner lists, two live-course lists, a grade list and a quality-course list.
 * Only the first four lists go through the Parcel. writeToParcel writes them in the order banner,
 * sub banner, recent live, hot live, and the Parcel constructor reads them back in that order
 * using each element type's CREATOR.
 */
package ly.rrnjnx.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndexBean implements Parcelable {
    private List<BannerListBean> banner_list;
    private List<SubBannerListBean> sub_banner_list;
    private List<HotLiveListBean> recent_live_list;
    private List<HotLiveListBean> hot_live_list;

    /**
     * gradleList and qualityCourseList are not written to the Parcel, so both come back null after
     * unparceling; pass them some other way if they must survive.
     */
    private List<GradeBean> gradleList;
    private List<QualityCourseBean.DataBean.CourseListDataBean> qualityCourseList;

    public List<QualityCourseBean.DataBean.CourseListDataBean> getQualityCourseList() {
        return qualityCourseList;
    }

    public void setQualityCourseList(List<QualityCourseBean.DataBean.CourseListDataBean> qualityCourseList) {
        this.qualityCourseList = qualityCourseList;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<SubBannerListBean> getSub_banner_list() {
        return sub_banner_list;
    }

    public void setSub_banner_list(List<SubBannerListBean> sub_banner_list) {
        this.sub_banner_list = sub_banner_list;
    }

    public List<HotLiveListBean> getRecent_live_list() {
        return recent_live_list;
    }

    public void setRecent_live_list(List<HotLiveListBean> recent_live_list) {
        this.recent_live_list = recent_live_list;
    }

    public List<HotLiveListBean> getHot_live_list() {
        return hot_live_list;
    }

    public void setHot_live_list(List<HotLiveListBean> hot_live_list) {
        this.hot_live_list = hot_live_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.banner_list);
        dest.writeTypedList(this.sub_banner_list);
        dest.writeTypedList(this.recent_live_list);
        dest.writeTypedList(this.hot_live_list);
    }

    public IndexBean() {
    }

    protected IndexBean(Parcel in) {
        this.banner_list = in.createTypedArrayList(BannerListBean.CREATOR);
        this.sub_banner_list = in.createTypedArrayList(SubBannerListBean.CREATOR);
        // recent_live_list and hot_live_list share HotLiveListBean.CREATOR because both hold the
        // same element type.
        this.recent_live_list = in.createTypedArrayList(HotLiveListBean.CREATOR);
        this.hot_live_list = in.createTypedArrayList(HotLiveListBean.CREATOR);
    }

    public static final Creator<IndexBean> CREATOR = new Creator<IndexBean>() {
        @Override
        public IndexBean createFromParcel(Parcel source) {
            return new IndexBean(source);
        }

        @Override
        public IndexBean[] newArray(int size) {
            return new IndexBean[size];
        }
    };

    public void setGradleList(List<GradeBean> gradleList) {
        this.gradleList = gradleList;
    }

    public List<GradeBean> getGradleList() {
        return gradleList;
    }
}
