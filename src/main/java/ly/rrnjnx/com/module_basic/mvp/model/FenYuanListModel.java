/*
 * Requests one page of a fenyuan's course list. It sends the id, page number and page size as a
 * key-sorted string map to the shared API service and returns the thread-switched Observable.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.CourseListBean;
import ly.rrnjnx.com.module_basic.mvp.contract.FenYuanListContranct;

import rx.Observable;

public class FenYuanListModel implements FenYuanListContranct.FenYuanListModel {

    @Override
    public Observable<Result<CourseListBean>> getFenYuanList(String fenyuan_id, int pageIndex) {
        Map<String, String> map = new HashMap<>();

        map.put("fenyuan_id", fenyuan_id);
        // pageIndex is turned into text, so page 2 goes out as "2". The page size is fixed at 10
        // items per request.
        map.put("page", pageIndex + "");
        map.put("page_count", "10");//分页个数

        return BasicsApiEngine.getInstance().getApiService().getFenYuanList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread());
    }
}
