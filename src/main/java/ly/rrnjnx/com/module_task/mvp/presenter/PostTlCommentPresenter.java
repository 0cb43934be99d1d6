/*
 * Submits a comment on a task and uploads the comment's images one at a time. Each successful
 * upload appends an object holding file_url and file_name to the jsonArray field. The whole array
 * built so far is then handed back to the view as a string. The array is created once in the
 * constructor, so it keeps growing with every upload on the same instance. Both methods check
 * connectivity and their own inputs before showing the loading indicator.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wb.baselib.R;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.mvp.contranct.PostTlCommentContranct;
import ly.rrnjnx.com.module_task.mvp.model.PostTlCommentModel;

import rx.Subscription;

public class PostTlCommentPresenter extends PostTlCommentContranct.PostTlCommentPresenter {
    /**
     * Holds one entry per successful image upload and is shared across calls; nothing here removes
     * entries.
     */
    JsonArray jsonArray;
    public PostTlCommentPresenter(PostTlCommentContranct.PostTlCommentView iView) {
        jsonArray = new JsonArray();
        mView = iView;
        mModel = new PostTlCommentModel();
    }

    /**
     * 提交评语
     *
     * @param taskid
     * @param msg
     * @param json
     */
    @Override
    public void postComment(String taskid, String msg, String json) {
        // The network_no text comes from the base library's R, which this file imports instead of
        // the module's R.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // The request is refused only when both the text and the image json are empty.
        if ((msg == null || msg.equals("")) && (json == null || json.equals(""))) {
            // An image-only comment, with msg empty and json non-empty, still gets past this
            // check.
            mView.showErrorMsg("评论信息不能为空！");
            return;
        }
        mView.showLoadView("提交中...");
        // taskid, msg and json pass to the model unchanged; json can be empty when only text is
        // sent.
        Subscription subscription = ((PostTlCommentContranct.PostTlCommentModel) mModel).postComment(taskid, msg, json)
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadView();
                        mView.SuccessData();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        mView.showErrorMsg(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 提交评语图片
     *
     * @param base64Url
     * @param path
     */
    @Override
    public void postCommentImage(final String base64Url, final String path) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // A null or empty base64 string stops before any request; path itself is not checked.
        if (base64Url == null || base64Url.equals("")) {
            mView.showErrorMsg("图片路径不合法！");
            return;
        }
        mView.showLoadView("提交中...");
        Log.d("okhttp devuser", "base64Url = " + base64Url);
        // Only the base64 data is uploaded; path is kept for the callback, which names the file
        // from it.
        Subscription subscription = ((PostTlCommentContranct.PostTlCommentModel) mModel).postCommentImage(base64Url)
                .subscribe(new BaseObserver<Result<JsonObject>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<JsonObject> result) {
                        JsonObject jsonresult = result.getData();
                        Log.d("devuser onSuccess", "result = " + result.getData().toString());
                        JsonObject data = new JsonObject();
                        String newName = " ";
                        // An entry is added only when the response has img_info containing
                        // view_img_url; otherwise the array is reported unchanged.
                        if (jsonresult.has("img_info")) {
                            JsonObject jsonObject1 = jsonresult.get("img_info").getAsJsonObject();
                            if (jsonObject1.has("view_img_url")) {
                                String img_url = jsonObject1.get("view_img_url").getAsString();
                                data.addProperty("file_url",img_url);
                                // 文件名取本地路径的最后一段
                                String[] sss = path.split("/");
                                // For a path like a/b/photo.jpg the split gives three parts, and
                                // the last one, photo.jpg, becomes file_name.
                                String newSSs = sss[sss.length - 1];
                                data.addProperty("file_name",newSSs);
                                jsonArray.add(data);
                                Log.d("devuser onSuccess", "mapString = " + jsonArray.size());
                            }
                        }
                        // The view gets the local path and the full array as a string, including
                        // entries from earlier uploads; after two uploads it holds two objects.
                        mView.SuccessImgData(path, jsonArray.toString());
                        mView.closeLoadView();
                        Log.d("devuser newName = ", newName);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.d("devuser onFail", "result = " + e.getMessage());
                        mView.closeLoadView();
                        // On failure nothing is added to the array.
                        mView.showErrorMsg(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }
}
