/*
 * Shows one of three course-list fragments inside course_frame, chosen by a radio group, and opens
 * a MyChoosePopupWindow when choose_text is tapped. onCreate inflates course_info and calls
 * initview, which looks up the views, builds the fragment list, selects the first radio and shows
 * fragment 0, and only then registers the listeners. After that, each change of the checked radio
 * goes through onCheckedChanged to switchFragment, which shows the matching fragment and hides the
 * others in one transaction. The order of the fragments list is the shared contract: positions 0,
 * 1 and 2 must match the three radio ids.
 */
package com.example.module_course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.LoginBean;
import com.example.module_course.fragment.LiveFragment;
import com.example.module_course.fragment.TaoFragment;
import com.example.module_course.fragment.WeiFragment;
import com.example.module_course.utils.MyChoosePopupWindow;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.interfaces.IViewDelegate;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ClassUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.rrnjnx.com.module_course.R;

@Route(path = "/course/courseinfo")
public class CourseInfoActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

    private RadioGroup classChooseGroup;
    private RadioButton weiClassRadio;
    private RadioButton livingClassRadio;
    private RadioButton tcClassRadio;
    private TextView chooseText;
    private LinearLayout right;//左 或 右  右为选择界面

    private FrameLayout courseFrame;

    private String xueduanId = null;
    private String xuekeId = null;
    private String nianjiId = null;
    private String zhishidianId = null;
    private String leixingId = null;

    /**
     * The order here is the position used by switchFragment and onCheckedChanged: 0 is
     * weiFragment, 1 is liveFragment, 2 is taoFragment.
     */
    private List<Fragment> fragments;
    private WeiFragment weiFragment;
    private LiveFragment liveFragment;
    private TaoFragment taoFragment;
    private MyChoosePopupWindow myPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_info);
        // Must follow setContentView, because initview looks up its views in the course_info
        // layout.
        initview();
    }

    private void postLogin() {
        Map<String , String> map = new HashMap<>();
        map.put("phone","00000000000");
        map.put("password","YOUR_PASSWORD");

        CourseApiEngine.getInstance().getApiService().LoginUser(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<LoginBean>>(Utils.getContext())
                {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<LoginBean> loginBeanResult) {

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });

    }


    public  void initview(){

        classChooseGroup = (RadioGroup) getViewById(R.id.class_choose_group);
        weiClassRadio = (RadioButton) getViewById(R.id.wei_class_radio);
        livingClassRadio = (RadioButton) getViewById(R.id.living_class_radio);
        tcClassRadio = (RadioButton) getViewById(R.id.tc_class_radio);
        chooseText = (TextView) getViewById(R.id.choose_text);
        right = (LinearLayout) getViewById(R.id.menu_layout_right);
        chooseText.setOnClickListener(this);

        weiFragment = new WeiFragment();
        liveFragment =new LiveFragment();
        taoFragment = new TaoFragment();
        fragments = new ArrayList<>();
        fragments.add(weiFragment);
        fragments.add(liveFragment);
        fragments.add(taoFragment);

        // The first radio is checked before the change listener is attached below, so this check
        // does not reach onCheckedChanged; switchFragment(0) shows the first fragment directly
        // instead.
        classChooseGroup.check(R.id.wei_class_radio);
        switchFragment(0);

        classChooseGroup.setOnCheckedChangeListener(this);
        // Radio clicks reach onClick, which only acts on choose_text, so these listeners add no
        // behaviour; tab switching comes from the checked-change listener.
        weiClassRadio.setOnClickListener(this);
        livingClassRadio.setOnClickListener(this);
        tcClassRadio.setOnClickListener(this);

    }


    public void displayDialog(){
        // A new popup is built on each tap and replaces the previous reference.
        myPopupWindow = new MyChoosePopupWindow(this);
        myPopupWindow.showAtLocation((View) findViewById(R.id.drawer_layout), Gravity.RIGHT, 0, 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) { }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
       int id = view.getId();
       if (id == R.id.choose_text) {
           displayDialog();
       }
    }

    /**
     * Shows the fragment at position, adding it on first use, and hides every other added one in a
     * single transaction. A position outside 0..2 hides all added fragments.
     */
    public void switchFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); ++i) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                // A fragment is added only on its first selection; later selections show the
                // existing instance, so its state is kept and it is never added twice.
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.course_frame, fragment);
                }
            }
            else {
                // Fragments that were never selected are not added yet, so they are skipped.
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        // commit schedules the transaction, so the switch takes effect after this method returns.
        ft.commit();
    }

    /**
     * Maps the checked radio id to a fragment position; other ids are ignored. Example: checking
     * living_class_radio calls switchFragment(1), which adds LiveFragment on first use and hides
     * weiFragment.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.wei_class_radio) {
            switchFragment(0);
        } else if (i == R.id.living_class_radio) {
            switchFragment(1);
        } else if (i == R.id.tc_class_radio) {
            switchFragment(2);
        }
    }


    private BaseFragment getNewsFragment() {
        BaseFragment fragment = null;
        List<IViewDelegate> list = ClassUtils.getObjectsWithInterface(this, IViewDelegate.class, "ly.rrnjnx.com.module_course");
        if (list != null && !list.isEmpty()) {

            fragment = list.get(0).getFragment("");
        }
        return fragment;
    }


    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        i.getData();

    }

}
