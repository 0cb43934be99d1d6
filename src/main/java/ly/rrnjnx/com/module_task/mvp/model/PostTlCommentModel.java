/*
 * Sends two kinds of comment uploads: a text comment for a task with an attached files string, and
 * a single image string sent under img_base64 whose reply is typed as a Gson JsonObject. Both
 * build a map, pass it through ObjectUtils.sortMapByKey and compose the service Observable with
 * RxSchedulers.switchThread().
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.google.gson.JsonObject;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.mvp.contranct.PostTlCommentContranct;

import rx.Observable;

public class PostTlCommentModel implements PostTlCommentContranct.PostTlCommentModel {
    @Override
    public Observable<Result> postComment(String taskid, String msg, String json) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskid);
        map.put("content", msg);
        // json is forwarded as the files value without parsing, so any attachment list must
        // already be serialized to a string by the caller.
        map.put("files", json);
        return TaskApiEngine.getInstance().getApiService().postComment(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread());
    }

    @Override
    public Observable<Result<JsonObject>> postCommentImage(String imgurl) {
        Map<String, String> map = new HashMap<>();
        // The imgurl argument goes out unchanged under img_base64; the reply is an untyped
        // JsonObject, so the caller reads its fields itself.
        map.put("img_base64", imgurl);
        return TaskApiEngine.getInstance().getApiService().postCommentImage(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<JsonObject>>switchThread());
    }
}
