/*
 * Backs an answer-sheet grid with one cell per question, labeled with its 1-based number. A cell
 * is marked selected when its question has a non-empty user answer. setModuleQuestions must run
 * before the grid asks for a count, because getCount reads the list directly. updateItemB changes
 * one visible cell in place without rebinding the grid.
 */
package ly.rrnjnx.com.module_questiontest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wb.baselib.view.MyGrideView;

import java.util.List;

import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_questiontest.R;

public class ProblemAnswerSheetAdapter extends BaseAdapter {
    private Context mContext;
    private List<QuestionListData> moduleQuestions;

    public ProblemAnswerSheetAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setModuleQuestions(List<QuestionListData> moduleQuestions) {
        this.moduleQuestions = moduleQuestions;
    }



    @Override
    public int getCount() {
        return moduleQuestions.size();
    }

    @Override
    public Object getItem(int i) {
        return moduleQuestions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ProblemAnswerSheetHoder hoder = null;
        if (convertView == null) {
            hoder = new ProblemAnswerSheetHoder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.questiontest_problem_answersheet_item, null);
            hoder.option = (TextView) convertView.findViewById(R.id.problemsheet_option_tv);
            convertView.setTag(hoder);
        } else {
            hoder = (ProblemAnswerSheetHoder) convertView.getTag();
        }
        hoder.option.setText((i + 1) + "");
        // A null or empty answer counts as unanswered: question 3 answered "B" shows "3" selected.
        if (moduleQuestions.get(i).getUser_answer()!=null&&!moduleQuestions.get(i).getUser_answer().equals("")){
            hoder.option.setSelected(true);
        }else{
            hoder.option.setSelected(false);
        }
        return convertView;
    }

    /**
     * Maps the adapter index to a child by subtracting the first visible position: with 8 first
     * visible, index 10 is child 2. An index before the window fails the check, and one past it
     * gets null from getChildAt, so both are skipped. The change lasts only until the cell is next
     * bound from the data.
     */
    public void updateItemB(int index, MyGrideView gridView, boolean isSelect) {
        int vistion = gridView.getFirstVisiblePosition();//获取第一个可见的item 的位置
        if (index - vistion >= 0) {
            View view = gridView.getChildAt(index - vistion);
            // 不在可见范围内的item没有对应的子View
            if (view != null) {
                TextView tv_op = (TextView) view.findViewById(R.id.problemsheet_option_tv);
                tv_op.setSelected(isSelect);
            }
        }
    }

    class ProblemAnswerSheetHoder {
        TextView option;
    }
}
