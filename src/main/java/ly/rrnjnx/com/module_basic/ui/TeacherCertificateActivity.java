/*
 * Teacher certification form: the user picks a grade and a subject from single-choice dialogs,
 * fills in a professional title, an invite code and a self introduction, and taps the top bar's
 * save button to submit. Grades come from a fixed local list of twelve entries, while subjects are
 * requested through the CertificatePresenter and arrive in the loadSubjectListSuccess view
 * callback. Each pick stores the chosen entry's id in grade_id or subject_id. Certificate later
 * puts those ids, with the trimmed text fields, into a key-sorted map for the certificate API
 * call. Before submitting, saving stores the token kept under regist_token as the current login
 * token.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.GradeBean;
import ly.rrnjnx.com.module_basic.bean.GradeData;
import ly.rrnjnx.com.module_basic.bean.SubjectBean;
import ly.rrnjnx.com.module_basic.bean.SubjectData;
import ly.rrnjnx.com.module_basic.mvp.contract.CertificateContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.CertificatePresenter;
import ly.rrnjnx.com.module_basic.utils.ScreenSizeUtils;

/**
 * 教师资格认证页面
 */
public class TeacherCertificateActivity extends MvpActivity<CertificatePresenter> implements CertificateContract.CertificateView {

    private static final String TAG = "TeacherCertificateActiv";
    private TopBarView set_tb;
    private TextView certificate_grade;
    private TextView certificate_subject;
    private EditText certificate_professional;
    /**
     * Id of the grade picked in the dialog, sent as greade_id; it stays null until an item is
     * clicked.
     */
    private String grade_id;
    /**
     * Id of the picked subject, sent as xueke_id; it stays null until an item is clicked.
     */
    private String subject_id;

    private List<GradeBean> mGradeList;
    private List<SubjectBean> mSubjectList;

    /**
     * Dialog labels, index-aligned with their bean lists so that a dialog position maps back to
     * the matching id.
     */
    private String[] gradeArr;
    private String[] sujectArr;

    private EditText certificate_professional_code;
    private EditText self_introduce;
    private String level_name;
    private String invite_teacher_code;
    private String teacher_detail;


