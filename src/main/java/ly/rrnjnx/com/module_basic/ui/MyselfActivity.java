/*
 * Shows the user's personal page, with a title bar and rows that open the profile, course, wallet
 * and class screens. onCreate calls initView, setListener and processLogic in that order; the
 * listeners need the rows that initView looks up. Every row uses the activity itself as its click
 * listener. onClick then dispatches on the clicked view's id and starts the matching activity.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_basic.R;

public class MyselfActivity extends BaseActivity {

    private TopBarView set_tb;
    private ImageView iv_myself_avatar;
    private ImageView user_arrow0;
    private RelativeLayout myself_setting;
    private RelativeLayout myself_courses;
    private RelativeLayout layout_myself_wallet;
    private RelativeLayout layout_myself_class;
    private RelativeLayout layout_profile_avatar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_fragment_myself);
        set_tb = getViewById(R.id.set_tb);
        user_arrow0 = (ImageView) getViewById(R.id.user_arrow0);
        iv_myself_avatar = (ImageView) getViewById(R.id.iv_myself_avatar);
        set_tb.showTitle("我的");
        myself_setting = getViewById(R.id.myself_setting);
        myself_courses = getViewById(R.id.myself_courses);
        layout_myself_wallet = getViewById(R.id.layout_myself_wallet);
        layout_myself_class = getViewById(R.id.layout_myself_class);
        layout_profile_avatar = getViewById(R.id.layout_profile_avatar);
    }

    @Override
    protected void setListener() {
        // Each row passes this activity as its handler, so every tap arrives in onClick below.
        myself_setting.setOnClickListener(this);
        myself_courses.setOnClickListener(this);
        layout_myself_wallet.setOnClickListener(this);
        layout_myself_class.setOnClickListener(this);
        layout_profile_avatar.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click before the id is checked.
        super.onClick(v);
        int id = v.getId();
        // The settings row and any id without a branch open nothing.
        if (id == R.id.layout_profile_avatar) {
            ToActivityUtil.toNextActivity(this, ProfileActivity.class);
        } else if (id == R.id.myself_setting) {
            // settings entry has no action here
        } else if (id == R.id.myself_courses) {
            ToActivityUtil.toNextActivity(this, MyselfCourseActivity.class);
        } else if (id == R.id.layout_myself_wallet) {
            ToActivityUtil.toNextActivity(this, MyselfWalletActivity.class);
        } else if (id == R.id.layout_myself_class) {
            ToActivityUtil.toNextActivity(this, MyselfClassesActivity.class);
        }
    }
}
