/*
 * Defines the MVP contract for followed teachers. The presenter loads a page by index and cancels
 * a follow by teacher id and list position. The model's cancelTeacher takes only the id, so the
 * position stays with the presenter and is handed back through the view's cancelData. SuccessData
 * delivers the teacher list, and isLoadData delivers a load-state flag.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.MyAttentionBean;

import rx.Observable;

public interface MyAttentionContranct {

    abstract class MyAttentionPresenter extends BasePreaenter<MyAttentionView, MyAttentionModel> {
        public abstract void getMyAttentions(int index);

        public abstract void cancelTeacher(String teacher_id, int position);//取消关注
    }

    interface MyAttentionModel extends BaseModel {
        Observable<Result<MyAttentionBean>> getMyAttentions(int index);

        Observable<Result> cancelTeacher(String teacher_id);
    }

    interface MyAttentionView extends MvpView {
        void SuccessData(List<MyAttentionBean.TeacherListBean> benList);

        void cancelData(int position);

        void isLoadData(boolean d);
    }
}
