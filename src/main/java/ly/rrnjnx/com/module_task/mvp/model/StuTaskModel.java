/*
 * Builds the paged request for a student's task list: page and page_count go into a map, which is
 * sorted by key and passed to the task API service.
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.StuTaskBean;
import ly.rrnjnx.com.module_task.mvp.contranct.StuTaskContranct;

import rx.Observable;

/**
 * The student's side of taskList: the same request as the teacher's, parsed as StuTaskBean.
 */
public class StuTaskModel implements StuTaskContranct.StuTaskModel {
    @Override
    public Observable<Result<StuTaskBean>> getStuTaskList(String page, String page_count) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("page_count", page_count);
        // Threading comes from RxSchedulers.switchThread, composed here, so every caller gets the
        // same schedulers.
        return TaskApiEngine.getInstance().getApiService().getStuTaskList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<StuTaskBean>>switchThread());
    }
}
