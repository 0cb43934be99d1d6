/*
 * Defines the MVP contract for saved courses. The presenter loads a page by index and cancels a
 * save by id and position, which the model exposes as cancelSaveCourse taking only the id. The
 * position is reported back through the view's cancelData. The view also gets the SaveCourseData
 * list and a load-state flag.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.SaveCourseBean;
import ly.rrnjnx.com.module_basic.bean.SaveCourseData;

import rx.Observable;

public interface MySaveCourseContranct {

    abstract class MySaveCoursePresenter extends BasePreaenter<MySaveCourseView, MySaveCourseModel> {
        public abstract void getSaveCourseList(int index);

        public abstract void cancelCourse(String id, int position);//取消收藏
    }


    interface MySaveCourseModel extends BaseModel {
        Observable<Result<SaveCourseBean>> getSaveCourseList(int index);

        Observable<Result> cancelSaveCourse(String id);
    }

    interface MySaveCourseView extends MvpView {
        void SuccessData(List<SaveCourseData> list);

        void cancelData(int postion);

        void isLoadData(boolean is);
    }
}
