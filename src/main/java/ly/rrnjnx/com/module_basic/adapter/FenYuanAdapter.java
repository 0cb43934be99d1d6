/*
 * Lists CourseListData entries as course cards with title, teacher, learner count, price and cover
 * image. Rows are reused through a holder kept in the view tag. Each call rewrites every field,
 * including visibility and colour, because a recycled row still carries the values of the course
 * it showed before.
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
import ly.rrnjnx.com.module_basic.bean.CourseListData;

public class FenYuanAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseListData> hotLiveListBeans;
    public FenYuanAdapter(Context mContext, List<CourseListData> hotLiveListBeans){
        this.mContext=mContext;
        this.hotLiveListBeans=hotLiveListBeans;
    }
    @Override
    public int getCount() {
        // The list is held by reference and must not be null.
        return hotLiveListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return hotLiveListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseListData hotLiveListBean = (CourseListData) getItem(position);
        ReCentItemHolder holder=null;
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_item,null);
            holder =new ReCentItemHolder();
            holder.vip_num_tv= (TextView) convertView.findViewById(R.id.vip_num_tv);
            holder.vip_price_tv= (TextView) convertView.findViewById(R.id.vip_price_tv);
            holder.vip_title= (TextView) convertView.findViewById(R.id.vip_title);
            holder.vip_img= (ImageView) convertView.findViewById(R.id.vip_img);
            holder.teacher_tv= (TextView) convertView.findViewById(R.id.teacher_tv);
            holder.course_yy_tv= (TextView) convertView.findViewById(R.id.course_yy_tv);
            convertView.setTag(holder);
        }else {
            holder= (ReCentItemHolder) convertView.getTag();
        }
        // The teacher and learner-count labels put fixed text in front of the bean values, so a
        // null value shows as the text "null".
        holder.teacher_tv.setText("主讲老师："+hotLiveListBean.getTeacher_name());
        holder.vip_title.setText(hotLiveListBean.getName());
        // Only the exact string "1" counts as free, and getIs_free must not return null because
        // equals is called on it; any other value, such as "0", takes the paid branch.
        if (hotLiveListBean.getIs_free().equals("1")){
            holder.vip_price_tv.setText("免费");
            // Free courses hide course_yy_tv and show 免费 in green; the paid branch has to make it
            // visible again, since a recycled row may come from a free course.
            holder.course_yy_tv.setVisibility(View.GONE);
            holder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));
        }else {
            holder.course_yy_tv.setVisibility(View.VISIBLE);
            // A paid price is the bean's price followed by 学豆, so a price of 30 shows as 30学豆, in
            // red.
            holder.vip_price_tv.setText(hotLiveListBean.getPrice()+"学豆");
            holder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        holder.vip_num_tv.setText("学习人数："+hotLiveListBean.getView_num());
        GlideUtils.getInstance().setCommonPhoto(holder.vip_img, R.drawable.list_qst,
                mContext, hotLiveListBean.getImage_url(), true);
        return convertView;
    }
    class ReCentItemHolder{
        TextView vip_title;
        TextView teacher_tv;
        TextView vip_num_tv;
        TextView vip_price_tv;
        TextView course_yy_tv;
        ImageView vip_img;
    }
}
