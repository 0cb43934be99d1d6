/*
 * Pages through a question list followed by one answer-sheet page. Positions 0 to size-1 each
 * build a fragment for one question: ques_model "2" gets the Q&A fragment and every other model
 * gets the choice fragment. Each of these fragments receives the list size and its 1-based number.
 * The last position builds the answer sheet over the whole list, passing questType and questId
 * through.
 */
package ly.rrnjnx.com.module_questiontest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.fragment.AnswerSheetFragment;
import ly.rrnjnx.com.module_questiontest.fragment.FaqsFragment;
import ly.rrnjnx.com.module_questiontest.fragment.KnortNoTopicFragment;

public class KnortAdapter extends FragmentStatePagerAdapter {
    private List<QuestionListData> mLists;
    private String questId;
    private int questType;

    public KnortAdapter(FragmentManager fm, List<QuestionListData> lists, String questId, int questType) {
        super(fm);
        this.mLists = lists;
        this.questId = questId;
        this.questType = questType;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment mFragment;
        if (i < mLists.size()) {
            //非答题卡
            if (mLists.get(i).getQues_model().equals("2")) {
//                问答题
                mFragment = FaqsFragment.newInsantce(mLists.get(i), mLists.size(), i + 1);
            } else {
//                选择题
                mFragment = KnortNoTopicFragment.newInstance(mLists.get(i), mLists.size(), i + 1);
            }

        } else {
            //答题卡
            mFragment = AnswerSheetFragment.newInstance(mLists, questType, questId);
        }
        return mFragment;
    }

    @Override
    public int getCount() {
        // The extra page is the answer sheet, so an empty list still yields one page.
        return mLists.size() + 1;
    }
}
