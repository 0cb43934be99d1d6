/*
 * Declares the contract for a task's paged comment list. The model returns a CommentListBean for
 * task_id and page, and the presenter exposes the same call. The view receives the rows as a List
 * of CommentListData plus an isLoadData flag.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.CommentListBean;
import ly.rrnjnx.com.module_task.bean.CommentListData;

import rx.Observable;

public interface CommentListContranct {
    interface CommentListModel extends BaseModel {
        Observable<Result<CommentListBean>> getCommentList(String task_id, int page);
    }

    interface CommentListView extends MvpView {
        void isLoadData(boolean is);

        void SuccessData(List<CommentListData> commentListDatas);
    }

    abstract class CommentListPresenter extends BasePreaenter<CommentListView, CommentListModel> {
        public abstract void getCommentList(String task_id, int page);
    }
}
