/*
 * Builds the teacher's own page lazily. Views are looked up once when the page is first built, and
 * click handlers send each row to its screen. Every resume fills the header from the stored login
 * and then asks the server for fresh values. A successful reply both rewrites the stored login
 * through UserInfoUtils and redraws the header, so the next resume starts from the new values; a
 * failed reply leaves both as they were.
 */
package ly.rrnjnx.com.module_basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.UserBean;
import ly.rrnjnx.com.module_basic.ui.MyselfClassesActivity;
import ly.rrnjnx.com.module_basic.ui.NewMessageListActivity;
import ly.rrnjnx.com.module_basic.ui.ProfileActivity;
import ly.rrnjnx.com.module_basic.ui.SetingActivity;
import ly.rrnjnx.com.module_basic.ui.TeacherCourseActivity;
import ly.rrnjnx.com.module_basic.ui.TeacherWalletActivity;

/**
 * 文件描述：我的（老师）. Same header as the student's MyserFragment (avatar, nick, 学豆 balance,
 * refreshed from getUserInfo); the rows lead to the teacher's screens: courses, classes, wallet,
 * messages and settings.
 */
public class MyserTeacherFragment extends LazyFragment {

    /**
     * These view fields stay null until onCreateViewLazy looks them up; onResumeLazy and the
     * server callback both read them.
     */
    private TopBarView set_tb;
    private ImageView iv_myself_avatar;
    private TextView tv_myself_jingdou_value;
    private TextView tv_myself_nick;
    private RelativeLayout layout_profile_avatar;
    private RelativeLayout myself_courses;
    private RelativeLayout layout_myself_class;
    private RelativeLayout layout_myself_wallet;
    private RelativeLayout layout_myself_message;
    private RelativeLayout myself_setting;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before any getViewById call below, since those calls look up
        // views in it.
        setContentView(R.layout.main_fragment_myself_teacher);
        set_tb = (TopBarView) getViewById(R.id.set_tb);
        iv_myself_avatar = (ImageView) getViewById(R.id.iv_myself_avatar);
        tv_myself_jingdou_value = (TextView) getViewById(R.id.tv_myself_jingdou_value);
        tv_myself_nick = (TextView) getViewById(R.id.tv_myself_nick);
        layout_profile_avatar = (RelativeLayout) getViewById(R.id.layout_profile_avatar);
        myself_courses = (RelativeLayout) getViewById(R.id.myself_courses);
        layout_myself_class = (RelativeLayout) getViewById(R.id.layout_myself_class);
        layout_myself_wallet = (RelativeLayout) getViewById(R.id.layout_myself_wallet);
        layout_myself_message = (RelativeLayout) getViewById(R.id.layout_myself_message);
        myself_setting = (RelativeLayout) getViewById(R.id.myself_setting);
        set_tb.showTitle("我的");
        // Wires the rows only after every row view has been looked up; any earlier, the fields
        // would still be null.
        setListener();
    }

    /**
     * Shows the stored login at once, then refreshes it from the server, each time the page comes
     * back to the front (for instance after a withdrawal lowered the balance).
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reads the cached login synchronously, so the header shows values at once while the
        // request below is in flight.
        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        tv_myself_nick.setText(userLoginInfo.getUserN());
        // The balance is kept as text, so it is shown exactly as stored, without formatting.
        tv_myself_jingdou_value.setText(userLoginInfo.getMoney());
        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, getActivity(), userLoginInfo.getAvaUrl());
        getUserInfo();
    }

    private void getUserInfo() {
        // The request carries no parameters of its own; an empty map is still passed because
        // userinfo takes one.
        HashMap<String, String> params = new HashMap<>();
        BasicsApiEngine.getInstance().getApiService().userinfo(params).compose(RxSchedulers.<Result<UserBean>>switchThread())
                .subscribe(new BaseObserver<Result<UserBean>>(getActivity()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<UserBean> userBeanResult) {
                        // The reply's user record is the single source for both the stored login
                        // and the header below.
                        UserBean.UserInfoBean userInfoBean = userBeanResult.getData().getUser_info();
                        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                        userLoginInfo.setPhone(userInfoBean.getPhone());
                        // sex arrives as an int and is stored as its decimal text, so 2 becomes
                        // "2" and a missing sex is stored as "0".
                        userLoginInfo.setSex(String.valueOf(userInfoBean.getSex()));
                        userLoginInfo.setAvaUrl(userInfoBean.getSmall_img());
                        // If left_xuedou is null, the concatenation stores the text "null" rather
                        // than a null reference.
                        userLoginInfo.setMoney("" + userInfoBean.getLeft_xuedou());
                        userLoginInfo.setUserN(userInfoBean.getNick_name());
                        // The next onResumeLazy reads these saved values, so the header shows them
                        // at once next time.
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);

                        tv_myself_nick.setText(userInfoBean.getNick_name());
                        tv_myself_jingdou_value.setText(userInfoBean.getLeft_xuedou());
                        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, getActivity(),
                                userInfoBean.getSmall_img());
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each row sends its click to this fragment, and onClick tells the rows apart by view id.
        layout_profile_avatar.setOnClickListener(this);
        myself_courses.setOnClickListener(this);
        layout_myself_class.setOnClickListener(this);
        layout_myself_wallet.setOnClickListener(this);
        layout_myself_message.setOnClickListener(this);
        myself_setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The ids are compared in an if/else chain rather than a switch, which works even when R
        // ids are not compile-time constants, as in library modules.
        int i = view.getId();
        // An id with no branch here, such as a view the base class listens to, opens nothing.
        if (i == R.id.layout_profile_avatar) {
            ToActivityUtil.toNextActivity(getActivity(), ProfileActivity.class);
        } else if (i == R.id.myself_courses) {
            ToActivityUtil.toNextActivity(getActivity(), TeacherCourseActivity.class);
        } else if (i == R.id.layout_myself_class) {
            ToActivityUtil.toNextActivity(getActivity(), MyselfClassesActivity.class);
        } else if (i == R.id.layout_myself_wallet) {
            ToActivityUtil.toNextActivity(getActivity(), TeacherWalletActivity.class);
        } else if (i == R.id.layout_myself_message) {
            ToActivityUtil.toNextActivity(getActivity(), NewMessageListActivity.class);
        } else if (i == R.id.myself_setting) {
            ToActivityUtil.toNextActivity(getActivity(), SetingActivity.class);
        }
    }
}
