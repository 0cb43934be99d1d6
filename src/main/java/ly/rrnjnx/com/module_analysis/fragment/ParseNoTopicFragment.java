/*
 * Builds the choice-question analysis page. newInstance parcels the question into the fragment
 * arguments, and onCreateViewLazy reads it back. It then fills the shared rows through
 * AnswerFragment.showCommon and appends one coloured TextView per option to parse_options_ll.
 */
package ly.rrnjnx.com.module_analysis.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.fragment.LazyFragment;

import ly.rrnjnx.com.module_analysis.R;
import ly.rrnjnx.com.module_analysis.bean.AnswerItemList;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;

/**
 * Analysis of a choice question: the stem, the options (right ones green, a wrong choice of the
 * user red), the user's answer when there is one, the right answer and the analysis.
 */
public class ParseNoTopicFragment extends LazyFragment {

    public static Fragment newInstance(QuestionListData data) {
        Bundle args = new Bundle();
        args.putParcelable("problemData", data);
        ParseNoTopicFragment fragment = new ParseNoTopicFragment();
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
        // Only model "1" is tagged as multiple choice. "0", null and any other value show the
        // single-choice tag.
        String tag = "1".equals(data.getQues_model()) ? "【多选题】" : "【单选题】";
        AnswerFragment.showCommon((View) getViewById(R.id.parse_root), data, "<font color=#3CBAC8>" + tag + "</font>", "正确答案：");
        LinearLayout options = getViewById(R.id.parse_options_ll);
        // Both answers are upper-cased so letters match in either case. Null becomes "", so
        // contains below finds nothing in it.
        String userAnswer = data.getUser_answer() == null ? "" : data.getUser_answer().toUpperCase();
        String rightAnswer = data.getRight_answer() == null ? "" : data.getRight_answer().toUpperCase();
        // A missing option list ends the method here, after the stem, answers and analysis are
        // already filled.
        if (data.getAnswer_item_list() == null)
            return;
        for (AnswerItemList item : data.getAnswer_item_list()) {
            TextView option = new TextView(getActivity());
            // Padding values are pixels, not dp, so the spacing changes with screen density.
            option.setPadding(0, 12, 0, 12);
            option.setText(Html.fromHtml(item.getAnswer() + ". " + item.getContent()));
            String letter = item.getAnswer() == null ? "" : item.getAnswer().toUpperCase();
            // An option is right when flagged "1" or when its letter occurs in right_answer. The
            // empty-letter guard matters because every string contains "", which would turn every
            // option without a letter green. For example, right answer "AC" makes A and C green.
            boolean right = "1".equals(item.getIstrueAnswer()) || (!letter.isEmpty() && rightAnswer.contains(letter));
            if (right) {
                option.setTextColor(Color.rgb(60, 180, 110));
            } else if (!letter.isEmpty() && userAnswer.contains(letter)) {
                option.setTextColor(Color.rgb(220, 20, 60));
            } else {
                option.setTextColor(Color.DKGRAY);
            }
            options.addView(option);
        }
    }
}
