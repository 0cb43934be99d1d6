/*
 * Loads a question list for the view and runs the error-report dialog for one question, both
 * through CommonQuestionModel. Loading checks connectivity first and sorts the reply into the
 * error, empty or success callbacks. Reporting inflates a dialog whose spinner sets the category
 * and whose confirm button checks the text, posts it and closes the dialog on success. Each
 * subscription is handed to addSubscribe, and wrong_type carries the spinner choice from its
 * listener to the click handler.
 */
package ly.rrnjnx.com.module_questiontest.mvp.presenter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.hss01248.dialog.StyledDialog;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_analysis.bean.QuestionListBean;
import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.mvp.contranct.CommonQuestionContranct;
import ly.rrnjnx.com.module_questiontest.mvp.model.CommonQuestionModel;

import rx.Observer;
import rx.Subscription;

public class CommonQuestionPresenter extends CommonQuestionContranct.CommonQuestionPresenter {
    /**
     * Category number as a string, one above the selected spinner position; it stays null until
     * the spinner reports a selection.
     */
    private String wrong_type;

    public CommonQuestionPresenter(CommonQuestionContranct.CommonQuestionView iView) {
        mView = iView;
        mModel = new CommonQuestionModel();
    }

    @Override
    public void getCommonQuestionList(String chapter_id, int questType) {
        // Without a connection the view gets NoNetWork and no request is made.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.NoNetWork();
            return;
        }

        Subscription subscription = mModel.getCommonQuestionList(chapter_id,questType)
                .subscribe(new Observer<Result<QuestionListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.ErrorData();
                    }

                    // A null result is an error, and a null or empty question_list shows the empty
                    // state. Otherwise the list is passed with hadDo true only when had_do equals
                    // 1, so 0 or 2 give false.
                    @Override
                    public void onNext(Result<QuestionListBean> teacherTaskListBeanResult) {
                        if (null == teacherTaskListBeanResult) {
                            mView.ErrorData();
                        } else if (null == teacherTaskListBeanResult.getData().getQuestion_list() ||
                                teacherTaskListBeanResult.getData().getQuestion_list().size() == 0) {
                            mView.NoData();
                        } else {
                            mView.SuccessCommonQuestion(teacherTaskListBeanResult.getData().getQuestion_list(),
                                    teacherTaskListBeanResult.getData().getHad_do()==1);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void ErrorRecovery(String questionId) {
        // The dialog is shown before its widgets are wired, so the listeners below are attached to
        // views already on screen.
        View viewDialog = LayoutInflater.from(Utils.getContext()).inflate(R.layout.questiontest_custom_dialog, null);

        Dialog dialog = StyledDialog.buildCustom(viewDialog, Gravity.CENTER).show();

        Spinner spinner = (Spinner) viewDialog.findViewById(R.id.wrong_type);
        // Spinner entries come from the questiontest_wrong_type_value string array and are shown
        // with the module's item and dropdown layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Utils.getContext(), R.layout.questiontest_spinner_item,
                Utils.getContext().getResources().getStringArray(R.array.questiontest_wrong_type_value));
        adapter.setDropDownViewResource(R.layout.questiontest_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions start at zero, so the first entry sends "1" and the third sends "3".
                wrong_type = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        EditText wrong_content=(EditText) viewDialog.findViewById(R.id.wrong_content);
        Button positive=(Button) viewDialog.findViewById(R.id.positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text stops the submit with an error message and keeps the dialog open;
                // spaces alone count as text, since only isEmpty is checked.
                if(wrong_content.getText().toString().isEmpty()){
                    mView.showErrorMsg("纠错内容不能为空");
                    return;
                }
                if (!NetUtil.isConnected(Utils.getContext())) {
                    mView.showErrorMsg(Utils.getContext().getString(R.string.network_no));
                    return;
                }
                // The loading view opened here is closed in both onSuccess and onFail.
                mView.showLoadView("提交数据中...");
                Subscription subscription = mModel.ErrorRecovery(questionId,wrong_type,wrong_content.getText().toString())
                        .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onSuccess(Result result) {
                                // The server's message is shown and the dialog closes.
                                mView.closeLoadView();
                                mView.UserSaveMsg(result.getMsg());
                                dialog.dismiss();
                            }

                            @Override
                            public void onFail(ApiException e) {
                                // On failure the dialog stays open with its text, so the user can
                                // submit again.
                                mView.closeLoadView();
                                mView.showErrorMsg(e.getMessage());
                            }

                        });

                addSubscribe(subscription);
            }
        });

        Button negative=(Button) viewDialog.findViewById(R.id.negative);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent, and wrong_type keeps its last
                // value for the next dialog.
                dialog.dismiss();
            }
        });
    }
}
