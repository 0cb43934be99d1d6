/*
 * Builds the question-analysis pager. getItem picks a fragment class from the question's
 * ques_model and passes that question in. getCount gives one page per list element, so page i
 * always shows mLists.get(i).
 */
package ly.rrnjnx.com.module_analysis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_analysis.fragment.AnswerFragment;
import ly.rrnjnx.com.module_analysis.fragment.ParseNoTopicFragment;

/**
 * One analysis page per question: written answers (ques_model "2") in AnswerFragment, choice
 * questions in ParseNoTopicFragment.
 */
public class ParseAdapter extends FragmentStatePagerAdapter {
    /**
     * Stored by reference, not copied. Edits to the caller's list reach the pager only after the
     * adapter is told its data changed.
     */
    private List<QuestionListData> mLists;

    public ParseAdapter(FragmentManager fm, List<QuestionListData> lists) {
        super(fm);
        this.mLists = lists;
    }

    @Override
    public Fragment getItem(int i) {
        // "2".equals avoids a NullPointerException when ques_model is missing. Null and every
        // model other than "2" fall through to the choice page.
        if ("2".equals(mLists.get(i).getQues_model())) {
            return AnswerFragment.newInstance(mLists.get(i));
        }
        return ParseNoTopicFragment.newInstance(mLists.get(i));
    }

    @Override
    public int getCount() {
        return mLists.size();
    }
}
