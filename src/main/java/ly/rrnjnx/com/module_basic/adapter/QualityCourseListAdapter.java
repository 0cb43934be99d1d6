/*
 * Binds the main_home_recent_item row layout, also used by QualityCourseAdapter, to
 * QualityCourseBean.DataBean.CourseListDataBean entries, showing teacher name, course name, price,
 * learner count and an image from image_url. getView inflates a row only when none is recycled,
 * keeps the six child views in a holder set as the view tag, then rebinds every field. The is_free
 * value picks the layout: "1" gives the free label in SpringGreen with course_yy_tv hidden.
 * Anything else gives the price plus the 学豆 unit in red with course_yy_tv shown.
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
import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;

public class QualityCourseListAdapter extends BaseAdapter {
    private Context mContext;
    private List<QualityCourseBean.DataBean.CourseListDataBean> hotLiveListBeans;

    public QualityCourseListAdapter(Context mContext, List<QualityCourseBean.DataBean.CourseListDataBean> hotLiveListBeans) {
        this.mContext = mContext;
        this.hotLiveListBeans = hotLiveListBeans;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since size() is called without a check.
        return hotLiveListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return  hotLiveListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QualityCourseBean.DataBean.CourseListDataBean hotLiveListBean = (QualityCourseBean.DataBean.CourseListDataBean) getItem(position);
        ReCentItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_item, null);
            holder = new ReCentItemHolder();
            holder.vip_num_tv = (TextView) convertView.findViewById(R.id.vip_num_tv);
            holder.vip_price_tv = convertView.findViewById(R.id.vip_price_tv);
            holder.vip_title = convertView.findViewById(R.id.vip_title);
            holder.vip_img = convertView.findViewById(R.id.vip_img);
            holder.teacher_tv = convertView.findViewById(R.id.teacher_tv);
            holder.course_yy_tv = convertView.findViewById(R.id.course_yy_tv);

            convertView.setTag(holder);
        } else {
            holder = (ReCentItemHolder) convertView.getTag();
        }
        holder.teacher_tv.setText("主讲老师："+hotLiveListBean.getTeacher_name());
        holder.vip_title.setText(hotLiveListBean.getName());
        // Both branches set text, colour and course_yy_tv visibility so a recycled row carries
        // nothing over from its last course. A non-free course priced 12 shows "12学豆". getIs_free
        // must return a non-null value because equals is called on it.
        if(hotLiveListBean.getIs_free().equals("1")){
            holder.vip_price_tv.setText("免费");
            holder.course_yy_tv.setVisibility(View.GONE);
            holder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));
        }else {
            holder.course_yy_tv.setVisibility(View.VISIBLE);
            holder.vip_price_tv.setText(hotLiveListBean.getPrice()+"学豆");
            holder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        holder.vip_num_tv.setText("学习人数："+hotLiveListBean.getView_num());
        // Passes true as the last argument, unlike the false used by QualityCourseAdapter.
        GlideUtils.getInstance().setCommonPhoto(holder.vip_img, R.drawable.list_qst, mContext, hotLiveListBean.getImage_url(), true);
        return convertView;
    }

    class ReCentItemHolder {
        TextView vip_num_tv;
        TextView vip_price_tv;
        TextView vip_title;
        ImageView vip_img;
        TextView teacher_tv;
        TextView course_yy_tv;
    }
}
