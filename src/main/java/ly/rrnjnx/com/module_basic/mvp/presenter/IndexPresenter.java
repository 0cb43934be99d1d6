/*
 * Fetches home-screen content through IndexModel. getHomeData runs three model requests together
 * with Observable.zip, adds the quality courses and grade data to the IndexBean from the index
 * request, and delivers that single object to SuccessData. getIndexData subscribes to the index
 * request alone. Both methods call NoNetWork and stop when there is no connection.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import android.support.annotation.RequiresApi;
import android.util.Log;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_basic.bean.IndexBean;
import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;
import ly.rrnjnx.com.module_basic.bean.StudentGradeData;
import ly.rrnjnx.com.module_basic.mvp.contract.IndexContranct;
import ly.rrnjnx.com.module_basic.mvp.model.IndexModel;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class IndexPresenter extends IndexContranct.IndexPresenter{
    public IndexPresenter(IndexContranct.IndexView iView) {
        this.mView = iView;
        this.mModel = new IndexModel();
    }
    @Override
    public void getIndexData(){
        if(!NetUtil.isConnected(Utils.getContext())){
            mView.NoNetWork();
            return;
        }
        Subscription rxSubscriber = ((IndexContranct.IndexModel)mModel)
                .getIndexData().subscribe(new BaseObserver <Result<IndexBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess( Result<IndexBean> chooseQuestTestBeanResult) {
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
        addSubscribe(rxSubscriber);
    }

    /**
     * RequiresApi marks this method for API level 24 and above, so lint flags callers that may run
     * on older devices.
     */
    @Override
    @RequiresApi(api = 24)
    public void getHomeData(){
        if(!NetUtil.isConnected(Utils.getContext())){
            mView.NoNetWork();
            return;
        }

        // zip waits for one item from each of the three observables and passes them to call in
        // argument order: quality courses, index result, grade result. If any source errors, the
        // combined stream errors instead. Work is subscribed on the io scheduler and observed on
        // the Android main thread, so the view calls below run on the main thread.
        Subscription homeSubscriber = Observable.zip(((IndexContranct.IndexModel) mModel).getQualituyCourse(), ((IndexContranct.IndexModel) mModel).getIndexData(), ((IndexContranct.IndexModel) mModel).getGradleInfo(), new Func3<QualityCourseBean, Result<IndexBean>, Result<StudentGradeData>, IndexBean>() {
            @Override
            public IndexBean call(QualityCourseBean qualityCourseBean, Result<IndexBean> indexBeanResult, Result<StudentGradeData> studentGradeDataResult) {
                // The IndexBean taken from the index reply is the object that gets filled and
                // emitted. Its quality course list and grade list are set from the other two
                // replies.
                IndexBean bean = indexBeanResult.getData();
                bean.setQualityCourseList(qualityCourseBean.getData().getCourse_list());
                bean.setGradleList(studentGradeDataResult.getData().getData());
                return bean;
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<IndexBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("onCompleted", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error ends here and shows NoData, including an exception thrown
                        // inside call above. The message is logged through String.valueOf, so a
                        // null message prints as "null".
                        mView.NoData();
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(IndexBean studentGradeData) {
                        mView.SuccessData(studentGradeData);
                    }
                });
        addSubscribe(homeSubscriber);

    }
}
