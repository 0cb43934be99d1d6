/*
 * Declares the roles for choosing courses for a task. The model fetches one filtered page of
 * courses and adds or removes courses on a task. The view receives the course rows and the add or
 * remove outcome. The presenter, typed on both, exposes the same two calls.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.ChoseListBean;
import ly.rrnjnx.com.module_task.bean.CourseListData;

import rx.Observable;

public interface ChoseCourseContranct {
    interface ChoseCourseModel extends BaseModel {
        Observable<Result<ChoseListBean>> getChoseCourse(String xueduan_id, String xueke_id, String nianji_id, String knowledge_point_id, int page, String course_type, String is_free, String list_type);

        /**
         * add true posts to addCourse, false to removeCourse.
         */
        Observable<Result> userAddOrDelectCourse(String task_id, String course_ids, boolean add);
    }

    interface ChoseCourseView extends MvpView {
        void isLoadData(boolean is);

        void SuccessListData(List<CourseListData> courseListDatas);

        void SuccessAddOrDelect(int postion, boolean is);
    }

    abstract class ChoseCoursePresenter extends BasePreaenter<ChoseCourseView, ChoseCourseModel> {
        public abstract void getChoseCourse(String xueduan_id, String xueke_id, String nianji_id, String knowledge_point_id, int page, String course_type, String is_free, String list_type);

        /**
         * postion has no counterpart in the model's userAddOrDelectCourse; it matches the postion
         * parameter of the view's SuccessAddOrDelect.
         */
        public abstract void userAddOrDelectCourse(String task_id, String course_ids, boolean add, int postion);
    }
}
