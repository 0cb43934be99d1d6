/*
 * Binds a list of HotLiveListBean entries into list rows. getView inflates main_home_recent_item
 * only when no recycled row is handed in, and caches that row's child views in a ReCentItemHolder
 * stored as the view's tag. It then fills the teacher, title, price, learner count and cover image
 * from the bean at that position. getCount and getItem read the constructor's list directly, so
 * the owner changes that list and then calls notifyDataSetChanged to refresh.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.HotLiveListBean;

public class ReCentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference from the constructor and must be non-null, because getCount calls size on
     * it.
     */
    private List<HotLiveListBean> hotLiveListBeans;

    public ReCentAdapter(Context context, List<HotLiveListBean> _listBeans) {
        this.mContext = context;
        this.hotLiveListBeans = _listBeans;
    }


    @Override
    public int getCount() {
        return hotLiveListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return hotLiveListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotLiveListBean hotLiveListBean = (HotLiveListBean) getItem(position);
        ReCentItemHolder holder;
        // Child lookups run once per inflated row; later binds of a recycled row take the holder
        // back from its tag instead.
        if (convertView == null) {
            // Inflating with a null parent means the root layout params declared in the XML are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_item, null);
            holder = new ReCentItemHolder();
            holder.vip_num_tv = (TextView) convertView.findViewById(R.id.vip_num_tv);
            holder.vip_price_tv = (TextView) convertView.findViewById(R.id.vip_price_tv);
            holder.vip_title = (TextView) convertView.findViewById(R.id.vip_title);
            holder.vip_img = (ImageView) convertView.findViewById(R.id.vip_img);
            holder.teacher_tv = (TextView) convertView.findViewById(R.id.teacher_tv);
            holder.course_yy_tv=(TextView)convertView.findViewById(R.id.course_yy_tv) ;
            convertView.setTag(holder);
        } else {
            holder = (ReCentItemHolder) convertView.getTag();
        }

        holder.teacher_tv.setText("主讲老师："+hotLiveListBean.getTeacher_name());
        holder.vip_title.setText(hotLiveListBean.getName());
        // getIs_free must not be null, since equals is called on it; only the exact string "1"
        // counts as free, and any other value takes the priced branch.
        if(hotLiveListBean.getIs_free().equals("1")){
            holder.vip_price_tv.setText("免费");
            // Both branches set visibility and colour explicitly, because a recycled row may still
            // carry the other branch's state.
            holder.course_yy_tv.setVisibility(View.GONE);
            holder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));
        }else{
            holder.course_yy_tv.setVisibility(View.VISIBLE);
            // For example, a price of 30 shows as 30 followed by the fixed unit label.
            holder.vip_price_tv.setText(hotLiveListBean.getPrice()+"学豆");
            holder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        holder.vip_num_tv.setText("学习人数："+hotLiveListBean.getView_num());
        // list_qst is the placeholder drawable passed along with the bean's image URL.
        GlideUtils.getInstance().setCommonPhoto(holder.vip_img, R.drawable.list_qst, mContext, hotLiveListBean.getImage_url(), false);
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById is not repeated on every bind.
     */
    class ReCentItemHolder {
        TextView vip_price_tv;
        TextView vip_num_tv;
        TextView vip_title;
        TextView teacher_tv;
        ImageView vip_img;
        TextView course_yy_tv;
    }
}
