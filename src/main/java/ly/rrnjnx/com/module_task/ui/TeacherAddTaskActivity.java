/*
 * Form for creating or editing a task, with a title, requirement text, a time chosen from a wheel
 * picker, a free choice held as "1" or "0" in isZs, and a grid of chosen classes. The isEditTask
 * extra picks the mode. Edit mode fills the fields from the parcelable TaskBean and asks the
 * presenter for the task's classes, while create mode seeds the grid with an add tile and asks for
 * the classes that can be added. getTaskAddClassList stores the class list and its size, which the
 * popup, setSelectTaskList and DeleteClass rely on. Confirm hands the views and selection to the
 * presenter, and SuccessPost broadcasts an RxTaskBean and closes.
 */
package ly.rrnjnx.com.module_task.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.TaskHaveSelectClassAdapter;
import ly.rrnjnx.com.module_task.bean.TaskClassListBean;
import ly.rrnjnx.com.module_task.bean.TeachTaskList;
import ly.rrnjnx.com.module_task.call.HaveClassClass;
import ly.rrnjnx.com.module_task.call.SelectClassCall;
import ly.rrnjnx.com.module_task.mvp.contranct.TeacherAddTaskContranct;
import ly.rrnjnx.com.module_task.mvp.presenter.TeacherAddTaskPresenter;
import ly.rrnjnx.com.module_task.popuwindow.SelectClassPopuWindow;

/**
 * 老师添加和编辑作业
 */
