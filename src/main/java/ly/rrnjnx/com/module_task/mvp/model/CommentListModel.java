/*
 * Requests one page of comments for a task: the task id and page number go into a map with a fixed
 * page size of ten, which passes through ObjectUtils.sortMapByKey to the API service, and the
 * returned Observable is composed with RxSchedulers.switchThread().
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.CommentListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.CommentListContranct;

import rx.Observable;

public class CommentListModel implements CommentListContranct.CommentListModel {
    @Override
    public Observable<Result<CommentListBean>> getCommentList(String task_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // page + "" turns e.g. 4 into "4"; a zero or negative page is forwarded unchecked.
        map.put("page", page + "");
        map.put("page_count", "10");
        return TaskApiEngine.getInstance().getApiService().getCommentList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<CommentListBean>>switchThread());
    }
}
