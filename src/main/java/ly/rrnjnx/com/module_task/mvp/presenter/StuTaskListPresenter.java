/*
 * Fetches the per-student list of course papers for one task, page by page, and hands it to the
 * view. The method checks connectivity, then subscribes to the model's observable and registers
 * the subscription through addSubscribe. Page 1 outcomes map to whole-screen states, while later
 * pages report through showErrorMsg and isLoadData. A page holding fewer than 10 entries, or an
 * empty later page, passes true to the flag.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.StuTaskListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.StuTaskListContranct;
import ly.rrnjnx.com.module_task.mvp.model.StuTaskListModel;

import rx.Observer;
import rx.Subscription;

public class StuTaskListPresenter extends StuTaskListContranct.StuTaskListPresenter {

    /**
     * Creates its own StuTaskListModel; mView and mModel are inherited fields.
     */
    public StuTaskListPresenter(StuTaskListContranct.StuTaskListView iView){
        mView = iView;
        mModel = new StuTaskListModel();
    }

    @Override
    public void getStuTaskInfoList(String task_id, final int page) {
        // Without a network, page 1 shows NoNetWork and later pages show a message and pass false
        // to isLoadData.
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1){
                mView.NoNetWork();
            }else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        Subscription subscription = ((StuTaskListContranct.StuTaskListModel)mModel).getStuTaskInfoList(task_id,page).subscribe(new Observer<Result<StuTaskListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors on page 1 show NoData instead of an error state.
                if (page == 1){
                    mView.NoData();
                }else {
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            @Override
            public void onNext(Result<StuTaskListBean> teacherTaskListBeanResult) {
                // Null is tested before getData is dereferenced in the following branch.
                if (teacherTaskListBeanResult == null){
                    if (page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                    return;
                }else if (teacherTaskListBeanResult.getData().getCourse_paper_list() != null && teacherTaskListBeanResult.getData().getCourse_paper_list().size() != 0){
                    mView.SuccessData(teacherTaskListBeanResult.getData().getCourse_paper_list());
                    // For example, 9 entries pass true and 10 pass false.
                    if (teacherTaskListBeanResult.getData().getCourse_paper_list().size() < 10){
                        mView.isLoadData(true);
                    }else {
                        mView.isLoadData(false);
                    }
                }else {
                    // A missing or empty list shows NoData on page 1, or a fixed message with true
                    // on later pages.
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
