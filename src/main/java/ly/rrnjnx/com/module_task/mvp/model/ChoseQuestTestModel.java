/*
 * Wraps three question requests: a paged listing filtered by four id strings, and a pair of calls
 * that send the same paper_id/question_ids map to two different endpoints. Each method builds a
 * fresh HashMap, passes it through ObjectUtils.sortMapByKey and returns the API service Observable
 * composed with RxSchedulers.switchThread(). The class holds no fields, so nothing carries over
 * from one call to the next.
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.ChooseQuestTestBean;
import ly.rrnjnx.com.module_task.mvp.contranct.ChoseQuestTestContranct;

import rx.Observable;

public class ChoseQuestTestModel implements ChoseQuestTestContranct.ChoseQuestTestModel {
    @Override
    public Observable<Result<ChooseQuestTestBean>> getChooseQtList(String xueduan_id, String xueke_id, String nianji_id, String knowledge_point_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduan_id);
        map.put("xueke_id", xueke_id);
        map.put("nianji_id", nianji_id);
        map.put("knowledge_point_id", knowledge_point_id);
        map.put("page", "" + page);
        // Page size is pinned to "10"; page 1 is sent as "1".
        map.put("page_count", "10");
        return TaskApiEngine.getInstance().getApiService().getQuestionTestList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<ChooseQuestTestBean>>switchThread());
    }

    @Override
    public Observable<Result> userChoseQuestion(String pId, String qId) {
        Map<String, String> map = new HashMap<>();
        map.put("paper_id", pId);
        // qId is sent unchanged as question_ids and is not split or checked here, so any joining
        // of several ids has to happen in the caller.
        map.put("question_ids", qId);
        return TaskApiEngine.getInstance().getApiService().userChoseQustion(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread());
    }

    @Override
    public Observable<Result> userChoseQuestDelect(String pId, String qId) {
        Map<String, String> map = new HashMap<>();
        map.put("paper_id", pId);
        // Builds exactly the same map as userChoseQuestion; only the service method differs, so
        // both must keep matching keys if either changes.
        map.put("question_ids", qId);
        return TaskApiEngine.getInstance().getApiService().userChoseQustionDelect(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread());
    }
}
