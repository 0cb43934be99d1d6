/*
 * Displays one student's report: avatar, name, the video-watching, question-start and submission
 * times, and a grid of that student's answers. The four identifiers arrive as intent extras under
 * taskId, courseId, stuId and type, the same keys the statistics list sends, and go to the
 * presenter in that order. The grid adapter is created once over a list the activity owns.
 * SuccessData fills that list and notifies the adapter rather than replacing it. Loading, error
 * and no-network states are driven through the MultipleStatusView by the presenter's callbacks.
 */
package ly.rrnjnx.com.module_count.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_count.R;
import ly.rrnjnx.com.module_count.adapter.StuAnswerAdapter;
import ly.rrnjnx.com.module_count.bean.QuestionListBean;
import ly.rrnjnx.com.module_count.bean.StudentCourseReportBean;
import ly.rrnjnx.com.module_count.mvp.contranct.StudentCourseReportContranct;
import ly.rrnjnx.com.module_count.mvp.presenter.StudentCourseReportPresenter;

public class StudentCourseReportActivity extends MvpActivity<StudentCourseReportPresenter> implements StudentCourseReportContranct.StudentCourseReportView {

    private String taskId,courseId,stuId,type;
    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;
    private MyGrideView answer_gv;
    private ImageView user_tx;
    private TextView userN_tv, userTime_tv;
    private TextView look_video;
    private TextView start_test;
    private TextView post_test;
    private StuAnswerAdapter mAdapter;
    /**
     * The same list object is shared with mAdapter. It must be changed in place and followed by
     * notifyDataSetChanged, never reassigned, or the grid keeps showing the old list.
     */
    private List<QuestionListBean> questionListBeanList;
    @Override
    protected StudentCourseReportPresenter onCreatePresenter() {
        return new StudentCourseReportPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.count_scra_layout);

        taskId = getIntent().getStringExtra("taskId");
        courseId = getIntent().getStringExtra("courseId");
        stuId = getIntent().getStringExtra("stuId");
        type = getIntent().getStringExtra("type");

        multipleStatusView = ((MultipleStatusView) getViewById(R.id.multiplestatusview));
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        topBarView = ((TopBarView) getViewById(R.id.scr_tb));
        answer_gv = ((MyGrideView) getViewById(R.id.answer_gv));
        user_tx = ((ImageView) getViewById(R.id.user_tx));
        userN_tv = ((TextView) getViewById(R.id.userN_tv));
        userTime_tv = ((TextView) getViewById(R.id.userTime_tv));
        look_video = ((TextView) getViewById(R.id.look_video));
        start_test = ((TextView) getViewById(R.id.start_test));
        post_test = ((TextView) getViewById(R.id.post_test));

        // Created empty before the request, so the grid has an adapter even when the request fails
        // or there is no network.
        questionListBeanList = new ArrayList<>();
        mAdapter = new StuAnswerAdapter(questionListBeanList,this);
        answer_gv.setAdapter(mAdapter);

        // The argument order must be task, course, student, then type to match the presenter's
        // getData.
        mPresenter.getData(taskId, courseId, stuId, type);
    }

    @Override
    protected void setListener() {

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the request from initView with the same four intent values.
                mPresenter.getData(taskId, courseId, stuId, type);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "学生统计");
    }

    /**
     * The question list is appended to the existing contents. Starting from the empty list made in
     * initView, a first success gives exactly the server's entries; for example, five questions
     * give five grid cells.
     */
    @Override
    public void SuccessData(StudentCourseReportBean studentCourseReportBean) {
        questionListBeanList.addAll(studentCourseReportBean.getQuestion_list());
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        // The avatar and name both read getStudent_info(). The grid has already been filled and
        // the content state shown before these fields are touched.
        GlideUtils.getInstance().setRoundPhoto(user_tx, R.drawable.main_nopic, this, studentCourseReportBean.getStudent_info().getSmall_img());
        userN_tv.setText(studentCourseReportBean.getStudent_info().getName());
        // Each time is appended to a fixed label as returned, with no formatting. String
        // concatenation prints a null value as the text "null".
        look_video.setText("看视频时间："+studentCourseReportBean.getWatch_video_time());
        start_test.setText("开始做题时间："+studentCourseReportBean.getStart_do_question_time());
        post_test.setText("交卷时间："+studentCourseReportBean.getEnd_do_question_time());
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    /**
     * The presenter for this screen never calls NoData, so the empty state is not reached from it.
     */
    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void closeLoadView() {

    }

    /**
     * Left empty, so text messages are not shown here, and failures appear only as ErrorData's
     * error state.
     */
    @Override
    public void showErrorMsg(String msg) {

    }
}
