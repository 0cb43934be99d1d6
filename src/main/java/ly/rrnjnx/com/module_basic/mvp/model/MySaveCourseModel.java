/*
 * Builds the requests for the saved-courses screen. One call fetches a page of saved courses and
 * the other removes one course from the saved list by id. Each call puts its parameters in a map,
 * sorts the map by key and returns the API observable with switchThread applied.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.SaveCourseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.MySaveCourseContranct;

import rx.Observable;

public class MySaveCourseModel implements MySaveCourseContranct.MySaveCourseModel {

    @Override
    public Observable<Result<SaveCourseBean>> getSaveCourseList(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        // Only the page number is sent, with no page_count, so the page size is left to the
        // server.
        map.put("page", pageIndex + "");
        return BasicsApiEngine.getInstance().getApiService().getSaveCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<SaveCourseBean>>switchThread());
    }

    @Override
    public Observable<Result> cancelSaveCourse(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id);
        return BasicsApiEngine.getInstance().getApiService().CancelSaveCourse(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread());
    }
}
