/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, phone, password and school
 * grade. Values are first filled from the locally stored login record in UserInfoUtils, and
 * onResume then refreshes the nickname and asks the server for the display name and grade name.
 * Avatar changes check permissions, offer camera or gallery, and pass the resulting image path to
 * the presenter; SuccessData then stores and shows the returned image URL. Sex and grade edits are
 * sent to the server and also written straight into the local login record, so other screens
 * reading that record see them at once.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.wb.baselib.activity.HiPermission;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.GradlePicker;
import com.wb.baselib.view.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.GradeBean;
import ly.rrnjnx.com.module_basic.bean.UserBean;
import ly.rrnjnx.com.module_basic.bean.UserInfoData;
import ly.rrnjnx.com.module_basic.mvp.contract.ProfileContranct;
import ly.rrnjnx.com.module_basic.mvp.presenter.ProfilePresenter;
import ly.rrnjnx.com.module_basic.utils.FileUtils;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class ProfileActivity extends MvpActivity<ProfilePresenter> implements ProfileContranct.ProfileView {
    private static final String TAG = "ProfileActivity";
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;
    /**
     * Camera output file, set before the capture intent starts and read back in onActivityResult;
     * it is kept in the saved-state bundle so a recreated activity still knows the path.
     */
    private File img = null;
    private RelativeLayout layout_myself_avatar;
    private RelativeLayout layout_user_profile_nick;
    private RelativeLayout layout_profile_phone;
    private TextView tv_profile_phone;
    private ImageView iv_myself_avatar;
    private TextView tv_user_profile_nick;
    private RelativeLayout layout_profile_pwd;
    private RadioButton rb_sex_man;
    private RadioButton rb_sex_woman;
    private String name;
    /**
     * Phone number from the local login record, cached in initView so the password and phone
     * screens can be opened with it.
     */
    private String phone;
    private String targetPhone;

    private TextView tv_user_profile_id_name;
    private RelativeLayout layout_profile_gradle;
    private TextView tv_user_profile_gradle;
    private TopBarView set_tb;

    @Override
    protected ProfilePresenter onCreatePresenter() {
        return new ProfilePresenter(this);
    }

    Bundle mBundle;

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early when the views are not bound yet, since the lines below write into them.
        if(tv_user_profile_nick == null){
           return;
        }

        //获取本地存储信息
        UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();

        // The nickname is re-read from the local store on every resume, so a name saved by another
        // screen shows without a server call.
        String userN = loginInfo.getUserN();
        tv_user_profile_nick.setText(userN);

        getUserInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_profile);
        set_tb = getViewById(R.id.set_tb);
        iv_myself_avatar = getViewById(R.id.iv_myself_avatar);
        tv_user_profile_nick = getViewById(R.id.tv_user_profile_nick);
        rb_sex_man = getViewById(R.id.rb_sex_man);
        rb_sex_woman = getViewById(R.id.rb_sex_woman);
        layout_myself_avatar = getViewById(R.id.layout_profile_avatar);
        layout_user_profile_nick = getViewById(R.id.layout_profile_nick);
        layout_profile_phone = getViewById(R.id.layout_profile_phone);
        layout_profile_pwd = getViewById(R.id.layout_profile_pwd);
        tv_profile_phone = getViewById(R.id.tv_profile_phone);

        tv_user_profile_id_name = getViewById(R.id.tv_user_profile_id_name);
        //学段年级
        layout_profile_gradle = getViewById(R.id.layout_profile_gradle);
        tv_user_profile_gradle = getViewById(R.id.tv_user_profile_gradle);

        // Only the man button has a listener: checked sends "1", unchecked sends "2". Each change
        // goes to the server through ReviseSex and is also saved into the local login record
        // without waiting for the server reply.
        rb_sex_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ReviseSex("1");
                    UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                    loginInfo.setSex("1");
                    UserInfoUtils.getInstance().saveLoginInfo(loginInfo);
                } else {
                    ReviseSex("2");
                    UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                    loginInfo.setSex("2");
                    UserInfoUtils.getInstance().saveLoginInfo(loginInfo);
                }
            }
        });

        //数据填充
        //获取本地存储信息
        UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();

        //头像
        String avaUrl = loginInfo.getAvaUrl();
        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, this, avaUrl);
        //学段年级仅在身份为 "1" 时显示
        if (!"1".equals(loginInfo.getSf())) {
            layout_profile_gradle.setVisibility(View.GONE);
        } else {
            layout_profile_gradle.setVisibility(View.VISIBLE);
        }
        //昵称
        tv_user_profile_nick.setText(loginInfo.getUserN());
        //性别
        if (loginInfo.getSex().equals("1")) {
            rb_sex_man.setChecked(true);
        } else {
            rb_sex_woman.setChecked(true);
        }
        //手机号
        phone = loginInfo.getPhone();
        tv_profile_phone.setText(phone);
    }

    @Override
    protected void setListener() {
        layout_myself_avatar.setOnClickListener(this);
        layout_user_profile_nick.setOnClickListener(this);
        layout_profile_pwd.setOnClickListener(this);
        layout_profile_phone.setOnClickListener(this);
        layout_profile_gradle.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        set_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "个人设置");
    }

    @Override
    public void onClick(View v) {
        // Dispatches row clicks by view id; these ids are the rows registered in setListener.
        int id = v.getId();
        //头像
        if (id == R.id.layout_profile_avatar) {
            checkPri();
        //昵称
        } else if (id == R.id.layout_profile_nick) {
            ToActivityUtil.toNextActivity(this, UpdateNickActivity.class);
        //修改密码
        } else if (id == R.id.layout_profile_pwd) {
            String[] keys = {"phone"};
            // The password screen gets the cached phone under the key "phone"; the phone screen
            // below uses the same key.
            ToActivityUtil.toNextActivity(this, UpdataPwdActivity.class, keys, new String[]{phone});
        } else if (id == R.id.layout_profile_phone) {
            ToActivityUtil.toNextActivity(this, UpdatePhone01Activity.class, new String[]{"phone"}, new String[]{phone});
        //设置学段年级
        } else if (id == R.id.layout_profile_gradle) {
            // The presenter loads the grade list and is expected to answer through
            // showGradleSelectDialog.
            mPresenter.getGradleInfo();
        }
    }

    /**
     * Asks for camera and storage read access together; the chooser opens only from onFinish,
     * while closing the permission dialog just shows a toast.
     */
    private void checkPri() {
        List<PermissionItem> permissonItemList = new ArrayList<PermissionItem>();
        permissonItemList.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissonItemList.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读写SD卡", R.drawable.permission_ic_camera));
        HiPermission.create(this)
                .permissions(permissonItemList)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Toast.makeText(ProfileActivity.this, "拒绝权限无法使用,如果使用请打开相应权限!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        openXc();
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                    }

                    @Override
                    public void onGuarantee(String permisson, int position) {
                    }
                });
    }

    private void openXc() {
        final List<String> array = new ArrayList<>();
        array.add("拍照");
        array.add("相册");
        StyledDialog.buildIosSingleChoose(array, new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                switch (position) {
                    case 0://拍照
                        // The file is created before the camera starts, because the camera writes
                        // the photo into the URI given as EXTRA_OUTPUT rather than returning it.
                        img = FileUtils.createImageFile();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri contentUri = FileProvider.getUriForFile(ProfileActivity.this, "ly.rrnjnx.com.newzby.fileprovider", img);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img));
                        }
                        startActivityForResult(intent, CAMERA_REQUEST);
                        break;
                    case 1://相册
                        Intent intent1 = new Intent(Intent.ACTION_PICK);
                        intent1.setType("image/*");
                        startActivityForResult(intent1, GALLERY_REQUEST);
                        break;
                }
            }
        }).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the pending camera path survives the activity being destroyed
        // while the camera app is in front.
        outState.putSerializable("img", img);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        img = (File) savedInstanceState.getSerializable("img");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST:
                // -1 is Activity.RESULT_OK; a cancelled capture or pick leaves the avatar
                // unchanged.
                if (resultCode == -1) {
                    // The photo is read from the path chosen in openXc, since the camera intent
                    // returns no image data here.
                    mPresenter.updAvatar(img.getPath());
                }
                break;
            case GALLERY_REQUEST:
                if (resultCode == -1) {
                    // The gallery returns a content URI, which FileUtils.getImg turns into a path
                    // before upload.
                    mPresenter.updAvatar(FileUtils.getImg(this, data.getData()));
                }
                break;
        }
    }


    //性别修改
    public void ReviseSex(String sex) {
        // Request parameters are sex plus the stored grade id as nianji_id, with "0" sent when no
        // grade id is stored or it is null. The map is passed through ObjectUtils.sortMapByKey
        // before the call. The request runs on the scheduler pair from RxSchedulers.switchThread;
        // success is ignored and only a failure shows its message.
        final HashMap<String, String> map = new HashMap<>();
        map.put("sex", sex);
        UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        String gradleId = loginInfo.getGradleId();
        if (TextUtils.isEmpty(gradleId)){
            map.put("nianji_id", "0");
        }else{
            map.put("nianji_id", gradleId);
        }

        BasicsApiEngine.getInstance().getApiService().revisesex(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result result) {

                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void showErrorMsg(String msg) {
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

    @Override
    public void SuccessData(UserInfoData userInfo) {
        // Runs after the presenter's avatar upload succeeds; the returned small image URL replaces
        // the stored avatar URL and is loaded into the round avatar view.
        showErrorMsg("上传成功！");
        //获取本地存储信息
        UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        //头像
        String avaUrl = userInfo.getSmall_img();
        loginInfo.setAvaUrl(avaUrl);
        UserInfoUtils.getInstance().saveLoginInfo(loginInfo);

        UserInfoUtils.getInstance().getUserLoginInfo();
        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, this, avaUrl);
    }

    @Override
    public void showGradleSelectDialog(List<GradeBean> gradleList) {
        // Picking a grade sends its id to the server through the presenter, saves the grade name
        // and id into the local login record, so ReviseSex later sends that id, updates the label,
        // and posts the picked GradeBean on RxBus for any subscriber.
        GradlePicker<GradeBean> picker = new GradlePicker<GradeBean>(this, gradleList);
        picker.setOnItemPickListener(new GradlePicker.OnItemPickListener<GradeBean>() {
            @Override
            public void onItemPicked(int index, GradeBean itemBean) {
                mPresenter.reviseGradle(itemBean.getId());
                //获取本地存储信息
                UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                //年级名称
                loginInfo.setGradleName(itemBean.getName());
                //年级ID
                loginInfo.setGradleId(itemBean.getId());
                UserInfoUtils.getInstance().saveLoginInfo(loginInfo);
                //页面变化
                tv_user_profile_gradle.setText(itemBean.getName());
                RxBus.getDefault().post(itemBean);
            }
        });
        picker.show();
    }


    /**
     * Loads the server-side profile with no parameters; on success it fills the display name and
     * grade labels, and a failure leaves them as they are with no message.
     */
    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();

        BasicsApiEngine.getInstance()
                .getApiService()
                .userinfo(map)
                .compose(RxSchedulers.<Result<UserBean>>switchThread())
                .subscribe(new BaseObserver<Result<UserBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<UserBean> result) {
                        UserBean.UserInfoBean data = result.getData().getUser_info();
                        String name = data.getName();
                        tv_user_profile_id_name.setText(name);
                        String nianji_name = data.getNinaji_name();
                        tv_user_profile_gradle.setText(nianji_name);

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

}
