/*
 * Declares the contract for the contents of one student task. The model returns a StuTaskListBean
 * page by task_id, while the view takes a List of CoursePaperListBean, so the presenter has to
 * pull that list out of the result.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.CoursePaperListBean;
import ly.rrnjnx.com.module_task.bean.StuTaskListBean;

import rx.Observable;

public interface StuTaskListContranct {
    interface StuTaskListModel extends BaseModel {
        Observable<Result<StuTaskListBean>> getStuTaskInfoList(String task_id, int page);
    }

    interface StuTaskListView extends MvpView {
        void isLoadData(boolean is);

        void SuccessData(List<CoursePaperListBean> taskListBeans);
    }

    abstract class StuTaskListPresenter extends BasePreaenter<StuTaskListView, StuTaskListModel> {
        public abstract void getStuTaskInfoList(String task_id, int page);
    }
}
