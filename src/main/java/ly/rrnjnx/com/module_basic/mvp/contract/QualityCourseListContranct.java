/*
 * Declares the contract for a paged quality-course list. The presenter requests one page by index,
 * and the model returns that page as an Observable. The view gets the parsed bean plus a flag
 * through isLoadData.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;

import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;

import rx.Observable;

public interface QualityCourseListContranct {

    interface QualityCourseListView extends MvpView {
        void SuccessData(QualityCourseBean bean);
        void isLoadData(boolean isLoad);
    }

    abstract static class QualityCourseListPresenter extends BasePreaenter<QualityCourseListView, QualityCourseListModel> {
        public abstract void getQualityCourseList(int pageIndex);
    }

    interface QualityCourseListModel extends BaseModel {
        Observable<QualityCourseBean> QualityCourseList(int pageIndex);
    }

}
