/*
 * Shows a course package and lets the user collect it, buy it or open its courses. onCreate reads
 * the package id, name, picture and price from the Intent, then getData fetches the package detail
 * keyed by package_id. Its callback sets the study and collect button labels, which onClick later
 * reads as the only purchase and collect state. The first non-empty response sums the course
 * prices into price, fills the list and sets flag to 1. Later responses, from load-more or after a
 * purchase, only update the labels and the refresh state. Pull-to-refresh resets flag and price so
 * that the next response rebuilds everything.
 */
package com.example.module_course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.TaoInfoAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.BuyClassBean;
import com.example.module_course.bean.CollectBean;
import com.example.module_course.bean.QxCollectBean;
import com.example.module_course.bean.TaoInfoBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

@Route(path = "/course/tao_info")
public class TaoInfoActivity extends BaseActivity {
    private ImageView taoBackImage;
    private TextView taoNum;
    private TextView taoNumPrice;
    private ListView listView;
    private Button taoSc;
    private Button taoStudy;
    /**
     * Package id from the "id" extra; getData sends it as package_id, and Collect, QxCollect and
     * BuyClass send it as course_id.
     */
    private String id_2 = "";
    /**
     * Courses from the latest successful getData; null until the first response arrives.
     */
    private List<TaoInfoBean.CourseListBean> course_list;
    private List<TaoInfoBean.CourseListBean> list = new ArrayList<>();
    /**
     * 0 until the first non-empty list is rendered, then 1; only pull-to-refresh sets it back to
     * 0.
     */
    private int flag = 0;
    /**
     * Running total of the course prices as a decimal string, built up in getData from "0";
     * onClick treats a total of zero as a free package.
     */
    private String price = "0";
    private String name = "";
    /**
     * User role value from the stored login info; when it is "2", getData always labels the study
     * button 进入课堂.
     */
    private String sf;
    /**
     * Price from the "price" extra; it is compared with the user's balance before buying and
     * subtracted from that balance after a successful buy.
     */
    private String buyPrice = "";
    private String study_pic = "";
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_info);

        Intent intent = getIntent();
        id_2 = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        study_pic = intent.getStringExtra("pic");
        buyPrice = intent.getStringExtra("price");


        // Runs after setContentView so that the getViewById lookups find their views in
        // activity_tao_info.
        initView(savedInstanceState);
        // The three buttons route to onClick below.
        taoBackImage.setOnClickListener(this);
        taoSc.setOnClickListener(this);
        taoStudy.setOnClickListener(this);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Loading stays visible until getData's callback switches to content, empty or error.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                getData();
            }
        });
        getData();

        // 刷新框架
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the same package again and ends the load-more animation at once,
                // without waiting for the response; with flag at 1, a non-empty reply only shows
                // the no-more toast.
                getData();
                refreshLayout.finishLoadmore();
            }
        });
        // 刷新操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 设置初始值
                flag = 0;
                // The reset matters because getData adds to price: with courses priced 10 and 20
                // the first load gives "30.0", and a refresh without the reset would show "60.0".
                price = "0";
                getData();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taoBackImage = getViewById(R.id.tao_back);
        taoNum = getViewById(R.id.tao_num);
        taoNumPrice = getViewById(R.id.tao_num_price);
        listView = getViewById(R.id.p_lv);
        taoSc = getViewById(R.id.tao_sc_btn);
        taoStudy = getViewById(R.id.tao_study_btn);

        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        // Read once here; later changes to the stored role are not seen by this screen.
        sf = userLoginInfo.getSf();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tao_back) {
            finish();
        } else if (id == R.id.tao_sc_btn) {
            // The button label is the only collect state. It flips right away, and the server
            // result is reported as a toast; a failed collect flips it back.
            if ("加入收藏".equals(taoSc.getText().toString())) {
                Collect();
                taoSc.setText("取消收藏");
            } else {
                QxCollect();
                taoSc.setText("加入收藏");
            }
        } else if (id == R.id.tao_study_btn) {
            if (taoStudy.getText().equals("加入课堂")) {
                // Balance as kept in the local login info, parsed as a number below.
                String money = UserInfoUtils.getInstance().getUserLoginInfo().getMoney();
                // price is the summed course total from getData, so a zero total buys without a
                // dialog and flips the label at once, before the server answers.
                if (Double.valueOf(price) == 0) {
                    BuyClass();
                    taoStudy.setText("进入课堂");
                } else if ((Double.valueOf(buyPrice) <= Double.valueOf(money))) {
                    showMdDialog("温馨提示", "您确定使用" + buyPrice + "个学豆？", "确定", "取消", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            // Only the first dialog button buys; the label changes when BuyClass
                            // succeeds.
                            BuyClass();
                        }

                        @Override
                        public void onSecond() {

                        }
                    });
                } else {
                    showMdDialog("温馨提示", "您的学豆不足，请充值", "充值", " ", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            // Opens the recharge screen through its ARouter path; the second
                            // button does nothing.
                            ARouter.getInstance().build("/main/recherge").navigation();
                        }

                        @Override
                        public void onSecond() {

                        }
                    });
                }

            } else if (!course_list.isEmpty()) {
                // Any other label opens the first course of the package when course_list is
                // loaded and non-empty.
                ToActivityUtil.toNextActivity(Utils.getContext(), ClassInfoActivity.class, new String[]{"course_id"}, new Object[]{course_list.get(0).getId()});
            }
        }

    }

    /**
     * 加入收藏
     */
    private void Collect() {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", id_2);

        // The request map goes through ObjectUtils.sortMapByKey before sending, as in every
        // request in this class.
        CourseApiEngine.getInstance().getApiService().collect_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<CollectBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<CollectBean> collectBeanResult) {

                        showToast("收藏成功");
                    }

                    @Override
                    public void onFail(ApiException e) {

                        showToast(e.getMessage());
                        taoSc.setText("加入收藏");
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void QxCollect() {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", id_2);
        CourseApiEngine.getInstance().getApiService().qx_collect(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<QxCollectBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<QxCollectBean> qxCollectBeanResult) {

                        showToast("已取消收藏");
                    }

                    @Override
                    public void onFail(ApiException e) {

                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 获取数据
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("package_id", id_2);

        CourseApiEngine.getInstance().getApiService().taoinfo_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<TaoInfoBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<TaoInfoBean> taoInfoBeanResult) {

                        // Both flags are 0 when the user has not collected or bought the package;
                        // any other value counts as yes.
                        int had_collect = taoInfoBeanResult.getData().getHad_collect();
                        int had_buy = taoInfoBeanResult.getData().getHad_buy();
                        if (sf.equals("2")) {
                            taoStudy.setText("进入课堂");
                        } else {
                            if (had_buy == 0) {
                                taoStudy.setText("加入课堂");
                            } else {
                                taoStudy.setText("进入课堂");
                            }
                        }
                        if (had_collect == 0) {
                            taoSc.setText("加入收藏");

                        } else {
                            taoSc.setText("取消收藏");
                        }


                        // 获取课程列表
                        course_list = taoInfoBeanResult.getData().getCourse_list();
                        // Fewer than 10 courses is treated as the last page: stopRefresh(true)
                        // turns load-more off, while 10 or more leaves it on. Example: 7 courses
                        // disables load-more.
                        if (course_list.size() < 10) {
                            stopRefresh(true);

                        } else {
                            stopRefresh(false);
                        }


                        // An empty list shows the empty view even after a first render.
                        if (course_list.size() == 0) {
                            multipleStatusView.showEmpty();
                        } else if (flag == 0) {

                            for (TaoInfoBean.CourseListBean taoInfoList : course_list) {
                                // Each course price is parsed and added to the string total, so
                                // "0" plus prices "12.5" and "7" gives "19.5".
                                price = String.valueOf(Double.valueOf(price) + Double.valueOf(taoInfoList.getPrice()));
                            }

                            taoNumPrice.setText("￥" + price);
                            taoNum.setText("该套餐包含" + course_list.size() + "个视频");
                            multipleStatusView.showContent();
                            // A new adapter is built from course_list only on this first render.
                            TaoInfoAdapter taoInfoAdapter = new TaoInfoAdapter(course_list);
                            listView.setAdapter(taoInfoAdapter);
                            taoInfoAdapter.setOnItemClickListener(new TaoInfoAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String id) {

                                    // Opens ClassInfoActivity for the tapped course, passing its
                                    // id as course_id.
                                    ToActivityUtil.toNextActivity(TaoInfoActivity.this, ClassInfoActivity.class, new String[]{"course_id"}, new Object[]{id});
                                }
                            });

                            // Marks the first render as done, so later responses neither add the
                            // prices again nor rebuild the list.
                            flag = 1;
                        } else {

                            showToast("没有更多的内容");
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The error view appears only before the first render; later failures keep
                        // the content already shown.
                        if (flag == 0) {
                            multipleStatusView.showError();
                        }
                    }
                });
    }


    /**
     * 分页刷新
     */
    public void stopRefresh(boolean is) {

        // Ends both refresh animations; is true marks load-more finished and disables it, false
        // enables it again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

/**
 * 购买课程
 */
    public void BuyClass() {
        // Buys with id_2 as course_id. On success the stored balance is lowered by buyPrice and
        // saved, so the next balance check sees it: balance "50" and buyPrice "30" store "20.0".
        // getData then reloads; since flag is 1, it updates the labels and shows the no-more toast
        // but does not rebuild the list.
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", id_2);
        CourseApiEngine.getInstance().getApiService().buy_class(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<BuyClassBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<BuyClassBean> classBeanResult) {

                        showToast("购买成功");
                        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                        String money = userLoginInfo.getMoney();
                        String num = String.valueOf(Double.valueOf(money) - Double.valueOf(buyPrice));
                        userLoginInfo.setMoney(num);
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);

                        taoStudy.setText("进入课堂");
                        getData();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                    }
                });
    }
}
