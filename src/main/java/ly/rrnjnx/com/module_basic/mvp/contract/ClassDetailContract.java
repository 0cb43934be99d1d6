/*
 * Defines the MVP contract for class details. The presenter's getClassDataData(page) corresponds
 * to the model call returning an Observable of Result<ClassDetailBean>, and the resulting
 * ClassDetailBean reaches the view through SuccessData.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.rrnjnx.com.module_basic.bean.ClassDetailBean;

import rx.Observable;

public interface ClassDetailContract {
    abstract class ClassDetailPresenter extends BasePreaenter<ClassDetailView, ClassDetailModel> {
        public abstract void getClassDataData(String page);

    }

    interface ClassDetailModel extends BaseModel {
        Observable<Result<ClassDetailBean>> getClassDataData(String page);
    }

    interface ClassDetailView extends MvpView {
        void SuccessData(ClassDetailBean data);
    }
}
