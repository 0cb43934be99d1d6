package ly.rrnjnx.com.module_task.mvp.contranct;

import com.google.gson.JsonObject;
import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;
import com.wb.baselib.bean.Result;

import rx.Observable;

public interface PostTlCommentContranct {
    interface PostTlCommentModel extends BaseModel {
        /**
         * json is "" for a text comment, else the JSON array of uploaded files.
         */
        Observable<Result> postComment(String taskid, String msg, String json);

        Observable<Result<JsonObject>> postCommentImage(String imgurl);
    }

    interface PostTlCommentView extends BaseView {
        void SuccessData();

        /**
         * path is the local image, json the files array with every image uploaded so far.
         */
        void SuccessImgData(String path, String json);
    }

    abstract class PostTlCommentPresenter extends BasePreaenter<PostTlCommentView, PostTlCommentModel> {
        public abstract void postComment(String taskid, String msg, String json);

        public abstract void postCommentImage(String base64Url, String path);
    }
}
