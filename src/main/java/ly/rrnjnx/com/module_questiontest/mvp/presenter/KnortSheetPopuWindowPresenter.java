/*
 * Prepares and uploads the answers on an answer sheet, reporting progress to a
 * KnortSheetPopuWindowsCantranct view. postData turns the question list into UserAnswerBean
 * objects on the io scheduler and delivers them as JSON on the main thread through postString.
 * postTestData takes such a string together with the start time and the id, posts it, and signals
 * showClose followed by either SuccessPost or showErrorMsg.
 */
package ly.rrnjnx.com.module_questiontest.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GsonUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.api.QuestionApiEngine;
import ly.rrnjnx.com.module_questiontest.bean.UserAnswerBean;
import ly.rrnjnx.com.module_questiontest.mvp.contranct.KnortSheetPopuWindowsCantranct;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KnortSheetPopuWindowPresenter extends BasePreaenter {


    /**
     * Receives each callback from this presenter.
     */
    private KnortSheetPopuWindowsCantranct mKnortSheetPopuWindowsCantranct;

    public KnortSheetPopuWindowPresenter(KnortSheetPopuWindowsCantranct knortSheetPopuWindowsCantranct) {
        this.mKnortSheetPopuWindowsCantranct = knortSheetPopuWindowsCantranct;
    }

    public void postData(final List<QuestionListData> questionList){
        Observable.create(new Observable.OnSubscribe<List<UserAnswerBean>>() {
            @Override
            public void call(Subscriber<? super List<UserAnswerBean>> subscriber) {
                // The list is converted on an io thread, because subscribeOn applies to this call.
                subscriber.onNext(getUserListAnwswer(questionList));
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserAnswerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                          mKnortSheetPopuWindowsCantranct.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserAnswerBean> userAnswerBeen) {
                        try{
                            // An empty result, which comes from an empty question list, posts
                            // nothing.
                            if(userAnswerBeen == null || userAnswerBeen.size()== 0){
                                return;
                            }
                            String date = GsonUtils.listToJson(userAnswerBeen);

                            mKnortSheetPopuWindowsCantranct.postString(date);

                        }catch (Exception e){
                        }

                    }
                });

    }

    /**
     * Builds one bean per question, in list order, each carrying its id; the answer is copied only
     * when it is non-null and non-empty. For three questions with one left blank, three beans come
     * back and one has no user_answer set.
     */
    private List<UserAnswerBean> getUserListAnwswer(List<QuestionListData> questionList){
        List<UserAnswerBean> userAnswerBeens = new ArrayList<>();
        for(QuestionListData data : questionList){
            //把数据保存在UserAnswerBean
            UserAnswerBean userAnswerBean = new UserAnswerBean();
            userAnswerBean.setQues_id(data.getId());
            if(data.getUser_answer() != null && !data.getUser_answer().equals("")){
                userAnswerBean.setUser_answer(data.getUser_answer());
            }
            userAnswerBeens.add(userAnswerBean);
        }

        return userAnswerBeens;
    }

    /**
     * 上传接口
     */
    public void postTestData(String report_time, String answer_data,int questType,String questId) {
        Map<String,String> map = new HashMap<>();
        map.put("answer",answer_data);
        // report_time_long is the TimeUtils.getTimeDiff result between report_time and
        // TimeUtils.getNewTime, both read with the yyyy-MM-dd HH:mm:ss pattern.
        map.put("report_time_long",""+ TimeUtils.getTimeDiff(report_time,TimeUtils.getNewTime(),"yyyy-MM-dd HH:mm:ss"));
        // questType 1 sends the id as chapter_id and 2 sends it as paper_id, matching
        // CommonQuestionModel; other values send neither.
        if(questType == 1){
            map.put("chapter_id",questId);
        }else if(questType == 2){
            map.put("paper_id",questId);
        }
        mKnortSheetPopuWindowsCantranct.showLoading();
        QuestionApiEngine.getInstance().getApiService().postAnswer(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        // showClose ends the loading state before SuccessPost, on success and on
                        // failure alike.
                        mKnortSheetPopuWindowsCantranct.showClose();
                        mKnortSheetPopuWindowsCantranct.SuccessPost();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mKnortSheetPopuWindowsCantranct.showClose();
                        mKnortSheetPopuWindowsCantranct.showErrorMsg(e.getMessage());
                    }

                });
    }
}
