/*
 * Fetches the overall statistics for a task and course on behalf of a view and turns the outcome
 * into one of three view calls. A connectivity check runs first. Only when it passes is the
 * model's request subscribed, and that subscription is handed to the base presenter through
 * addSubscribe.
 */
package ly.rrnjnx.com.module_count.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_count.bean.CommonCountBean;
import ly.rrnjnx.com.module_count.mvp.contranct.CommonCountContranct;
import ly.rrnjnx.com.module_count.mvp.model.CommonCountModel;

import rx.Subscription;

public class CommonCountPresenter extends CommonCountContranct.CommonCountPresenter {

    public CommonCountPresenter(CommonCountContranct.CommonCountView Iview) {
        mView = Iview;
        mModel = new CommonCountModel();
    }

    @Override
    public void getCommonCount(String task_id, String course_id, String type) {
        // Without a connection no request is made, and the view gets NoNetWork instead of a
        // result.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.NoNetWork();
            return;
        }
        Subscription subscription = mModel.getCommonCount(task_id, course_id,type).subscribe(new BaseObserver<Result<CommonCountBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<CommonCountBean> commonCountBeanResult) {
                mView.SuccessData(commonCountBeanResult.getData());
            }

            // Every failure maps to the same ErrorData call, whatever the ApiException holds, and
            // the exception itself is not passed to the view.
            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }
        });
        addSubscribe(subscription);
    }
}
