/*
 * Lets the user change their nickname, handing the request to the UpdateNickPresenter created in
 * onCreatePresenter. initView sets the layout and shows the current nickname from stored login
 * info as the input hint. processLogic wires the top bar's back and save actions. Save trims the
 * input and rejects a value equal to the current name; otherwise it calls mPresenter.updateNick.
 * The presenter reports back through the UpdateNickView callbacks: success shows a toast and
 * closes the screen, and error messages are shown as toasts.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.mvp.contract.ProfileContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.UpdateNickPresenter;

/**
 * 修改昵称
 */
public class UpdateNickActivity extends MvpActivity<UpdateNickPresenter> implements ProfileContract.UpdateNickView {

    private TopBarView top_bar_view;
    private EditText et_update_user_nick;
    private String oldName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_update_nick);
        et_update_user_nick = getViewById(R.id.et_update_user_nick);
        top_bar_view = getViewById(R.id.top_bar_view);

        // Kept so the save handler can detect an unchanged name.
        oldName = UserInfoUtils.getInstance().getUserLoginInfo().getUserN();

        et_update_user_nick.setHint(oldName + "(不能输入表情等特殊符号)");

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showRMore("修改昵称", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = et_update_user_nick.getText().toString().trim();
                // The comparison uses the trimmed text, so " abc " matches a current name of "abc"
                // and is rejected. An empty input differs from a non-empty old name and is passed
                // to the presenter.
                if (newName.equals(oldName)) {
                    showErrorMsg(Utils.getContext().getResources().getString(R.string.main_nick_no_change));
                    return;
                }
                mPresenter.updateNick(newName);
            }
        });
    }

    @Override
    public void updateNickSuccess(String msg) {
        showToast(Utils.getContext().getResources().getString(R.string.main_update_success));
        finish();
    }

    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }


    @Override
    protected UpdateNickPresenter onCreatePresenter() {
        return new UpdateNickPresenter(this);
    }
}
