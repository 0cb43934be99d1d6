/*
 * Declares the contract for adding a named question test to a task: one model call with task_id
 * and name, the same call on the presenter, and SuccessAdd on the view with no data.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import rx.Observable;

public interface TaskAddQuestionTestContranct {
    interface TaskAddQuestionTestModel extends BaseModel {
        Observable<Result> addTaskQuestionTest(String task_id, String name);
    }

    interface TaskAddQuestionTestView extends MvpView {
        void SuccessAdd();
    }

    abstract class TaskAddQuestionTestPresenter extends BasePreaenter<TaskAddQuestionTestView, TaskAddQuestionTestModel> {
        public abstract void addTaskQuestionTest(String task_id, String name);
    }
}
