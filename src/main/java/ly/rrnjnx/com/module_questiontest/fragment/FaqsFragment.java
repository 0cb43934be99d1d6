/*
 * Shows one essay question, read from a Parcelable argument, with a colored 【问答题】 tag before its
 * stem. It reports the typed answer to the host through ProblemSelectOptionCall: every text change
 * reports the current text with flag false, while the next button reports with flag true. The host
 * Activity must implement that interface, because onAttach casts the context to it.
 */
package ly.rrnjnx.com.module_questiontest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.fragment.LazyFragment;

import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.call.ProblemSelectOptionCall;
import ly.rrnjnx.com.module_questiontest.view.AnswerOptionView;

public class FaqsFragment extends LazyFragment {

    //题目实体类
    private QuestionListData data;

    //题干展示
    private AnswerOptionView answerOptionView;

    //问答题作答区
    private EditText userda;

    //下一题
    private TextView next_test;

    //答案回调
    private ProblemSelectOptionCall mCall;

    //所有题的数量
    private String ItemCount;

    //当前所在题目
    private String currentPage;

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    /**
     * The total count and page index are stored as strings, e.g. size 12 becomes "12".
     */
    public static FaqsFragment newInsantce(QuestionListData moduleQuestion, int size, int currentPage) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("problemData", moduleQuestion);
        bundle.putString("problemSize", size + "");
        bundle.putString("currentPage", currentPage + "");
        FaqsFragment faqsFragment = new FaqsFragment();
        faqsFragment.setArguments(bundle);
        return faqsFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.questiontest_faqs_layout);
        answerOptionView = getViewById(R.id.user_option);
        userda = getViewById(R.id.userda);
        next_test = getViewById(R.id.next_test);
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getParcelable("problemData");
            ItemCount = bundle.getString("problemSize");
            currentPage = bundle.getString("currentPage");
        }
        String tag = "<font color=" + "#3CBAC8" + ">【问答题】" + "</font>";
        // Needs the problemData argument; without arguments data stays null and this call throws
        // NullPointerException.
        answerOptionView.setHtmlTxtAndOptionTxt(tag + data.getQues_stem_text(), 0, 0);
        next_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only answer is reported as "", and any other text is sent
                // untrimmed, e.g. " abc " keeps its spaces.
                if (TextUtils.isEmpty(userda.getText().toString().trim())) {
                    mCall.getSelectOption("", true);
                } else {
                    mCall.getSelectOption(userda.getText().toString(), true);
                }
            }
        });
        userda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on each edit, including clearing the field, which reports "".
                mCall.getSelectOption(s.toString(), false);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCall = (ProblemSelectOptionCall) context;
    }

}
