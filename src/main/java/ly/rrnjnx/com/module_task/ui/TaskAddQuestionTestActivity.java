/*
 * Screen that collects one line of text for a task and sends it to the presenter with the task id
 * from the "taskId" intent extra. The presenter drives the loading dialog and error toasts through
 * the view callbacks. On success, SuccessAdd posts an RxTaskBean with code 3 to RxBus subscribers
 * and then closes the screen.
 */
package ly.rrnjnx.com.module_task.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.mvp.contranct.TaskAddQuestionTestContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.TaskAddQuestionTestPresenter;

/**
 * 添加任务试卷
 */
public class TaskAddQuestionTestActivity extends MvpActivity<TaskAddQuestionTestPresenter> implements TaskAddQuestionTestContranct.TaskAddQuestionTestView {
    private TextView task_qr;
    private EditText qt_et;
    private TopBarView mTopBarView;
    private String taskId;

    @Override
    protected TaskAddQuestionTestPresenter onCreatePresenter() {
        return new TaskAddQuestionTestPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_addquestion_layout);
        task_qr = getViewById(R.id.task_qr);
        qt_et = getViewById(R.id.qt_et);
        mTopBarView = getViewById(R.id.add_task_tb);
        // taskId may be null when the extra is absent; it is passed unchanged to the presenter on
        // confirm.
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    protected void setListener() {
        // The activity itself is the click listener, so taps on task_qr reach onClick below.
        task_qr.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"添加试卷");

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Only the confirm view is handled here, and the raw, untrimmed text of qt_et is what gets
        // sent.
        if (i == R.id.task_qr) {
            mPresenter.addTaskQuestionTest(taskId, qt_et.getText().toString());
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccessAdd() {
        RxBus.getDefault().post(new RxTaskBean(3));
        finish();
    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }
}
