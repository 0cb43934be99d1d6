/*
 * Shows a mixed list of courses and test papers, binding each CoursePaperListBean's image, name
 * and teacher into a recycled row. The is_course value picks the layout of a row. A course row
 * shows its price, learner count, teacher and the course_yy_tv view with a course badge. Any other
 * row hides those views and shows the paper badge. The list has no click handling; it only
 * displays.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.CoursePaperListBean;

public class StuTaskInfoListAdapter extends BaseAdapter {
    /**
     * Held by reference; changes made by the owner show up after notifyDataSetChanged.
     */
    private List<CoursePaperListBean> coursePaperListBeanList;
    private Context mContext;

    public StuTaskInfoListAdapter(List<CoursePaperListBean> coursePaperListBeanList, Context mContext) {
        this.coursePaperListBeanList = coursePaperListBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return coursePaperListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return coursePaperListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoursePaperListBean coursePaperListBean=(CoursePaperListBean)getItem(position);
        StuTaskInfoListHolder holder;
        if (convertView == null) {
            holder=new StuTaskInfoListHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.task_stutaskinfo_item,null);
            holder.vip_num_tv=convertView.findViewById(R.id.vip_num_tv);
            holder.vip_price_tv=convertView.findViewById(R.id.vip_price_tv);
            holder.vip_title=convertView.findViewById(R.id.vip_title);
            holder.vip_img=convertView.findViewById(R.id.vip_img);
            holder.teacher_tv=convertView.findViewById(R.id.teacher_tv);
            holder.course_yy_tv=convertView.findViewById(R.id.course_yy_tv);
            holder.type_img=convertView.findViewById(R.id.type_img);
            convertView.setTag(holder);
        } else {
            holder = (StuTaskInfoListHolder) convertView.getTag();
        }

        GlideUtils.getInstance().setCommonPhoto(holder.vip_img,R.drawable.list_qst,mContext,coursePaperListBean.getImage_url(),true);
        // A null teacher name shows "暂无" instead of the text "null" that string concatenation
        // would produce.
        if(coursePaperListBean.getTeacher_name()==null){
            holder.teacher_tv.setText("主讲老师：暂无");
        }else{
            holder.teacher_tv.setText("主讲老师："+coursePaperListBean.getTeacher_name());
        }
        holder.vip_title.setText(coursePaperListBean.getName());
        //is_course 0试卷 1,课程
        if(coursePaperListBean.getIs_course().equals("1")){
            // Only the exact string "1" counts as a course, and getIs_course must not return null
            // because equals is called on it. Both branches set every visibility they touch, which
            // recycled rows need: a view last used for a paper has teacher_tv gone and must show
            // it again here.
            holder.course_yy_tv.setVisibility(View.VISIBLE);
            holder.vip_price_tv.setVisibility(View.VISIBLE);
            // The price is shown with a unit suffix, e.g. 30 becomes "30学豆".
            holder.vip_price_tv.setText(coursePaperListBean.getPrice()+"学豆");
            holder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.type_img.setImageResource(R.drawable.course_img);
            holder.vip_num_tv.setVisibility(View.VISIBLE);
            holder.teacher_tv.setVisibility(View.VISIBLE);
            holder.vip_num_tv.setText("学习人数："+coursePaperListBean.getView_num());
        }else{
            // The hidden price and learner count keep whatever text an earlier course row left,
            // but that text is not visible.
            holder.teacher_tv.setVisibility(View.GONE);
            holder.course_yy_tv.setVisibility(View.GONE);
            holder.vip_price_tv.setVisibility(View.GONE);
            holder.type_img.setImageResource(R.drawable.qt_img);
            holder.vip_num_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class StuTaskInfoListHolder{
        ImageView vip_img,type_img;
        TextView vip_title,teacher_tv,course_yy_tv,vip_num_tv,vip_price_tv;

    }
}
