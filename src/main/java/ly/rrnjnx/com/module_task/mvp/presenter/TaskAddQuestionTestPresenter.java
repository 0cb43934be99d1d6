/*
 * Adds a named paper to a task and reports the result to the view. The connectivity check runs
 * first, then an empty name is rejected, and only then is the loading view shown and the request
 * made. The loading view is closed in both callbacks, and success also calls SuccessAdd.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.wb.baselib.R;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.mvp.contranct.TaskAddQuestionTestContranct;
import ly.rrnjnx.com.module_task.mvp.model.TaskAddQuestionTestModel;

import rx.Subscription;

public class TaskAddQuestionTestPresenter extends TaskAddQuestionTestContranct.TaskAddQuestionTestPresenter {

    public TaskAddQuestionTestPresenter(TaskAddQuestionTestContranct.TaskAddQuestionTestView iView){
        mView = iView;
        mModel = new TaskAddQuestionTestModel();
    }

    @Override
    public void addTaskQuestionTest(String task_id, String name) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // An empty name stops the call before showLoadView, so there is no loading view to close.
        if (TextUtils.isEmpty(name)){
            mView.showErrorMsg("试卷名称不能为空！");
            return;
        }
        mView.showLoadView("增添中...");
        Subscription subscription = ((TaskAddQuestionTestContranct.TaskAddQuestionTestModel)mModel).addTaskQuestionTest(task_id,name).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result result) {
                // A fixed success text is shown instead of the server message, then SuccessAdd
                // tells the view to react.
                mView.closeLoadView();
                mView.showErrorMsg("增添成功");
                mView.SuccessAdd();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the ApiException message is shown, and SuccessAdd is not called.
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }
        });
        addSubscribe(subscription);
    }
}
