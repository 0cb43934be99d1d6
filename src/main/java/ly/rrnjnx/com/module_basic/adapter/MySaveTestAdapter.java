/*
 * Lists saved test questions from SaveTestBean.CollectInfoBean entries, each row showing a
 * question-type label and the question stem text. The cancel button hands the row's position and
 * question id to the listener set through setOnBtnClickListener. Tapping the row serializes the
 * whole bean to JSON with GsonUtils and navigates through ARouter to /analysis/commonp. Rows are
 * recycled through a holder kept in the view tag, and labels and listeners are set again on each
 * bind.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wb.baselib.utils.GsonUtils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.SaveTestBean;

public class MySaveTestAdapter extends BaseAdapter {

    List<SaveTestBean.CollectInfoBean> collect_info;
    private Context mContext;

    public MySaveTestAdapter(List<SaveTestBean.CollectInfoBean> collect_info, Context mContext) {
        this.collect_info = collect_info;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return collect_info.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.my_save_test_item, null);
            viewHolder.quest_type_tv = (TextView) convertView.findViewById(R.id.quest_type_tv);
            viewHolder.quest_title_tv = convertView.findViewById(R.id.quest_title_tv);
            viewHolder.quest_cancel_btn = convertView.findViewById(R.id.quest_cancel_btn);
            viewHolder.quest_layout = convertView.findViewById(R.id.quest_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String ques_model = collect_info.get(position).getQues_model();
        // TextUtils.isEmpty covers both null and the empty string, so a missing model is shown
        // with the single-choice label.
        if (TextUtils.isEmpty(ques_model)) {
            ques_model = "0";
        }
        // Models "0", "1" and "2" select the single-choice, multiple-choice and
        // question-and-answer labels. Any other value sets no label, so the row keeps whatever
        // text it already had.
        if (ques_model.equals("0")) {
            viewHolder.quest_type_tv.setText("（单选题）");
        } else if (ques_model.equals("1")) {
            viewHolder.quest_type_tv.setText("（多选题）");
        } else if (ques_model.equals("2")) {
            viewHolder.quest_type_tv.setText("（问答题）");
        }
        viewHolder.quest_title_tv.setText(collect_info.get(position).getQues_stem_text());
        viewHolder.quest_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnBtnClickListener must be
                // called before a cancel button can be pressed.
                mOnBtnClickListener.onItemClick(position, collect_info.get(position).getId());
            }
        });
        viewHolder.quest_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveTestBean.CollectInfoBean collectInfoBean = collect_info.get(position);
                // isConmonAnswer is false only when the model is exactly "2": a model of "1" gives
                // true. A null model also gives true, because "2".equals(null) is false, which
                // matches the single-choice label shown for it.
                ARouter.getInstance().build("/analysis/commonp").withString("pjson", GsonUtils.GsonToString(collectInfoBean)).withBoolean("isConmonAnswer", !"2".equals(collectInfoBean.getQues_model())).navigation();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView quest_type_tv;
        TextView quest_title_tv;
        Button quest_cancel_btn;
        LinearLayout quest_layout;
    }

    private OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener clickListener) {
        mOnBtnClickListener = clickListener;
    }

    public interface OnBtnClickListener {
        void onItemClick(int position, String id);
    }


}
