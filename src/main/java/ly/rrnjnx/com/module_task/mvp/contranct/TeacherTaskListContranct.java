/*
 * Declares the contract for a teacher's task list. The model pages through tasks with String page
 * and page_count, and deletes or posts one task by taskId. The view gets TeachTaskList rows, plus
 * postSuccess or deleteSuccess with a position.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.TeachTaskList;
import ly.rrnjnx.com.module_task.bean.TeacherTaskListBean;

import rx.Observable;

public interface TeacherTaskListContranct {
    interface TeacherTaskListModel extends BaseModel {
        Observable<Result<TeacherTaskListBean>> getTeacherTaskList(String page, String page_count);

        Observable<Result> deleteTask(String taskId);

        Observable<Result> postTask(String taskId);
    }

    interface TeacherTaskListView extends MvpView {
        void SuccessTeacherTaskList(List<TeachTaskList> teachTaskLists);

        void isLoadData(boolean b);

        void postSuccess(int postion);

        void deleteSuccess(int postion);
    }

    abstract class TeacherTaskListPresenter extends BasePreaenter<TeacherTaskListView, TeacherTaskListModel> {
        /**
         * page is an int here and a String on the model, so it must be converted on the way;
         * deleteTask and postTask add a postion the model calls never see.
         */
        public abstract void getTeacherTaskList(int page, String page_count);

        public abstract void deleteTask(String task_id, int postion);

        public abstract void postTask(String task_id, int postion);
    }
}
