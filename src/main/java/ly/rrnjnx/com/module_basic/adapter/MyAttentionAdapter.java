/*
 * Shows the teachers the user follows, from a list held by reference. getView reuses row views
 * through a holder kept in each row's tag, loads the avatar through GlideUtils and wires the row's
 * button to the listener from setOnBtnClickListener. The adapter never removes a row itself. The
 * listener's owner gets the position and teacher id and must update the list and refresh the
 * adapter.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.MyAttentionBean;

/**
 * Followed teachers: avatar, name and an unfollow button reported through the listener with the
 * row position and the teacher id.
 */
public class MyAttentionAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount calls size() without the null check that
     * ParseSheetAdapter makes.
     */
    private List<MyAttentionBean.TeacherListBean> list;
    private Context mContext;
    private OnBtnClickListener mOnBtnClickListener;

    public MyAttentionAdapter(List<MyAttentionBean.TeacherListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AttentionHolder holder;
        // On first use the row is inflated and its three views are cached in a holder set as the
        // tag. Recycled rows read that holder back instead of searching the view tree again.
        if (convertView == null) {
            holder = new AttentionHolder();
            convertView = View.inflate(mContext, R.layout.main_attention_item, null);
            holder.attention_pic = (ImageView) convertView.findViewById(R.id.attention_pic);
            holder.attention_name = (TextView) convertView.findViewById(R.id.attention_name);
            holder.attention_btn = (Button) convertView.findViewById(R.id.attention_btn);
            convertView.setTag(holder);
        } else {
            holder = (AttentionHolder) convertView.getTag();
        }
        final MyAttentionBean.TeacherListBean bean = list.get(position);
        GlideUtils.getInstance().setRoundPhoto(holder.attention_pic, R.drawable.user_tx_qst, mContext, bean.getSmall_img());
        holder.attention_name.setText(bean.getName());
        // A fresh listener replaces the previous one on every bind. A recycled row therefore
        // reports its current position and bean, both captured here as final values.
        holder.attention_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at click time. A listener set after the list is shown still
                // receives taps, and taps are dropped while none is set.
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onItemClick(position, bean.getTeacher_id());
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps a single listener, so a later call replaces the earlier one and null turns the buttons
     * off.
     */
    public void setOnBtnClickListener(OnBtnClickListener clickListener) {
        mOnBtnClickListener = clickListener;
    }

    class AttentionHolder {
        ImageView attention_pic;
        TextView attention_name;
        Button attention_btn;
    }

    public interface OnBtnClickListener {
        void onItemClick(int position, String id);
    }
}
