/*
 * Runs one analysis-list request for ParseActivity and turns the answer into a single view
 * callback. It checks connectivity first, then subscribes to ParseModel's Observable and registers
 * the subscription through addSubscribe. The response ends in one of four calls: parseSuccess with
 * a non-empty list, NoData for a null or empty list, ErrorData for a null result or a stream
 * error, or NoNetWork before any request is made.
 */
package ly.rrnjnx.com.module_analysis.mvp.presenter;

import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_analysis.bean.QuestionListBean;
import ly.rrnjnx.com.module_analysis.mvp.contranct.ParseContranct;
import ly.rrnjnx.com.module_analysis.mvp.model.ParseModel;

import rx.Observer;
import rx.Subscription;

public class ParsePresenter extends ParseContranct.ParsePresenter {

    public ParsePresenter(ParseContranct.ParseView iView) {
        mView = iView;
        // The model is created here rather than injected, so every presenter uses the
        // network-backed ParseModel.
        mModel = new ParseModel();
    }

    @Override
    public void getParseData(String childeId, int questType) {
        // Without a connection the view only gets NoNetWork, and no request or subscription is
        // created.
        if (!NetUtil.isConnected(Utils.getContext())) {
           mView.NoNetWork();
            return;
        }
        Subscription subscription = ((ParseContranct.ParseModel) mModel).getParseData(childeId, questType)
                .subscribe(new Observer<Result<QuestionListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Stream failures and a null result both end in the same ErrorData
                        // callback.
                        mView.ErrorData();
                    }

                    @Override
                    public void onNext(Result<QuestionListBean> teacherTaskListBeanResult) {
                        if (teacherTaskListBeanResult == null) {
                            mView.ErrorData();
                            return;
                        }
                        // A null list and an empty list are treated alike and both lead to NoData.
                        if (teacherTaskListBeanResult.getData().getQuestion_list() != null && teacherTaskListBeanResult.getData().getQuestion_list().size() != 0) {
                            mView.parseSuccess(teacherTaskListBeanResult.getData().getQuestion_list());
                        } else {
                            mView.NoData();
                        }
                    }
                });
        // The subscription is handed to the base presenter instead of being kept in a local
        // variable.
        addSubscribe(subscription);
    }
}
