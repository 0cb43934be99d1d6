/*
 * Loads the list of question analyses for a chapter or a paper and returns it as an Observable.
 * Type 1 sends the id as chapter_id to the common-question endpoint, and type 2 sends it as
 * paper_id to the other endpoint; the map is key-sorted first and the stream is switched to the
 * library's schedulers.
 */
package ly.rrnjnx.com.module_analysis.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_analysis.api.AnalysisApiEngine;
import ly.rrnjnx.com.module_analysis.bean.QuestionListBean;
import ly.rrnjnx.com.module_analysis.mvp.contranct.ParseContranct;

import rx.Observable;

public class ParseModel implements ParseContranct.ParseModel {

    @Override
    public Observable<Result<QuestionListBean>> getParseData(String childeId, int questType) {
        // Holds a single entry, keyed by the question type, and is passed through
        // ObjectUtils.sortMapByKey before the call.
        Map<String, String> map = new HashMap<>();
        if (questType == 1) {
            map.put("chapter_id", childeId);
            return AnalysisApiEngine.getInstance().getApiService().getCommonQuestionParseList(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.<Result<QuestionListBean>>switchThread());
        }else if(questType == 2){
            map.put("paper_id", childeId);
            return AnalysisApiEngine.getInstance().getApiService().getOtherQuestionParseList(ObjectUtils.sortMapByKey(map))
                    .compose(RxSchedulers.<Result<QuestionListBean>>switchThread());
        }
        // Any questType other than 1 or 2 returns null instead of an Observable.
        return null;
    }
}
