/*
 * Shows one question in a divider-free ListView backed by KnortDoAdapter and passes each option
 * the user picks up to the host activity. newInstance packs the question, the total count and the
 * page index into arguments, and onCreateViewLazy unpacks them and builds the adapter. It then
 * wires the adapter's callback, so setListener needs mAdapter to exist first. onAttach runs before
 * the view is built and stores the host as the callback target.
 */
package ly.rrnjnx.com.module_questiontest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.adapter.KnortDoAdapter;
import ly.rrnjnx.com.module_questiontest.call.ProblemSelectOptionCall;

public class KnortNoTopicFragment extends LazyFragment{

    private ListView mListview;
    private KnortDoAdapter mAdapter;
    private QuestionListData data;
    private List<Integer> selectOption;
    private String ItemCount,currentPage;//当前的条目总数
    private ProblemSelectOptionCall mCall;//options回调

    /**
     * size and currentPage are stored as strings, so 12 and 3 become "12" and "3" under the keys
     * read back in onCreateViewLazy.
     */
    public static KnortNoTopicFragment newInstance(QuestionListData moduleQuestion, int size, int currentPage) {
        Bundle args = new Bundle();
        args.putParcelable("problemData",moduleQuestion);
        args.putString("problemSize", size+"");
        args.putString("currentPage", currentPage+"");
        KnortNoTopicFragment fragment = new KnortNoTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.questiontest_commonqt_dx);
        //数据处理
        Bundle arguments = getArguments();
        // With no arguments every field stays null, and the adapter receives a null question.
        if(arguments != null){
            data = arguments.getParcelable("problemData");
            ItemCount = arguments.getString("problemSize");
            currentPage = arguments.getString("currentPage");
        }
        mListview = getViewById(R.id.problem_lv);
        mAdapter = new KnortDoAdapter(data, getActivity());
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        selectOption = new ArrayList<>();
        setListener();
    }


    @Override
    public boolean isLazyFragment() {
        return false;
    }


    @Override
    protected void setListener() {
        mAdapter.setmCall(new ProblemSelectOptionCall() {
            @Override
            public void getSelectOption(String option, boolean isMoreOption) {
                // Only multi-choice picks are marked in the adapter here, through StrUtils.getAToZ
                // and a redraw; single picks go straight to the delayed forward below.
                if(isMoreOption){
                    mAdapter.setSelectOption(StrUtils.getAToZ(option));
                    mAdapter.notifyDataSetChanged();
                }
                //延时200毫秒再回调
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCall.getSelectOption(option,isMoreOption);
                    }
                }, 200);

            }
        });
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement ProblemSelectOptionCall, or this cast throws
        // ClassCastException.
        mCall = (ProblemSelectOptionCall) activity;
    }

}
