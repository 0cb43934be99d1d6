/*
 * Builds the request parameter maps for the question module's network calls and returns
 * Observables from QuestionApiEngine's service, composed with RxSchedulers.switchThread. Each map
 * goes through ObjectUtils.sortMapByKey before the call.
 */
package ly.rrnjnx.com.module_questiontest.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_analysis.bean.QuestionListBean;
import ly.rrnjnx.com.module_questiontest.api.QuestionApiEngine;
import ly.rrnjnx.com.module_questiontest.mvp.contranct.CommonQuestionContranct;

import rx.Observable;

public class CommonQuestionModel implements CommonQuestionContranct.CommonQuestionModel {

    @Override
    public Observable<Result<QuestionListBean>> getCommonQuestionList(String chapter_id, int questType) {

        Map<String,String> map = new HashMap<>();
        // The same id argument is sent as chapter_id to getCommonQuestionList when questType is 1,
        // and as paper_id to getOrtherQuestionList when it is 2.
        if(questType == 1){
            map.put("chapter_id",chapter_id);
            return QuestionApiEngine.getInstance().getApiService().getCommonQuestionList(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread());
        }else if(questType == 2){
            map.put("paper_id",chapter_id);
            return QuestionApiEngine.getInstance().getApiService().getOrtherQuestionList(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.switchThread());
        }
        return null;
    }

    /**
     * 纠错
     * @param question_id
     * @param wrong_type_value
     * @param wrong_content
     * @return
     */
    @Override
    public Observable<Result> ErrorRecovery(String question_id, String wrong_type_value, String wrong_content) {
        // wrong_type_value goes out under the key "type" and wrong_content under "content"; a null
        // argument is stored as null, since HashMap allows null values.
        Map<String,String> map = new HashMap<>();
        map.put("type",wrong_type_value);
        map.put("question_id",question_id);
        map.put("content",wrong_content);

        return QuestionApiEngine.getInstance().getApiService().postJc(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
