package ly.rrnjnx.com.module_analysis.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.wb.baselib.fragment.LazyFragment;

import ly.rrnjnx.com.module_analysis.R;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;

/**
 * Analysis of a written-answer question: the stem, the user's answer when there is one, the
 * reference answer and the analysis.
 */
public class AnswerFragment extends LazyFragment {

    public static Fragment newInstance(QuestionListData data) {
        Bundle args = new Bundle();
        args.putParcelable("problemData", data);
        AnswerFragment fragment = new AnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.analysis_parse_item);
        QuestionListData data = getArguments().getParcelable("problemData");
        showCommon((View) getViewById(R.id.parse_root), data, "<font color=#3CBAC8>【问答题】</font>", "参考答案：");
    }

    /**
     * Fills the rows both analysis pages share. The user's answer row shows only for a question
     * loaded with the user's answers (user_answer present, "" when not answered).
     */
    static void showCommon(View root, QuestionListData data, String tag, String rightLabel) {
        TextView stem = (TextView) root.findViewById(R.id.parse_stem_tv);
        TextView user = (TextView) root.findViewById(R.id.parse_user_tv);
        TextView right = (TextView) root.findViewById(R.id.parse_right_tv);
        TextView analysis = (TextView) root.findViewById(R.id.parse_analysis_tv);
        stem.setText(Html.fromHtml(tag + data.getQues_stem_text()));
        if (data.getUser_answer() == null) {
            user.setVisibility(View.GONE);
        } else {
            user.setText("您的答案：" + (data.getUser_answer().trim().isEmpty() ? "未作答" : data.getUser_answer()));
        }
        right.setText(rightLabel + (data.getRight_answer() == null ? "" : data.getRight_answer()));
        analysis.setText(Html.fromHtml("解析：" + (data.getAnalysis() == null ? "暂无" : data.getAnalysis())));
    }
}
