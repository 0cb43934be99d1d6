/*
 * Lists questions with a type label, a stem text, a difficulty rating and an add or remove button,
 * and reuses row views through a holder kept in each view's tag. The adapter-wide isAdd switch
 * hides or shows the button on every row. A tap on a row's button reports the question id, the
 * position and the requested new state to the ChoseQtCall. updateItem sets a question's added flag
 * and repaints that row's icon directly when the row is visible.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.QuestionListData;
import ly.rrnjnx.com.module_task.call.ChoseQtCall;
import ly.rrnjnx.com.module_task.view.MyRatingBar;

public class ChoseQuestionTestAdapter extends BaseAdapter {

    private List<QuestionListData> questionListBeans;

    /**
     * Controls whether the add or remove button is shown at all. It is separate from each
     * question's own added flag.
     */
    private boolean isAdd = true;

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    private Context mContext;

    /**
     * Optional listener. While it is null, button taps do nothing.
     */
    private ChoseQtCall mCall;
    public void setmCall(ChoseQtCall mCall) {
        this.mCall = mCall;
    }

    public ChoseQuestionTestAdapter(List<QuestionListData> questionListBeans, Context mContext) {
        this.questionListBeans = questionListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return questionListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return questionListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QuestionListData questionListBean = (QuestionListData) getItem(position);

        ChoseQtHolder holder = null;
        if (convertView == null) {
            holder = new ChoseQtHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_qt_item, null);
            holder.task_title_tv = (TextView) convertView.findViewById(R.id.task_title_tv);
            holder.task_status_tv = (TextView) convertView.findViewById(R.id.task_status_tv);
            holder.pay_img = (ImageView) convertView.findViewById(R.id.pay_img);
            holder.mRatingBar = (MyRatingBar) convertView.findViewById(R.id.mRatingBar);
            convertView.setTag(holder);
        } else {
            holder = (ChoseQtHolder) convertView.getTag();
        }

        // Question model codes "0", "1" and "2" map to single choice, multiple choice and
        // question-and-answer labels. No other code sets the label.
        if (questionListBean.getQues_model().equals("0")){
            holder.task_status_tv.setText("单选");
        }else if (questionListBean.getQues_model().equals("1")){
            holder.task_status_tv.setText("多选");
        }else if (questionListBean.getQues_model().equals("2")){
            holder.task_status_tv.setText("问答");
        }
        holder.task_title_tv.setText(questionListBean.getQues_stem_text());

          // The difficulty level arrives as a string and is parsed to a float for the star
          // display, for example "3" becomes 3.0 stars. A non-numeric value throws
          // NumberFormatException.
          holder.mRatingBar.setStar(Float.parseFloat(questionListBean.getHard_level()));

        if (questionListBean.isAdd()){
            holder.pay_img.setImageResource(R.drawable.task_sc_img);
        }else {
            holder.pay_img.setImageResource(R.drawable.task_add_img);
        }
        holder.pay_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall == null){
                    return;
                }
                // The requested state is always the opposite of the current flag: true asks to add
                // the question and false asks to remove it.
                if (questionListBean.isAdd()) {
                    mCall.getQuestion(questionListBean.getId(),position,false);
                }else {
                    mCall.getQuestion(questionListBean.getId(),position,true);
                }
            }
        });
        // This is applied on every bind, so changing it through setAdd takes effect on the rows
        // drawn next.
        if (isAdd) {
            holder.pay_img.setVisibility(View.VISIBLE);
        }else {
            holder.pay_img.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void updateItem(int index, ListView mListView,boolean isAdd) {
        int potsion = mListView.getFirstVisiblePosition();
        // The model is changed before the visibility check, so rows that are off screen pick up
        // the new icon when they are bound again.
        questionListBeans.get(index).setAdd(isAdd);
        // The row must lie between the first and last visible positions. Then index minus the
        // first visible position gives the child view, for example index 9 with first 6 gives
        // child 3.
        if (index - potsion >=0 && index <= mListView.getLastVisiblePosition()) {
            View mView = mListView.getChildAt(index - potsion);
            ChoseQtHolder holder = (ChoseQtHolder) mView.getTag();
            holder.pay_img.setImageResource(R.drawable.task_sc_img);
            if (questionListBeans.get(index).isAdd()) {
                holder.pay_img.setImageResource(R.drawable.task_sc_img);
            }else {
                holder.pay_img.setImageResource(R.drawable.task_add_img);
            }
        }
    }

    /**
     * Caches a row's child views. It is stored in the view tag.
     */
    class ChoseQtHolder {
        TextView task_title_tv,task_status_tv;
        ImageView pay_img;
        MyRatingBar mRatingBar;
    }
}
