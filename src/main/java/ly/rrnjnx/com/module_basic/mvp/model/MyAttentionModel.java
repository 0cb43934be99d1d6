/*
 * Wraps two attention requests, one loading a page of the attention list and one removing a
 * teacher. Both build a key-sorted parameter map, call the shared API service and switch threads
 * through RxSchedulers.switchThread.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.MyAttentionBean;
import ly.rrnjnx.com.module_basic.mvp.contract.MyAttentionContranct;

import rx.Observable;

public class MyAttentionModel implements MyAttentionContranct.MyAttentionModel {
    @Override
    public Observable<Result<MyAttentionBean>> getMyAttentions(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        // For example, page 3 is sent as page "3" with page_count "10".
        map.put("page", pageIndex + "");
        map.put("page_count", "10");
        return BasicsApiEngine.getInstance().getApiService().myAttention(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<Result> cancelTeacher(String id) {
        Map<String, String> map = new HashMap<>();
        // The id argument is sent under the key teacher_id.
        map.put("teacher_id",id);

        return BasicsApiEngine.getInstance().getApiService().delAttention(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());

    }
}
