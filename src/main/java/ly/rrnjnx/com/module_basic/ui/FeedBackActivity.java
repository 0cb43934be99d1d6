/*
 * Collects free-text feedback and sends it to the server. onCreate inflates the layout and binds
 * the views through initView, which also wires the submit button, then sets the top bar's back
 * action and title. A click on the submit button checks the text. When the text is not empty,
 * Comment sends it as the "content" entry of a parameter map. On success the screen shows a toast,
 * clears the field and closes itself.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.FeedbackBean;

public class FeedBackActivity extends BaseActivity {

    private TopBarView topBarView;
    private EditText editText;
    /**
     * Submit button; its clicks reach this activity's onClick because setListener registers the
     * activity itself as the listener.
     */
    private Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_activity);
        initView(savedInstanceState);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "意见反馈");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = (TopBarView)getViewById(R.id.feedback_topBar);
        editText = (EditText)getViewById(R.id.feedback_edittext);
        button = (Button)getViewById(R.id.feedback_comment_btn);
        setListener();
    }

    @Override
    protected void setListener() {
        button.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only a completely empty field is refused; text made of spaces alone is still sent.
        if (v.getId() == R.id.feedback_comment_btn) {
            String s = editText.getText().toString();
            if (s != null && !s.equals("")) {
                Comment(s);
            }else {
                showToast("内容不能为空");
            }
        }
    }

    private void Comment(String str) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", str);
        // The map passes through ObjectUtils.sortMapByKey before the feedback call, and the
        // resulting observable is composed with RxSchedulers.switchThread before being subscribed
        // with an observer built on the application context.
        BasicsApiEngine.getInstance().getApiService().feedback(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<FeedbackBean>>switchThread())
                .subscribe(new BaseObserver<Result<FeedbackBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<FeedbackBean> userBeanResult) {
                        showToast("反馈成功");
                        editText.setText(null);
                        finish();
                    }

                    // This override does nothing, so on failure the typed text stays in the field
                    // and the screen stays open for another try.
                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

}
