/*
 * Loads the student's task list page by page and reports the results to the view. page is an int
 * used for the first-page branching, and it is converted to a string for the model call along with
 * page_count. After the connectivity check, the observer maps null, empty, short and full pages to
 * view calls. The subscription is registered through addSubscribe.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.StuTaskBean;
import ly.rrnjnx.com.module_task.mvp.contranct.StuTaskContranct;
import ly.rrnjnx.com.module_task.mvp.model.StuTaskModel;

import rx.Observer;
import rx.Subscription;

public class StuTaskPresenter extends StuTaskContranct.StuTaskPresenter {

    public StuTaskPresenter(StuTaskContranct.StuTaskView iView){
        mView = iView;
        mModel = new StuTaskModel();
    }

    @Override
    public void getStuTaskList(final int page, String page_count) {
        // Offline on page 1 shows NoNetWork; on other pages it shows a message and passes false.
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1){
                mView.NoNetWork();
            }else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // page+"" turns page 2 into "2"; page_count is passed through unchanged.
        Subscription subscription = ((StuTaskContranct.StuTaskModel)mModel).getStuTaskList(page+"",page_count).subscribe(new Observer<Result<StuTaskBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A first-page error shows NoData; later pages show the network error text.
                if (page == 1){
                    mView.NoData();
                }else {
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            @Override
            public void onNext(Result<StuTaskBean> teacherTaskListBeanResult) {
                if (teacherTaskListBeanResult == null){
                    if (page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                    return;
                }else if (teacherTaskListBeanResult.getData().getTask_list() != null && teacherTaskListBeanResult.getData().getTask_list().size() != 0){
                    mView.SuccessData(teacherTaskListBeanResult.getData().getTask_list());
                    // The short-page test uses a fixed 10, not page_count: 6 tasks pass true and
                    // 10 pass false.
                    if (teacherTaskListBeanResult.getData().getTask_list().size() < 10){
                        mView.isLoadData(true);
                    }else {
                        mView.isLoadData(false);
                    }
                }else {
                    // An empty later page shows a fixed message and passes true.
                    if (page == 1){
                        mView.NoData();
                    }else {
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(true);
                    }
                }

            }
        });
        addSubscribe(subscription);
    }
}
