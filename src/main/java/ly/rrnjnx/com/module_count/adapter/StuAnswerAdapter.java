/*
 * Shows each of a student's answers as a numbered cell whose background and text colour reflect
 * the result code in its QuestionListBean. Cells are numbered from 1 by position, so the list's
 * order decides each question's number. Holders cache the single TextView through setTag.
 */
package ly.rrnjnx.com.module_count.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.rrnjnx.com.module_count.R;
import ly.rrnjnx.com.module_count.bean.QuestionListBean;

public class StuAnswerAdapter extends BaseAdapter {
    private List<QuestionListBean> questionListBeanList;
    private Context mContext;

    public StuAnswerAdapter(List<QuestionListBean> questionListBeanList, Context mContext) {
        this.questionListBeanList = questionListBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return questionListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StuAswerHolder holder;
        // getItem returns the list element itself, so the cast to QuestionListBean holds.
        QuestionListBean questionListBean = (QuestionListBean) getItem(position);
        if (null == convertView) {
            holder = new StuAswerHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_stuanswer_item, null);
            holder.answer = ((TextView) convertView.findViewById(R.id.answer_tv));
            convertView.setTag(holder);
        } else {
            holder = ((StuAswerHolder) convertView.getTag());
        }
        //isRight   0 未作答  1正确  2错误
        if (questionListBean.getIs_right() == 0) {
            // Unanswered cells get black text, and both answered states get white text over their
            // own backgrounds. A code other than 0, 1 or 2 sets neither, so a recycled cell keeps
            // the style it had before.
            holder.answer.setBackgroundResource(R.drawable.count_problem_select_no);
            holder.answer.setTextColor(Color.BLACK);
        } else if (questionListBean.getIs_right() == 1) {
            holder.answer.setBackgroundResource(R.drawable.count_problem_select_right);
            holder.answer.setTextColor(Color.WHITE);
        } else if (questionListBean.getIs_right() == 2) {
            holder.answer.setBackgroundResource(R.drawable.count_problem_select_error);
            holder.answer.setTextColor(Color.WHITE);
        }
        // The number is set for every code. For example, position 4 shows 5, and the appended ""
        // keeps setText from reading the int as a resource id.
        holder.answer.setText(position + 1 + "");
        return convertView;
    }

    class StuAswerHolder {
        TextView answer;
    }
}
