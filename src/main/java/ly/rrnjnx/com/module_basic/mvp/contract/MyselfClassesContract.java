/*
 * Defines the MVP contract for the user's own classes. The presenter's getMyClassData(index)
 * matches the model call returning an Observable of Result<MyselfClassesData>. The view receives
 * the extracted list of MyselfClassesData.ClassBean through loadDataSuccess and a boolean flag
 * through isLoadData.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.MyselfClassesData;

import rx.Observable;

public interface MyselfClassesContract {
    abstract class MyselfClassesPresenter extends BasePreaenter<MyselfClassesView, MyselfClassesModel> {
        public abstract void getMyClassData(int index);
    }


    interface MyselfClassesModel extends BaseModel {
        Observable<Result<MyselfClassesData>> getMyClassData(int index);
    }

    interface MyselfClassesView extends MvpView {
        void loadDataSuccess(List<MyselfClassesData.ClassBean> dataList);

        void isLoadData(boolean is);
    }
}
