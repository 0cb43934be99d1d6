/*
 * Backs a list for a single question. Row 0 shows the stem with a type tag, and rows 1..n show the
 * answer options, all inflating the same item layout. Selected options are kept as row positions
 * in hashSet. setSelectOption seeds that set, the Oncl click handler edits it, and setAnswerView
 * redraws selection from it. Every selection change is reported through mCall, so setmCall must be
 * called before any option can be clicked.
 */
package ly.rrnjnx.com.module_questiontest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.HashSet;

import ly.rrnjnx.com.module_analysis.bean.AnswerItemList;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.call.ProblemSelectOptionCall;
import ly.rrnjnx.com.module_questiontest.view.AnswerOptionView;

public class KnortDoAdapter extends BaseAdapter {
    private Context mContext;
    private int ITEM_QUES = 1;
    private int ITEM_ANSWER = 2;
    /**
     * ListView needs view types below the type count, and types 1 and 2 fit under 3.
     */
    private int ITEM_COUNT = 3;
    private QuestionListData problemData;
    /**
     * A 0-based option index from setSelectOption, where -1 means none has been given.
     */
    private int selectOption = -1;
    /**
     * Holds 1-based row positions, matching getView's position, rather than option indexes.
     */
    private HashSet<Integer> hashSet;
    private ProblemSelectOptionCall mCall;

    public KnortDoAdapter(QuestionListData problemData, Context mContext) {
        this.problemData = problemData;
        this.mContext = mContext;
        this.hashSet = new HashSet<>();
    }

    public void setmCall(ProblemSelectOptionCall mCall) {
        this.mCall = mCall;
    }

    /**
     * Adds 1 to turn an option index into its row, since row 0 is the stem: index 2 marks row 3.
     * It adds to the set without clearing it and does not refresh the list.
     */
    public void setSelectOption(int selectOption) {
        this.selectOption = selectOption;
        hashSet.add(selectOption + 1);
    }

    @Override
    public int getCount() {
        // Without options the list still shows the stem row, and with n options it shows n+1 rows.
        if (problemData.getAnswer_item_list() == null || problemData.getAnswer_item_list().size() == 0) {
            return 1;
        } else {
            return problemData.getAnswer_item_list().size() + 1;
        }

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_QUES;
        } else {
            return ITEM_ANSWER;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        int types = getItemViewType(position);
        if (types == ITEM_QUES) {
            convertView = setQuesView(convertView, position);
        } else {
            convertView = setAnswerView(convertView, position);

        }
        return convertView;
    }


    /**
     * Prefixes the stem with a colored HTML tag for models "0", "1" and "2", while any other model
     * gets no tag. Models "1" and "2" also switch the view to the checkbox background.
     */
    private View setQuesView(View convertView, int position) {
        ProBlemQuesHolder hoder = null;
        if (convertView == null) {
            hoder = new ProBlemQuesHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.questiontest_problem_notop_item, null);
            hoder.optionView = convertView.findViewById(R.id.user_option);
            convertView.setTag(hoder);
        } else {
            hoder = (ProBlemQuesHolder) convertView.getTag();
        }
        String typeTitl = "";
        //        单选
        if (problemData.getQues_model().equals("0")) {
            typeTitl = "<font color=#3CBAC8>【单选题】</font>";
            //            多选
        } else if (problemData.getQues_model().equals("1")) {
            hoder.optionView.setTextBg(R.drawable.questiontest_checkbox_bg);
            typeTitl = "<font color=#3CBAC8>【多选题】</font>";
            //问答题
        } else if (problemData.getQues_model().equals("2")) {
            typeTitl = "<font color=#3CBAC8>【问答题】</font>";
            hoder.optionView.setTextBg(R.drawable.questiontest_checkbox_bg);
        }

        hoder.optionView.setHtmlTxtAndOptionTxt(typeTitl + problemData.getQues_stem_text(), 0, 0);

        return convertView;
    }

    private View setAnswerView(View convertView, int position) {
        ProBlemAnswerHolder hoder = null;
        if (convertView == null) {
            hoder = new ProBlemAnswerHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.questiontest_problem_notop_item, null);
            hoder.optionView = convertView.findViewById(R.id.user_option);
            convertView.setTag(hoder);
        } else {
            hoder = (ProBlemAnswerHolder) convertView.getTag();
        }
        if (selectOption + 1 == position) {
            hoder.optionView.setSelect(true);
        } else {
            hoder.optionView.setSelect(false);
        }
        // The set check runs last, so hashSet decides the row's final selected state.
        if (hashSet.contains(position)) {
            hoder.optionView.setSelect(true);
        } else {
            hoder.optionView.setSelect(false);
        }
        //        单选
        if (problemData.getQues_model().equals("0")) {
            hoder.optionView.setTextBg(R.drawable.problem_select_option);
            //            多选
        } else {
            hoder.optionView.setTextBg(R.drawable.questiontest_checkbox_bg);
        }
        hoder.optionView.SetBgAndTx();
        // Row position minus 1 gives the option index, because row 0 is the stem.
        hoder.optionView.setHtmlTxtAndOptionTxt(problemData.getAnswer_item_list().get(position - 1).getContent(), problemData.getAnswer_item_list().get(position - 1).getAnswer());
        // A new listener is bound on every bind, carrying this row's view, option and position. A
        // recycled view therefore reports the row it currently shows.
        hoder.optionView.setOnclick(new Oncl(hoder.optionView, problemData.getAnswer_item_list().get(position - 1), position));
        return convertView;
    }

    /**
     * Handles a click on one option row. An option with a null or empty answer shows a toast and
     * changes nothing. In single choice, a click on an already selected option is ignored;
     * otherwise the option is selected, the set is reduced to this position, and (answer, true) is
     * reported. Other models toggle the option, update the set and report (answer, false).
     * SetBgAndTx then refreshes the look.
     */
    class Oncl implements View.OnClickListener {

        private AnswerOptionView optionView;
        private AnswerItemList optionBean;
        private int postion;

        public Oncl(AnswerOptionView optionView, AnswerItemList optionBean, int position) {
            this.optionView = optionView;
            this.optionBean = optionBean;
            this.postion = position;
        }

        @Override
        public void onClick(View view) {
            if (optionBean.getAnswer() == null || optionBean.getAnswer().equals("")) {
                Toast.makeText(mContext, "该题目错误，请上报", Toast.LENGTH_LONG).show();
                return;
            }
            boolean isTo;
            if (problemData.getQues_model().equals("0")) {
                isTo = true;
                if (optionView.Select()) {
                    return;
                }
                optionView.setSelect(true);
                hashSet.clear();
                hashSet.add(postion);
                mCall.getSelectOption(optionBean.getAnswer(), isTo);
            } else {
                isTo = false;
                if (optionView.Select()) {
                    if (hashSet.contains(postion)) {
                        hashSet.remove(postion);
                    }
                    optionView.setSelect(false);
                    mCall.getSelectOption(optionBean.getAnswer(), isTo);
                } else {
                    optionView.setSelect(true);
                    hashSet.add(postion);
                    mCall.getSelectOption(optionBean.getAnswer(), isTo);
                }
            }
            optionView.SetBgAndTx();
        }
    }

    /**
     * Both row types inflate the same layout, so each holder only caches the option view for
     * reuse.
     */
    class ProBlemQuesHolder {
        AnswerOptionView optionView;
    }

    class ProBlemAnswerHolder {
        AnswerOptionView optionView;
    }
}