    @Override
    protected CertificatePresenter onCreatePresenter() {
        // Passes this activity as the CertificateView the presenter reports back to.
        return new CertificatePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_teacher_certificate);
        set_tb = (TopBarView) getViewById(R.id.set_tb);
        certificate_grade = (TextView) getViewById(R.id.certificate_grade);
        certificate_subject = (TextView) getViewById(R.id.certificate_subject);
        certificate_professional = (EditText) getViewById(R.id.certificate_professional);
        certificate_professional_code = (EditText) getViewById(R.id.certificate_professional_code);
        self_introduce = (EditText) getViewById(R.id.self_introduce);
    }

    @Override
    protected void setListener() {
        certificate_grade.setOnClickListener(this);
        certificate_subject.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", "13000000000");

        int id = v.getId();
        // The grade branch builds its dialog directly, passing null because loadGradeListSuccess
        // does not read its argument; the subject branch asks the presenter to fetch data first.
        if (id == R.id.certificate_grade) {
            loadGradeListSuccess(null);
        } else if (id == R.id.certificate_subject) {
            mPresenter.loadSubjectList();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The left button closes the screen without saving; the right button, labelled save,
        // stores the registration token and submits.
        set_tb.showRMore("教师资格认证", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads key regist_token from the preference file of the same name, with an empty
                // string as the default when it is absent.
                String token = SharedPrefsUtil.getValue(TeacherCertificateActivity.this, "regist_token", "regist_token", "");
                UserLoginBean userLoginBean = UserInfoUtils.getInstance().getUserLoginInfo();
                // When there is no saved login, a fresh bean is created so the token can still be
                // stored.
                if (userLoginBean == null) {
                    userLoginBean = new UserLoginBean();

                }

                //将token 保存
                userLoginBean.setToken(token);
                // The token is saved before Certificate runs, so it stays stored even when the
                // request later fails.
                UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                level_name = certificate_professional.getText().toString().trim();
                invite_teacher_code = certificate_professional_code.getText().toString().trim();
                teacher_detail = self_introduce.getText().toString().trim();
                Certificate();


            }
        });


    }

    //保存并认证
    public void Certificate() {
        // The text is re-read and trimmed here, so the values sent always match the fields at the
        // moment of the call.
        level_name = certificate_professional.getText().toString().trim();
        invite_teacher_code = certificate_professional_code.getText().toString().trim();
        teacher_detail = self_introduce.getText().toString().trim();
        // The keys are the names the request sends; grade_id and subject_id go in as null when the
        // user has not picked from the dialogs.
        HashMap<String, String> map = new HashMap<>();
        map.put("xueke_id", subject_id);
        map.put("greade_id", grade_id);
        map.put("level_name", level_name);
        map.put("invite_teacher_code", invite_teacher_code);
        map.put("teacher_detail", teacher_detail);

        // sortMapByKey orders the parameters by key before the call, and switchThread applies the
        // RxSchedulers thread switch. On success a toast is shown and the screen closes; on
        // failure the ApiException message is toasted and the form stays open.
        BasicsApiEngine.getInstance().getApiService().certificate(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread()).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result result) {
                showToast("保存成功");
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMessage());
            }
        });

    }

    @Override
    public void loadGradeListSuccess(GradeData data) {
        // Grades come from the list built here, not from the argument, with ids "1" to "12" in
        // display order.
        GradeData gradeData = new GradeData();
        final List<GradeBean> nianji_list = new ArrayList<>();
        GradeBean gradeBean = new GradeBean();
        gradeBean.setId("1");
        gradeBean.setName("一年级");
        GradeBean gradeBean1 = new GradeBean();
        gradeBean1.setId("2");
        gradeBean1.setName("二年级");
        GradeBean gradeBean2 = new GradeBean();
        gradeBean2.setId("3");
        gradeBean2.setName("三年级");
        GradeBean gradeBean3 = new GradeBean();
        gradeBean3.setId("4");
        gradeBean3.setName("四年级");
        GradeBean gradeBean4 = new GradeBean();
        gradeBean4.setId("5");
        gradeBean4.setName("五年级");
        GradeBean gradeBean5 = new GradeBean();
        gradeBean5.setId("6");
        gradeBean5.setName("六年级");
        GradeBean gradeBean6 = new GradeBean();
        gradeBean6.setId("7");
        gradeBean6.setName("七年级");
        GradeBean gradeBean7 = new GradeBean();
        gradeBean7.setId("8");
        gradeBean7.setName("八年级");
        GradeBean gradeBean8 = new GradeBean();
        gradeBean8.setId("9");
        gradeBean8.setName("九年级");
        GradeBean gradeBean9 = new GradeBean();
        gradeBean9.setId("10");
        gradeBean9.setName("高一");
        GradeBean gradeBean10 = new GradeBean();
        gradeBean10.setId("11");
        gradeBean10.setName("高二");
        GradeBean gradeBean11 = new GradeBean();
        gradeBean11.setId("12");
        gradeBean11.setName("高三");
        nianji_list.add(gradeBean);
        nianji_list.add(gradeBean1);
        nianji_list.add(gradeBean2);
        nianji_list.add(gradeBean3);
        nianji_list.add(gradeBean4);
        nianji_list.add(gradeBean5);
        nianji_list.add(gradeBean6);
        nianji_list.add(gradeBean7);
        nianji_list.add(gradeBean8);
        nianji_list.add(gradeBean9);
        nianji_list.add(gradeBean10);
        nianji_list.add(gradeBean11);
        // gradeArr[i] holds the name of nianji_list[i], so one dialog index finds both the label
        // and the id.
        gradeArr = new String[nianji_list.size()];
        for (int i = 0; i < nianji_list.size(); i++) {
            gradeArr[i] = nianji_list.get(i).getName();
        }
        // Position 0 is shown checked, but grade_id is set only when an item is clicked; for
        // example, which = 9 shows 高一 and sets grade_id to "10".
        AlertDialog. Builder builder = new AlertDialog.Builder(this).setTitle("").setSingleChoiceItems(gradeArr, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    certificate_grade.setText(gradeArr[which]);
                    grade_id = nianji_list.get(which).getId();
                    dialog.dismiss();

                }
            });
        builder.create().show();
        }


    @Override
    public void loadSubjectListSuccess(SubjectData subjectData) {
        // The labels are rebuilt from each fetched list, and an empty list yields a dialog with no
        // items.
        mSubjectList = subjectData.getList();
        sujectArr = new String[mSubjectList.size()];
        for (int i = 0; i < mSubjectList.size(); i++) {
            sujectArr[i] = mSubjectList.get(i).getName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("").setSingleChoiceItems(sujectArr, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                certificate_subject.setText(sujectArr[which]);
                // The same index is used in mSubjectList, so the stored id matches the clicked
                // label.
                subject_id = mSubjectList.get(which).getId();

                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    @Override
    public void centifySuccess() {
        // A successful certification report from the presenter shows the confirmation dialog.
        customDialog();


    }

    @Override
    public void showErrorMsg(String msg) {
        // These presenter callbacks are forwarded to the base activity's toast and loading-dialog
        // helpers.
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

    private void customDialog() {
        final Dialog dialog = new Dialog(this, R.style.main_NormalDialogStyle);
        View view = View.inflate(this, R.layout.main_dialog_normal, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The minimum height is 23% of the screen height and the width is 75% of the screen width;
        // on a 1080 by 1920 screen that gives at least (int)(1920 * 0.23) = 441 px of height and
        // (int)(1080 * 0.75) = 810 px of width.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);
        // Height wraps the content, so the view's minimum height sets the floor, and the dialog is
        // centered.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Confirm only dismisses the dialog; a tap outside also cancels it, since
        // setCanceledOnTouchOutside is true.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
