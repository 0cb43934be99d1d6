/*
 * Defines the MVP contract for the home screen. The presenter exposes getIndexData and
 * getHomeData. The model offers three separate observables: index data wrapped in Result, quality
 * course data returned without a Result wrapper, and student grade info in Result. The view has a
 * single callback taking IndexBean.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.rrnjnx.com.module_basic.bean.IndexBean;
import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;
import ly.rrnjnx.com.module_basic.bean.StudentGradeData;

import rx.Observable;

public interface IndexContranct {


    abstract class IndexPresenter extends
            BasePreaenter<IndexView, IndexModel> {
        public abstract void getIndexData();

        public abstract void getHomeData();// 首页调接口

    }

    interface IndexModel extends BaseModel {
        Observable<Result<IndexBean>> getIndexData();

        Observable<QualityCourseBean> getQualituyCourse();//获取精品课程数据

        Observable<Result<StudentGradeData>> getGradleInfo();
    }

    interface IndexView extends MvpView {
        void SuccessData(IndexBean data);

    }
}
