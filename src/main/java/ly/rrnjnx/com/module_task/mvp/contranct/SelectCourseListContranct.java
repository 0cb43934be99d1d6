/*
 * Declares the contract for the courses already selected for a task. The model fetches one page by
 * task_id and removes one course by task_id and course_id. The view receives CourseListData rows
 * and a SuccessDelect callback.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.CourseListBean;
import ly.rrnjnx.com.module_task.bean.CourseListData;

import rx.Observable;

public interface SelectCourseListContranct {
    interface SelectCourseListModel extends BaseModel {
        Observable<Result<CourseListBean>> getSelectCourseList(String task_id, int page);

        Observable<Result> delectSelectCourse(String task_id, String course_id);
    }

    interface SelectCourseListView extends MvpView {
        void isLoadData(boolean is);

        void SuccessData(List<CourseListData> courseListDatas);

        void SuccessDelect(int postion);
    }

    abstract class SelectCourseListPresenter extends BasePreaenter<SelectCourseListView, SelectCourseListModel> {
        public abstract void getSelectCourseList(String task_id, int page);

        /**
         * The presenter adds postion, which the model call does not take, to match
         * SuccessDelect(postion).
         */
        public abstract void delectSelectCourse(String task_id, String course_id, int postion);
    }
}
