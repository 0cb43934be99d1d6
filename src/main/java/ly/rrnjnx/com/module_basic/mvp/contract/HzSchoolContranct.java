/*
 * Defines the MVP contract for loading a school list by int index. The model returns an Observable
 * of Result<SubBannerBean>, and the view gets the extracted List<SubBannerList> through
 * SuccessData and a boolean load-state flag through isLoadData.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.SubBannerBean;
import ly.rrnjnx.com.module_basic.bean.SubBannerList;

import rx.Observable;

public interface HzSchoolContranct {
    abstract class HzSchoolPresenter extends
            BasePreaenter<HzSchoolView, HzSchoolModel> {
        public abstract void getSchool(int index);

    }

    interface HzSchoolModel extends BaseModel {
        Observable<Result<SubBannerBean>> getSchool(int index);
    }

    interface HzSchoolView extends MvpView {
        void SuccessData(List<SubBannerList> data);

        void isLoadData(boolean isload);
    }
}
