/*
 * Fetches a report by picking one of two endpoints from type. It puts the ids into a form map,
 * passes the map through ObjectUtils.sortMapByKey, and composes RxSchedulers.switchThread onto the
 * returned Observable.
 */
package ly.rrnjnx.com.module_count.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_count.api.CountApiEngine;
import ly.rrnjnx.com.module_count.bean.CommonCountBean;
import ly.rrnjnx.com.module_count.mvp.contranct.CommonCountContranct;

import rx.Observable;

public class CommonCountModel implements CommonCountContranct.CommonCountModel {
    @Override
    public Observable<Result<CommonCountBean>> getCommonCount(String task_id, String course_id, String type) {
        // Only the exact string "0" picks the course report; any other value, including an empty
        // string, picks the paper report. A null type throws NullPointerException here.
        if (type.equals("0")) {
            Map<String, String> map = new HashMap<>();
            map.put("task_id", task_id);
            map.put("course_id", course_id);
            return CountApiEngine.getInstance().getApiService().getCommonQuestionParseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<CommonCountBean>>switchThread());
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("task_id", task_id);
            // The paper endpoint gets the same course_id argument, sent under the key paper_id.
            map.put("paper_id", course_id);
            return CountApiEngine.getInstance().getApiService().getTestQuestionParseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<CommonCountBean>>switchThread());
        }
    }
}
