/*
 * Shows the user's wallet: a balance from the user-info request and a list of recharge records
 * from the recharge request, plus a button that opens RechergeActivity. Both requests go through
 * BasicsApiEngine with RxSchedulers.switchThread, and their BaseObserver callbacks update the
 * views. initView must run before either request is sent, because the callbacks write to
 * tv_money_num, listView and multipleStatusView. Only the recharge reply switches the status view
 * around the list. The balance reply also writes the fetched profile into the stored login info.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.MyRechergeAdapter;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.MyselfCreditsData;
import ly.rrnjnx.com.module_basic.bean.RechergeBean;
import ly.rrnjnx.com.module_basic.bean.TeacherIncomeBean;
import ly.rrnjnx.com.module_basic.bean.UserBean;

/**
 * 我的钱包
 */
public class MyselfWalletActivity extends BaseActivity {

    private TopBarView top_bar_view;
    private TextView tv_money_num;
    private TextView tv_rechange;
    private List<TeacherIncomeBean.IncomeListBean> list = new ArrayList<>();
    private MultipleStatusView multipleStatusView;
    private List<MyselfCreditsData> mList;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_myself_wallet);
        // initView has to run before the requests below, since their callbacks write to the views
        // it looks up.
        initView(savedInstanceState);
        setListener();
        getStudentIncomeData();
        getUserInfo();
        // The loading view is the one left showing; only the recharge reply switches it to empty,
        // content or error.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        // Retry reloads only the recharge list, whose failure is what puts the status view into
        // its error state; the balance is not requested again.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStudentIncomeData();
            }
        });
        // The refresh layout is set up here rather than in initView, and pull-to-refresh reloads
        // only the recharge list.
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStudentIncomeData();
                // The indicator is closed as soon as the request is started, not when its reply
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, such as after RechergeActivity
        // closes, so a recharge made there shows in both the balance and the list.
        getUserInfo();
        getStudentIncomeData();
    }

    /**
     * Requests recharge records with an empty parameter map. The reply either shows the empty view
     * or builds a fresh adapter, and any failure shows the error view that the retry click listens
     * on.
     */
    private void getStudentIncomeData() {
        HashMap<String, String> params = new HashMap<>();
        BasicsApiEngine.getInstance().getApiService()
                .Recherge(params)
                .compose(RxSchedulers.<Result<RechergeBean>>switchThread())
                .subscribe(new BaseObserver<Result<RechergeBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<RechergeBean> rechergeBeanResult) {
                        List<RechergeBean.RechergeInfoBean> recherge_info = rechergeBeanResult.getData().getRecherge_info();
                        // A reply with no records shows the empty view instead of the list.
                        if (recherge_info.size() == 0) {
                            multipleStatusView.showEmpty();
                        } else {
                            multipleStatusView.showContent();
                            // A new adapter replaces the old one on every successful reply, so the
                            // list shows only the latest records.
                            MyRechergeAdapter myselfCreditsListAdapter = new MyRechergeAdapter(recherge_info);
                            listView.setAdapter(myselfCreditsListAdapter);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        multipleStatusView.showError();
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        top_bar_view = (TopBarView) getViewById(R.id.top_bar_view);
        tv_money_num = (TextView) getViewById(R.id.tv_money_num);
        tv_rechange = (TextView) getViewById(R.id.tv_rechange);
        listView = (ListView) getViewById(R.id.p_lv);

        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "我的钱包");
        // The status view is looked up here, and it must be set before onCreate calls its show
        // methods.
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
    }

    @Override
    protected void setListener() {
        tv_rechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(MyselfWalletActivity.this, RechergeActivity.class);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    public void showCreditList() {

    }


    /**
     * Fetches the profile, copies phone, sex, avatar, balance and nickname into the stored login
     * info, saves it, and then shows the balance. A failure leaves the shown balance unchanged and
     * only raises a toast.
     */
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        BasicsApiEngine.getInstance().getApiService()
                .userinfo(params)
                .compose(RxSchedulers.<Result<UserBean>>switchThread())
                .subscribe(new BaseObserver<Result<UserBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<UserBean> userBeanResult) {
                        UserBean.UserInfoBean userInfoBean = userBeanResult.getData().getUser_info();
                        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                        int sex = userInfoBean.getSex();
                        String nick_name = userInfoBean.getNick_name();
                        String small_img = userInfoBean.getSmall_img();
                        String phone = userInfoBean.getPhone();
                        String left_xuedou = userInfoBean.getLeft_xuedou();
                        //设置值
                        userLoginInfo.setPhone(phone);
                        // Sex arrives as an int and is stored as its decimal string; for example,
                        // 1 becomes "1".
                        userLoginInfo.setSex(String.valueOf(sex));
                        userLoginInfo.setAvaUrl(small_img);
                        userLoginInfo.setMoney(left_xuedou + "");
                        userLoginInfo.setUserN(nick_name);
                        //保存值
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
                        tv_money_num.setText(left_xuedou);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast("获取余额失败");
                    }
                });
    }
}
