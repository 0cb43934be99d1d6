/*
 * Defines the MVP contract for purchased courses. The presenter's getMyBuyCourse(index) matches
 * the model call returning an Observable of Result<MyCourseData>. The view receives the extracted
 * list of MyCourseData.CourseBean through loadDataSuccess and a boolean load-state flag through
 * isLoadData.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.MyCourseData;

import rx.Observable;

public interface MyCourseContract {

    abstract class MyCoursePresenter extends BasePreaenter<MyCourseView, MyCourseModel> {
        public abstract void getMyBuyCourse(int index);//获取课程
    }


    interface MyCourseModel extends BaseModel {
        Observable<Result<MyCourseData>> getMyBuyCourse(int index);
    }

    interface MyCourseView extends MvpView {
        void loadDataSuccess(List<MyCourseData.CourseBean> datas);

        void isLoadData(boolean is);
    }
}
