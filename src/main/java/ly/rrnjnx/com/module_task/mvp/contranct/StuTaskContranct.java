/*
 * Declares the contract for a student's paged task list, fetched by page and page_count and
 * delivered to the view as TaskListBean rows.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.StuTaskBean;
import ly.rrnjnx.com.module_task.bean.TaskListBean;

import rx.Observable;

public interface StuTaskContranct {
    interface StuTaskModel extends BaseModel {
        Observable<Result<StuTaskBean>> getStuTaskList(String page, String page_count);
    }

    interface StuTaskView extends MvpView {
        void SuccessData(List<TaskListBean> taskListBean);

        void isLoadData(boolean is);
    }

    abstract class StuTaskPresenter extends BasePreaenter<StuTaskView, StuTaskModel> {
        /**
         * page is an int here but a String on the model, so it has to be converted before the
         * model call, for example 2 to "2".
         */
        public abstract void getStuTaskList(int page, String page_count);
    }
}
