/*
 * Shows a fixed about screen whose top bar carries a title and a back action that finishes the
 * activity.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_basic.R;

public class AboutOurActivity extends BaseActivity {
    private TopBarView topBarView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        // initView must run before the top bar is configured, because it is what assigns
        // topBarView; swapping the two lines would leave topBarView null on the next call.
        initView(savedInstanceState);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"关于我们");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = (TopBarView)getViewById(R.id.about_topBar);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


}
