/*
 * Opens a single question in a full-screen detail page. The question arrives as JSON in the
 * "pjson" extra and is parsed into QuestionListData. The "isConmonAnswer" flag, which defaults to
 * true, picks ParseNoTopicFragment; false picks AnswerFragment. onCreate sets the layout, finds
 * the top bar, and then runs initView and processLogic in that order.
 */
package ly.rrnjnx.com.module_analysis.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.GsonUtils;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_analysis.R;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_analysis.fragment.AnswerFragment;
import ly.rrnjnx.com.module_analysis.fragment.ParseNoTopicFragment;

@Route(path = "/analysis/commonp")
public class CommonParseActivity extends BaseActivity {
    private TopBarView stinfo_tb;
    private String pJson;
    private boolean isConmonAnswer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysis_parse_layout);
        // The top bar must be found before processLogic runs, because processLogic sets its back
        // button and title.
        stinfo_tb = (TopBarView) getViewById(R.id.stinfo_tb);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pJson = getIntent().getStringExtra("pjson");
        // When the extra is missing, the default of true selects ParseNoTopicFragment.
        isConmonAnswer = getIntent().getBooleanExtra("isConmonAnswer", true);
        // The fragment goes into R.id.container, and commitAllowingStateLoss lets the transaction
        // go through even if the activity state has already been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, isConmonAnswer ?
                ParseNoTopicFragment.newInstance(GsonUtils.parseJson(pJson, QuestionListData.class))
                : AnswerFragment.newInstance(GsonUtils.parseJson(pJson, QuestionListData.class))).commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        stinfo_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes this activity.
                finish();
            }
        }, "试卷详情");
    }
}
