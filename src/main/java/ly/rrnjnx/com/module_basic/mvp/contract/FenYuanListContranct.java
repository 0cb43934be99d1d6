/*
 * Defines the MVP contract for a paged list. The presenter's getFenYuanList takes a page string
 * and an int index and passes them to the model, which returns an Observable of
 * Result<CourseListBean>. The view gets the list of CourseListData through SuccessData and a
 * load-state flag through isLoadData.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.CourseListBean;
import ly.rrnjnx.com.module_basic.bean.CourseListData;

import rx.Observable;

public interface FenYuanListContranct {

    abstract class FenYuanListPresenter extends BasePreaenter<FenYuanListView, FenYuanListModel> {
        public abstract void getFenYuanList(String page, int index);

    }

    interface FenYuanListModel extends BaseModel {
        Observable<Result<CourseListBean>> getFenYuanList(String page, int index);
    }

    interface FenYuanListView extends MvpView {
        void SuccessData(List<CourseListData> data);

        void isLoadData(boolean isload);
    }
}