public class TeacherAddTaskActivity extends MvpActivity<TeacherAddTaskPresenter> implements TeacherAddTaskContranct.TeacherAddTaskView, HaveClassClass {
    private RadioButton task_no, task_yes;
    private TextView task_time, qr_tv;
    private EditText task_title, task_yq;
    private boolean isEditTask;
    private TeachTaskList teachTaskList;
    private TopBarView topBarView;
    private TaskHaveSelectClassAdapter mAdapter;
    private MyGrideView select_gv;
    private LinearLayout main_rel;
    private LinkedList<TaskClassListBean> haveTaskClassListBeanLists;
    private LinkedList<TaskClassListBean> taskClassListBeanLists;
    private SelectClassPopuWindow selectClassPopuWindow;
    /**
     * Free flag sent with the task: "1" when task_yes is checked and "0" when task_no is. It is
     * set only by the edit prefill and the radio listeners.
     */
    private String isZs;
    /**
     * Size of the last list given to getTaskAddClassList. When the number of selected classes
     * equals it, no add tile is shown.
     */
    private int classCount;
    private boolean isAddClass = true;
    /**
     * Position read from the intent (0 if absent) and sent back unchanged in the edit-success
     * event.
     */
    private int taskListPostion;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_addtask_layout);
        isEditTask = getIntent().getBooleanExtra("isEditTask", false);
        teachTaskList = getIntent().getParcelableExtra("TaskBean");
        taskListPostion = getIntent().getIntExtra("taskListPostion", 0);
        topBarView = getViewById(R.id.addTb);
        task_time = getViewById(R.id.task_time);
        task_title = getViewById(R.id.task_title);
        task_no = getViewById(R.id.task_no);
        task_yes = getViewById(R.id.task_yes);
        select_gv = getViewById(R.id.select_gv);
        qr_tv = getViewById(R.id.qr_tv);
        main_rel = getViewById(R.id.main_rel);
        task_yq = getViewById(R.id.task_yq);

        haveTaskClassListBeanLists = new LinkedList<>();


        // In create mode the grid starts with a single placeholder whose id is "999". Tapping it
        // opens the class popup, and SuccessPost skips it when listing names.
        if (!isEditTask){
            TaskClassListBean taskClassListBean = new TaskClassListBean();
            taskClassListBean.setId("999");
            taskClassListBean.setName("添加班级");
            haveTaskClassListBeanLists.add(taskClassListBean);
        }else {
            task_title.setText(teachTaskList.getName());
            task_yq.setText(teachTaskList.getDetail());

            task_time.setText(teachTaskList.getCreate_time());

            // Any is_free value other than "1" is shown as task_no and stored as "0".
            if(teachTaskList.getIs_free().equals("1")){
                task_yes.setChecked(true);
                task_no.setChecked(false);
                isZs = "1";
            }else {
                task_yes.setChecked(false);
                task_no.setChecked(true);
                isZs = "0";
            }
        }

        mAdapter = new TaskHaveSelectClassAdapter(haveTaskClassListBeanLists, this);
        select_gv.setAdapter(mAdapter);
        // taskClassListBeanLists and classCount stay unset until getTaskAddClassList runs, and the
        // popup, setSelectTaskList and DeleteClass all read them.
        if (isEditTask){
            mPresenter.getTaskInfoClas(teachTaskList.getId());
        }else {
            mPresenter.getAddClassList();
        }
    }

    @Override
    protected void setListener() {
        // The two buttons are kept exclusive by hand. Each listener acts only on a check;
        // unchecking the other button fires that button's listener with false, which it ignores,
        // so the pair does not loop.
        task_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isZs = "0";
                    task_yes.setChecked(false);
                    task_no.setChecked(true);
                }
            }
        });
        task_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isZs = "1";
                    task_yes.setChecked(true);
                    task_no.setChecked(false);
                }

            }
        });
        qr_tv.setOnClickListener(this);
        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TaskClassListBean taskClassListBean = (TaskClassListBean) parent.getItemAtPosition(position);
                // Only the placeholder reacts. A new popup is built on each tap over the full
                // class list, and its callback rebuilds the grid from the beans marked selected.
                if (taskClassListBean.getId().equals("999")) {
                    selectClassPopuWindow = new SelectClassPopuWindow(TeacherAddTaskActivity.this, taskClassListBeanLists);
                    //创建
                    selectClassPopuWindow.createPopup();
                    selectClassPopuWindow.showAtAnchorView(main_rel, 4, 0, 0, 0);
                    selectClassPopuWindow.setmCall(new SelectClassCall() {
                        @Override
                        public void getSelectClass(List<TaskClassListBean> taskClassListBeanList) {
                            setSelectTaskList(taskClassListBeanList);
                        }
                    });
                }

            }
        });
        task_time.setOnClickListener(this);

    }

    /**
     * Rebuilds the grid from the beans whose isSelect is true, in input order, then appends the
     * placeholder unless every class is chosen. For example, with classCount 5 and 2 selected, the
     * grid shows those 2 plus an add tile; with all 5 selected, it shows 5 tiles and no add tile.
     * The field now points at a new list, so a new adapter is built for it.
     */
    private void setSelectTaskList(List<TaskClassListBean> taskClassListBeanList) {
        haveTaskClassListBeanLists = new LinkedList<>();
        int selectclass = 0;
        for (TaskClassListBean taskClassListBean1 : taskClassListBeanList) {
            if (taskClassListBean1.isSelect()) {
                haveTaskClassListBeanLists.add(taskClassListBean1);
                selectclass++;
            }
        }
        if (selectclass == classCount) {
            isAddClass = false;
        } else {
            isAddClass = true;
            TaskClassListBean taskClassListBean = new TaskClassListBean();
            taskClassListBean.setId("999");
            taskClassListBean.setName("添加班级");
            haveTaskClassListBeanLists.addLast(taskClassListBean);
        }
        mAdapter = new TaskHaveSelectClassAdapter(haveTaskClassListBeanLists, this);
        select_gv.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.qr_tv) {
            // The presenter receives the views rather than their text, and in create mode the task
            // id is sent as "-1".
            mPresenter.addTask(task_title, task_yq, haveTaskClassListBeanLists, isZs, task_time,isEditTask,isEditTask? teachTaskList.getId():"-1");
        } else if (i == R.id.task_time) {
            openTime();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },isEditTask ? "编辑任务" : "新建任务");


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
    protected TeacherAddTaskPresenter onCreatePresenter() {
        return new TeacherAddTaskPresenter(this);
    }

    @Override
    public void getTaskAddClassList(List<TaskClassListBean> taskClassListBeans) {
        // addAll adds the same bean references, so marking a bean selected below also marks it in
        // taskClassListBeanLists, which the popup receives.
        taskClassListBeanLists = new LinkedList<TaskClassListBean>();
        taskClassListBeanLists.addAll(taskClassListBeans);
        classCount = taskClassListBeans.size();

        // In edit mode every class received is taken as already chosen. The selected count then
        // equals classCount, so setSelectTaskList adds no placeholder.
        if (isEditTask){
            List<TaskClassListBean> taskinfoClassBeanList = new ArrayList<>();
            for (TaskClassListBean taskClassListBean:taskClassListBeans){
                taskClassListBean.setSelect(true);
                taskinfoClassBeanList.add(taskClassListBean);
            }
            setSelectTaskList(taskinfoClassBeanList);

        }
    }

    @Override
    public void SuccessPost() {
        if (isEditTask) {
            //编辑
            RxTaskBean rxTaskBean = new RxTaskBean(1);

            // Joins the chosen class names with commas, skipping the placeholder, then drops the
            // trailing comma. For example, a grid of [A, B, add tile] gives "A,B", and a grid
            // holding only the add tile gives an empty string.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < haveTaskClassListBeanLists.size(); i++) {
                if (!haveTaskClassListBeanLists.get(i).getId().equals("999")) {
                    stringBuffer.append(haveTaskClassListBeanLists.get(i).getName() + ",");
                }
            }
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }

            rxTaskBean.setClassN(stringBuffer.toString());
            rxTaskBean.setIsFree(isZs);
            rxTaskBean.setPostion(taskListPostion);
            rxTaskBean.setName(task_title.getText().toString());
            rxTaskBean.setTime(task_time.getText().toString());
            rxTaskBean.setYq(task_yq.getText().toString());
            // The edit event carries code 1 with the edited fields and the list position, all read
            // from the views at success time.
            RxBus.getDefault().post(rxTaskBean);
            finish();
        } else {
            //添加
            RxBus.getDefault().post(new RxTaskBean(2));
            // In create mode only code 2 is posted, with no task fields, before the screen closes.
            finish();
        }
    }

    /**
     * Called through HaveClassClass with a chosen class to drop. It removes that class from the
     * grid, puts the add tile back if none is there, and clears isSelect on the bean with the same
     * id in the full list, so the popup offers it again. For example, a grid of [A, B] with every
     * class chosen becomes [B, add tile] after A is deleted.
     */
    @Override
    public void DeleteClass(TaskClassListBean taskClassListBean) {
        if (haveTaskClassListBeanLists.contains(taskClassListBean)) {
            haveTaskClassListBeanLists.remove(taskClassListBean);
        }
        TaskClassListBean taskClassListBean1 = new TaskClassListBean();
        taskClassListBean1.setId("999");
        taskClassListBean1.setName("添加班级");
        boolean isAdd = true;
        for (int i = 0; i < haveTaskClassListBeanLists.size(); i++) {
            if (haveTaskClassListBeanLists.get(i).getId().equals("999")) {
                isAdd = false;
            }
        }
        for (int j = 0; j < taskClassListBeanLists.size(); j++) {
            if (taskClassListBeanLists.get(j).getId().equals(taskClassListBean.getId())) {
                taskClassListBeanLists.get(j).setSelect(false);
            }
        }

        if (isAdd) {
            haveTaskClassListBeanLists.addLast(taskClassListBean1);
        }

        // The grid list is changed in place here, so the current adapter is refreshed rather than
        // replaced as in setSelectTaskList.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Opens a year-to-minute wheel picker that starts at the current time and is limited to the
     * range between startDate and endDate. The choice is written to task_time as yyyy-MM-dd HH:mm,
     * and addTask and the edit event then read it as text.
     */
    private void openTime() {
        /**
         * 时间选择器
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2018, 4, 26);
        endDate.set(2030, 11, 31);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String date1 = formatter.format(date);
                task_time.setText(date1);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("选择")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.main_bg))//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }
}
