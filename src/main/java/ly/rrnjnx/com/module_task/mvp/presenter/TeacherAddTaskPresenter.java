/*
 * Validates a teacher's new-task form, builds an AddTaskBean and posts it, and loads the class
 * lists the form picks from. addTask reads the title, requirement and time straight from the
 * passed widgets and stops at the first failing check with a message. It then joins the chosen
 * class ids into one comma-separated string before calling the model. getAddClassList and
 * getTaskInfoClas both feed a class list into the same view callback, getTaskAddClassList: one
 * from the general class list, the other from an existing task's info. Methods declared only on
 * the TeacherAddTaskModel contract are reached by casting mModel.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.R;
import com.wb.baselib.api.exception.ApiErrorCode;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.bean.AddTaskBean;
import ly.rrnjnx.com.module_task.bean.AddTeacherTaskClassBean;
import ly.rrnjnx.com.module_task.bean.TaskClassListBean;
import ly.rrnjnx.com.module_task.bean.TaskinfoClassBean;
import ly.rrnjnx.com.module_task.mvp.contranct.TeacherAddTaskContranct;
import ly.rrnjnx.com.module_task.mvp.model.TeacherAddTaskModel;

import rx.Observer;
import rx.Subscription;

public class TeacherAddTaskPresenter extends TeacherAddTaskContranct.TeacherAddTaskPresenter {
    public TeacherAddTaskPresenter(TeacherAddTaskContranct.TeacherAddTaskView iView){
        mModel=new TeacherAddTaskModel();
        this.mView=iView;
    }
    /**
     * Checks run in order: network, title, requirement, is-free flag, class list, then time. The
     * first failure shows its message and returns, so a call shows at most one validation message.
     */
    @Override
    public void addTask(EditText bt, EditText yq, List<TaskClassListBean> taskClassListBeans,String isZs,TextView task_time,boolean is ,String task_id) {
       if (!NetUtil.isConnected(Utils.getContext())){
           mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
           return;
       }
        // Title and requirement are trimmed only for the emptiness test. The values stored in the
        // bean below keep the untrimmed text, leading and trailing spaces included.
        if (TextUtils.isEmpty(bt.getText().toString().trim())) {
            mView.showErrorMsg("标题不能为空！");
            return;
        }
        if (TextUtils.isEmpty(yq.getText().toString().trim())){
            mView.showErrorMsg("要求不能为空！");
            return;
        }
        if (TextUtils.isEmpty(isZs)){
            mView.showErrorMsg("是否赠送不能为空！");
            return;
        }
        if (taskClassListBeans == null || taskClassListBeans.size()==0){
            mView.showErrorMsg("请选择班级！");
            return;
        }
        // A time view that still shows its placeholder label counts as no time chosen. Any other
        // text is sent unchanged as the task time.
        if (task_time.getText().toString().equals("选择时间")){
            mView.showErrorMsg("请选择任务时间！");
            return;
        }
        AddTaskBean addTaskBean=new AddTaskBean();
        addTaskBean.setName(bt.getText().toString());
        addTaskBean.setDetail(yq.getText().toString());
        addTaskBean.setIs_free(isZs);

        addTaskBean.setTask_id(task_id);
        if (!task_id.equals("-1")){
            addTaskBean.setTask_id(task_id);
        }
        addTaskBean.setTask_time(task_time.getText().toString());
        // Builds the class_ids string while copying the kept entries into a new list. Entries
        // whose id is "999" are left out of both.
        StringBuffer stringBuffer=new StringBuffer();
        List<TaskClassListBean> taskClassListBeanList=new ArrayList<>();
        for (int i=0;i<taskClassListBeans.size();i++){
            if (!taskClassListBeans.get(i).getId().equals("999")){
                stringBuffer.append(taskClassListBeans.get(i).getId()+",");
                taskClassListBeanList.add(taskClassListBeans.get(i));
            }

        }
        // This second check catches a selection made only of "999" entries, which passes the
        // earlier size check but leaves nothing to send. It also guarantees the buffer is
        // non-empty before deleteCharAt.
        if (taskClassListBeanList == null || taskClassListBeanList.size()==0){
            mView.showErrorMsg("请选择班级！");
            return;
        }
        // Drops the trailing comma, so ids 4 and 9 build "4,9," and become "4,9".
        stringBuffer.deleteCharAt(stringBuffer.length()-1);
        addTaskBean.setClass_ids(stringBuffer.toString());
         // The loader shown here is closed in both onNext and onError, so it stays up until the
         // request either answers or fails.
         mView.showLoadView("增添中...");
        // The bean and the is flag go to the model unchanged. The result's status decides success
        // below.
        Subscription subscription=((TeacherAddTaskContranct.TeacherAddTaskModel)mModel).addTask(addTaskBean,is).subscribe(new Observer<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error prints its stack trace and shows the Throwable's own message
                // text to the user.
                e.printStackTrace();
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onNext(Result result) {
                mView.closeLoadView();
                // Only status 200 reports success; any other status closes the loader and shows a message.
                if (result.getStatus() == ApiErrorCode.SUCCUSE_CLIENT){
                    mView.SuccessPost();
                }else {
                    mView.showErrorMsg("增添失败！");
                }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getAddClassList() {
        // There is no network check here; an error is shown as a message. The view is updated only when the
        // class list is non-empty.
        Subscription subscription=mModel.getAddClassList().subscribe(new Observer<Result<AddTeacherTaskClassBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onNext(Result<AddTeacherTaskClassBean> addTeacherTaskClassBeanResult) {
               // A null result or an empty class list makes no view call at all, so the view
               // receives nothing for that request.
               if (addTeacherTaskClassBeanResult != null){
                   if (addTeacherTaskClassBeanResult.getData().getClass_list() != null && addTeacherTaskClassBeanResult.getData().getClass_list().size()!=0){

                       mView.getTaskAddClassList(addTeacherTaskClassBeanResult.getData().getClass_list());
                   }
               }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getTaskInfoClas(String task_id) {
        // Unlike getAddClassList, this request is gated on connectivity and reports being offline
        // as a message.
        if (!NetUtil.isConnected(Utils.getContext())){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        Subscription subscription=((TeacherAddTaskContranct.TeacherAddTaskModel)mModel).getTaskInfoClas(task_id).subscribe(new BaseObserver<Result<TaskinfoClassBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<TaskinfoClassBean> taskinfoClassBeanResult) {

                // The class list of an existing task goes to the same view method that
                // getAddClassList uses, so one callback receives both kinds of list.
                mView.getTaskAddClassList(taskinfoClassBeanResult.getData().getTask_info().getClass_list());

            }

            @Override
            public void onFail(ApiException e) {
                // Failures reported by BaseObserver show only the exception message, with no state
                // change in the view.
                mView.showErrorMsg(e.getMessage());
            }
        });
        addSubscribe(subscription);
    }
}
