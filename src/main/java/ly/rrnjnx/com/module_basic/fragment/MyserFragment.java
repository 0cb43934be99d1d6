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
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.MessageNumBean;
import ly.rrnjnx.com.module_basic.bean.UserBean;
import ly.rrnjnx.com.module_basic.ui.MyAttentionActivity;
import ly.rrnjnx.com.module_basic.ui.MySaveCourseActivity;
import ly.rrnjnx.com.module_basic.ui.MyselfClassesActivity;
import ly.rrnjnx.com.module_basic.ui.MyselfCourseActivity;
import ly.rrnjnx.com.module_basic.ui.MyselfWalletActivity;
import ly.rrnjnx.com.module_basic.ui.NewMessageListActivity;
import ly.rrnjnx.com.module_basic.ui.ProfileActivity;
import ly.rrnjnx.com.module_basic.ui.RechergeActivity;
import ly.rrnjnx.com.module_basic.ui.SetingActivity;

/**
 * 文件描述：我的
 */
public class MyserFragment extends LazyFragment {

    private TopBarView set_tb;
    private ImageView user_arrow0;
    private ImageView iv_myself_avatar;
    private TextView tv_myself_jingdou_value;
    private TextView tv_myself_nick;
    private RelativeLayout myself_setting;
    private RelativeLayout myself_courses;
    private RelativeLayout layout_myself_wallet;
    private RelativeLayout layout_myself_class;
    private RelativeLayout layout_myself_attention;
    private RelativeLayout layout_myself_collect;
    private RelativeLayout layout_myself_message;
    private RelativeLayout layout_profile_avatar;
    private TextView unread_message_number;
    private String max_news_id="";
    private TextView myself_rechange;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_myself);

        set_tb = (TopBarView) getViewById(R.id.set_tb);
        user_arrow0 = (ImageView) getViewById(R.id.user_arrow0);
        iv_myself_avatar = (ImageView) getViewById(R.id.iv_myself_avatar);
        tv_myself_jingdou_value = (TextView) getViewById(R.id.tv_myself_jingdou_value);
        tv_myself_nick = (TextView) getViewById(R.id.tv_myself_nick);

        set_tb.showTitle("我的");

        myself_setting = (RelativeLayout) getViewById(R.id.myself_setting);
        myself_courses = (RelativeLayout) getViewById(R.id.myself_courses);
        myself_rechange = (TextView) getViewById(R.id.myself_rechange);
        layout_myself_wallet = (RelativeLayout) getViewById(R.id.layout_myself_wallet);
        layout_myself_class = (RelativeLayout) getViewById(R.id.layout_myself_class);
        layout_myself_attention = (RelativeLayout) getViewById(R.id.layout_myself_attention);
        layout_myself_collect = (RelativeLayout) getViewById(R.id.layout_myself_collect);
        layout_myself_message = (RelativeLayout) getViewById(R.id.layout_myself_message);
        layout_profile_avatar = (RelativeLayout) getViewById(R.id.layout_profile_avatar);
        unread_message_number = (TextView) getViewById(R.id.unread_message_number);
        setListener();
        getUserInfo();
        max_news_id=SharedPrefsUtil.getValue(getActivity(), "max_news_id", "max_news_id","");
        getMessageNum();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        String userN = UserInfoUtils.getInstance().getUserLoginInfo().getUserN();
        String money = UserInfoUtils.getInstance().getUserLoginInfo().getMoney();
        tv_myself_nick.setText(userN);
        tv_myself_jingdou_value.setText(money);

        String avaUrl = UserInfoUtils.getInstance().getUserLoginInfo().getAvaUrl();
        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, getActivity(), avaUrl);

        max_news_id=SharedPrefsUtil.getValue(getActivity(), "max_news_id", "max_news_id","");
        getMessageNum();
        getUserInfo();
    }

    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        BasicsApiEngine.getInstance().getApiService().userinfo(params).compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<UserBean>>(getActivity()) {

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


                        userLoginInfo.setPhone(phone);
                        userLoginInfo.setSex(String.valueOf(sex));
                        userLoginInfo.setAvaUrl(small_img);
                        userLoginInfo.setMoney(""+left_xuedou);
                        userLoginInfo.setUserN(nick_name);
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);


                        tv_myself_nick.setText(nick_name);
                        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, getActivity(),
                                small_img);

                        tv_myself_jingdou_value.setText(left_xuedou);

                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }
    public void getMessageNum(){
        HashMap<String, String> map = new HashMap<>();
        map.put("max_news_id",max_news_id);
        BasicsApiEngine.getInstance().getApiService()
                .messageNum(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<MessageNumBean>>(getActivity()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<MessageNumBean> messageNumBeanResult) {
                if (messageNumBeanResult.getData().getNews_count().equals(String.valueOf(0))){
                    unread_message_number.setVisibility(View.GONE);
                }else {
                    unread_message_number.setVisibility(View.VISIBLE);
                    unread_message_number.setText(messageNumBeanResult.getData().getNews_count());
                }
            }

            @Override
            public void onFail(ApiException e) {
                showMsg(e.getMessage());
            }
        });
    }
    @Override
    protected void setListener() {
        super.setListener();
        layout_profile_avatar.setOnClickListener(this);
        myself_setting.setOnClickListener(this);
        myself_courses.setOnClickListener(this);
        layout_myself_wallet.setOnClickListener(this);
        layout_myself_class.setOnClickListener(this);
        layout_myself_attention.setOnClickListener(this);
        layout_myself_collect.setOnClickListener(this);
        layout_myself_message.setOnClickListener(this);
        myself_rechange.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.layout_profile_avatar) {
            ToActivityUtil.toNextActivity(getActivity(), ProfileActivity.class);

        } else if (i == R.id.myself_setting) {
            ToActivityUtil.toNextActivity(getActivity(), SetingActivity.class);

        } else if (i == R.id.myself_courses) {
            ToActivityUtil.toNextActivity(getActivity(), MyselfCourseActivity.class);

        } else if (i == R.id.layout_myself_wallet) {
            ToActivityUtil.toNextActivity(getActivity(), MyselfWalletActivity.class);

        } else if (i == R.id.layout_myself_class) {
            ToActivityUtil.toNextActivity(getActivity(), MyselfClassesActivity.class);

        } else if (i == R.id.layout_myself_attention) {
            ToActivityUtil.toNextActivity(getActivity(), MyAttentionActivity.class);

        } else if (i == R.id.layout_myself_collect) {
            ToActivityUtil.toNextActivity(getActivity(), MySaveCourseActivity.class);

        } else if (i == R.id.layout_myself_message) {
            ToActivityUtil.toNextActivity(getActivity(), NewMessageListActivity.class);

            //充值
        } else if (i == R.id.myself_rechange) {
            ToActivityUtil.toNextActivity(getActivity(), RechergeActivity.class);

        }
    }

}
