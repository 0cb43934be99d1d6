/*
 * Shows the content of a NewsListBean, passed as the Parcelable extra "newsListBean", in a text
 * view under a top bar with a back button and a title. All setup runs in onCreate, which calls
 * processLogic itself after the views are bound.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.NewsListBean;

public class MessageInfoActivity extends BaseActivity {
    private TopBarView msg_tb;
    private TextView course_list_lvf;
    private NewsListBean newsListBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_messageinfo_layout);
        msg_tb = getViewById(R.id.msg_tb);
        course_list_lvf = getViewById(R.id.course_list_lvf);
        // The screen needs this extra; its content text is shown directly.
        newsListBean = getIntent().getParcelableExtra("newsListBean");
        course_list_lvf.setText(newsListBean.getContent());
        // Called only after the views are bound, since processLogic sets up msg_tb.
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The back action closes this screen.
        msg_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"消息详情");
    }
}
