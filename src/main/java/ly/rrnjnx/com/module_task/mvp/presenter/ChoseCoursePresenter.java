/*
 * Drives the teacher's course picker by loading pages of courses from ChoseCourseModel and by
 * adding or removing courses on a task, turning each outcome into calls on the view. Both methods
 * check connectivity first and return without a request when offline. Each request is an Rx
 * subscription registered with addSubscribe. Its callbacks choose full-screen states for page 1,
 * and a message plus isLoadData for later pages. The view passed in and the model created here sit
 * in the inherited mView and mModel fields, which every method reads.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.ChoseListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.ChoseCourseContranct;
import ly.rrnjnx.com.module_task.mvp.model.ChoseCourseModel;

import rx.Subscription;

public class ChoseCoursePresenter extends ChoseCourseContranct.ChoseCoursePresenter {
    /**
     * Fills the inherited fields; mView must be set here because every branch of both methods
     * reports through it.
     */
    public ChoseCoursePresenter(ChoseCourseContranct.ChoseCourseView iView) {
        mModel = new ChoseCourseModel();
        mView = iView;
    }

    /**
     * 加入或删除课程（老师加入）
     *
     * @param task_id
     * @param course_ids
     * @param add        true 添加，false 删除
     * @param postion
     */
    @Override
    public void userAddOrDelectCourse(String task_id, String course_ids, final boolean add, final int postion) {
        // When offline no loading indicator is shown and isLoadData(false) is called so the view
        // leaves its loading state.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            mView.isLoadData(false);
            return;
        }
        // The indicator text follows the add flag, true for adding and false for deleting; both
        // callbacks below close it.
        mView.showLoadView(add ? "添加中..." : "删除中...");
        // mModel is cast to the contract's model type to reach the request; the add flag is
        // forwarded so the model chooses between adding and removing.
        Subscription subscription = ((ChoseCourseContranct.ChoseCourseModel) mModel).userAddOrDelectCourse(task_id, course_ids, add).
                subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadView();
                        // The position and flag captured as final are echoed back so the view
                        // updates the row it asked about, e.g. position 3 with add false.
                        mView.SuccessAddOrDelect(postion, add);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        // The message carried by the ApiException is shown unchanged.
                        mView.showErrorMsg(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取课程列表
     *
     * @param xueduan_id
     * @param xueke_id
     * @param nianji_id
     * @param knowledge_point_id
     * @param page
     */
    @Override
    public void getChoseCourse(String xueduan_id, String xueke_id, String nianji_id, String knowledge_point_id, final int page, String course_type, String is_free, String list_type) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            // Page 1 gets a full no-network state because nothing is listed yet; later pages keep
            // the list and only show a message.
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // All filter values, the page number and the three type flags pass to the model unchanged.
        Subscription subscription = ((ChoseCourseContranct.ChoseCourseModel) mModel).getChoseCourse(xueduan_id, xueke_id, nianji_id, knowledge_point_id, page, course_type, is_free, list_type)
                .subscribe(new BaseObserver<Result<ChoseListBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<ChoseListBean> chooseQuestTestBeanResult) {
                        // A null result counts as a data error: page 1 shows ErrorData, later
                        // pages show the network error text.
                        if (chooseQuestTestBeanResult == null) {
                            if (page == 1) {
                                mView.ErrorData();
                            } else {
                                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        } else if (chooseQuestTestBeanResult.getData().getCourse_list() == null || chooseQuestTestBeanResult.getData().getCourse_list().size() == 0) {//无数据或数据已完
                            if (page == 1) {
                                mView.NoData();
                            } else {
                                mView.showErrorMsg("已是最后数据！");
                                // An empty later page passes true, the same value a short page
                                // passes below, marking the list as finished.
                                mView.isLoadData(true);
                            }
                        } else {
                            mView.SuccessListData(chooseQuestTestBeanResult.getData().getCourse_list());
                            // Pages are taken to hold 10 items: a page of 7 passes true like the
                            // end-of-list case, while a full page of 10 passes false so another
                            // page can be requested.
                            if (chooseQuestTestBeanResult.getData().getCourse_list().size() < 10) {
                                mView.isLoadData(true);
                            } else {
                                mView.isLoadData(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed first page shows the empty state, not the error state. Later
                        // pages show a message and reset loading with isLoadData(false).
                        if (page == 1) {
                            mView.NoData();
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
