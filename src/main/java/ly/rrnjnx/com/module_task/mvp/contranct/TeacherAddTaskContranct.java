/*
 * Declares the contract for a teacher's create-or-edit task screen. The model posts an
 * AddTaskBean, fetches the classes that can be given a task, and fetches a task's existing classes
 * by task_id. The view gets the class rows and a SuccessPost callback, while the presenter's
 * addTask takes the screen's widgets rather than a ready bean.
 */
package ly.rrnjnx.com.module_task.mvp.contranct;

import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;
import com.wb.baselib.bean.Result;

import java.util.List;

import ly.rrnjnx.com.module_task.bean.AddTaskBean;
import ly.rrnjnx.com.module_task.bean.AddTeacherTaskClassBean;
import ly.rrnjnx.com.module_task.bean.TaskClassListBean;
import ly.rrnjnx.com.module_task.bean.TaskinfoClassBean;

import rx.Observable;

public interface TeacherAddTaskContranct {
    interface TeacherAddTaskModel extends BaseModel {
        /**
         * isEdit true posts to updateTask, false to createTask.
         */
        Observable<Result> addTask(AddTaskBean addTaskBean, boolean isEdit);

        Observable<Result<AddTeacherTaskClassBean>> getAddClassList();

        Observable<Result<TaskinfoClassBean>> getTaskInfoClas(String task_id);
    }

    interface TeacherAddTaskView extends BaseView {
        void getTaskAddClassList(List<TaskClassListBean> taskClassListBeans);

        void SuccessPost();
    }

    abstract class TeacherAddTaskPresenter extends BasePreaenter<TeacherAddTaskView, TeacherAddTaskModel> {
        /**
         * Takes the EditTexts and the TextView themselves, so their text is read when addTask
         * runs, not when the screen was built.
         */
        public abstract void addTask(EditText bt, EditText yq, List<TaskClassListBean> taskClassListBeans, String isZs, TextView task_time, boolean is, String task_id);

        public abstract void getAddClassList();

        public abstract void getTaskInfoClas(String task_id);
    }
}
