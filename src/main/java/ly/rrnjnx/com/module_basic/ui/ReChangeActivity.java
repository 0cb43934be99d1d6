/*
 * Runs a cash-out form for the user's stored balance and submits it to the server. onCreate reads
 * the balance once from the saved login info and shows it. The all_rechange link copies that
 * balance into the amount box. The submit button checks the five text fields in a fixed order.
 * Rechange then posts them and, on success, lowers the locally saved balance by the amount and
 * closes the screen.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;

public class ReChangeActivity extends BaseActivity {

    private TopBarView reChange_topBar;
    private EditText edit_bank_id;
    private EditText edit_open_bank;
    private EditText edit_name;
    private EditText edit_id_card;
    private EditText edit_rechange;
    private TextView all_rechange;
    private TextView remain_money;
    private Button btn_rechange;
    /**
     * Balance string read from the saved UserLoginBean in onCreate; all_rechange copies it
     * verbatim into the amount field, and it is not refreshed while the screen is open.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_change);
        // initView must run before the balance is shown, because it binds remain_money and
        // registers the click listeners.
        initView(savedInstanceState);
        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        money = userLoginInfo.getMoney();
        remain_money.setText("当前剩余学豆"+money+",");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reChange_topBar = (TopBarView) getViewById(R.id.reChange_topBar);
        edit_bank_id = (EditText) getViewById(R.id.edit_bank_id);
        edit_open_bank = (EditText) getViewById(R.id.edit_open_bank);
        edit_name = (EditText) getViewById(R.id.edit_name);
        edit_id_card = (EditText) getViewById(R.id.edit_id_card);
        edit_rechange = (EditText) getViewById(R.id.edit_rechange);
        all_rechange = (TextView) getViewById(R.id.all_rechange);
        remain_money = (TextView) getViewById(R.id.remain_money);
        btn_rechange = (Button) getViewById(R.id.btn_rechange);
        setListener();
        reChange_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"学豆提现");
    }

    @Override
    protected void setListener() {
        all_rechange.setOnClickListener(this);
        btn_rechange.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The balance is copied as-is, so the amount sent is exactly the stored string unless the
        // user edits it.
        if (id == R.id.all_rechange) {
            edit_rechange.setText(money);
        } else if (id == R.id.btn_rechange) {
            String open_bank = edit_open_bank.getText().toString();
            String bank_id = edit_bank_id.getText().toString();
            String name = edit_name.getText().toString();
            String id_card = edit_id_card.getText().toString();
            String rechange_money = edit_rechange.getText().toString();
            // The checks run in this order: bank branch, card number, name, amount, identity card.
            // Only the first empty field gets a toast and nothing is sent; Rechange is called only
            // when all five are non-empty.
            if (open_bank!=null&&!open_bank.equals("")) {
                if (bank_id!=null&&!bank_id.equals("")) {
                    if (name!=null&&!name.equals("")) {
                        if (rechange_money!=null&&!rechange_money.equals("")) {
                            if (id_card!=null&&!id_card.equals("")) {
                                Rechange(open_bank,bank_id,name,id_card,rechange_money);
                            }else{
                                showToast("请输入身份证号码");
                            }
                        }else{
                            showToast("请输入要提现的学豆数量");
                        }
                    }else{
                        showToast("请输入姓名");
                    }
                }else{
                    showToast("请输入银行卡号");
                }
            }else{
                showToast("请输入开户行");
            }
        }
    }

    /**
     * Builds the request body from the five form values under the server's field names. The map is
     * reordered by key before the call, and the result is handled on the thread chosen by
     * RxSchedulers.switchThread.
     */
    private void Rechange(String open_bank, String bank_id, String name, String id_card, String rechange_money) {
        HashMap<String,String> map = new HashMap<>();
        map.put("band_address",open_bank);
        map.put("band_number",bank_id);
        map.put("income_price",rechange_money);
        map.put("true_name",name);
        map.put("identity_card",id_card);
        BasicsApiEngine.getInstance().getApiService().rechange(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        showToast("提现成功");
                        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                        String money = userLoginInfo.getMoney();
                        // The stored balance is read again here instead of using the field. For
                        // example, a stored "150" minus an entered "50" gives 100.0, which
                        // String.valueOf turns into "100.0" before it is saved.
                        String num = String.valueOf(Double.valueOf(money) - Double.valueOf(rechange_money));
                        userLoginInfo.setMoney(num);
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
                        // The screen closes only after the new balance has been saved, so the next
                        // screen that reads UserInfoUtils sees the lowered value. On failure the
                        // server message is shown and the form stays open.
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        String message = e.getMessage();
                        showToast(message);
                    }
                });
    }
}
