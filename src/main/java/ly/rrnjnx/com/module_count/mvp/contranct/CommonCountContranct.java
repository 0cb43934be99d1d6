/*
 * Groups the model, view and presenter types for a report. The model returns an Observable for a
 * task, course and type. The view receives a CommonCountBean through SuccessData. The presenter
 * declares getCommonCount with the same three arguments.
 */
package ly.rrnjnx.com.module_count.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.rrnjnx.com.module_count.bean.CommonCountBean;

import rx.Observable;

public interface CommonCountContranct {
    interface CommonCountModel extends BaseModel{
        /**
         * CommonCountModel treats the type "0" as the course report; any other value gives the
         * paper report, with course_id sent as paper_id.
         */
        Observable<Result<CommonCountBean>> getCommonCount(String task_id,String course_id,String type);
    }
    interface CommonCountView extends MvpView{
        void SuccessData(CommonCountBean bean);
    }
    abstract  class CommonCountPresenter extends BasePreaenter<CommonCountView,CommonCountModel>{//课后作业与模拟测试的解析加载
        public  abstract void getCommonCount(String task_id,String course_id,String type);
    }
}
