/*
 * Turns a list of micro-course entries into list rows built from the weiclass_item layout, one row
 * per entry. getView reuses recycled rows through a ViewHolder kept in the row's tag and rebinds
 * image, title, learner count, teacher and price from the entry at that position. Each row's
 * layout gets a click handler that forwards the entry's id to the listener stored by
 * setOnItemClickListener.
 */
package com.example.module_course.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_course.bean.WeiClassBean;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.rrnjnx.com.module_course.R;

public class WeiClassAdapter extends BaseAdapter {
    //1、定义变量
    private List<WeiClassBean.CourseWeiList> course_list;

    //2、构造方法
    public WeiClassAdapter(List<WeiClassBean.CourseWeiList> course_list) {
        // Stored by reference; getCount and getView read the same list, so it must not shrink
        // between a count and the binds that follow it.
        this.course_list = course_list;
    }
    @Override
    public int getCount() {
        return course_list.size();
    }
    /**
     * Returns the position, not the entry, matching getItemId.
     */
    @Override
    public Object getItem(int position) { return position; }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WeiClassAdapter.ViewHolder viewHolder = null;
        // No recycled row: inflate weiclass_item and cache its children in a new holder attached
        // with setTag.
        if(convertView==null){
            viewHolder = new WeiClassAdapter.ViewHolder();
            convertView= View.inflate(Utils.getContext(), R.layout.weiclass_item,null);
            viewHolder.layout=(LinearLayout)convertView.findViewById(R.id.class_layout);
            viewHolder.classImage=(ImageView)convertView.findViewById(R.id.class_image);
            viewHolder.classTitle=(TextView)convertView.findViewById(R.id.class_title);
            viewHolder.lookNum=(TextView)convertView.findViewById(R.id.look_num);
            viewHolder.teacherName=(TextView)convertView.findViewById(R.id.teacher_name);
            viewHolder.isFree=(TextView)convertView.findViewById(R.id.isfree);
            viewHolder.price=(TextView)convertView.findViewById(R.id.price);
            convertView.setTag(viewHolder);
        }
        else{
            // Reused row: the holder attached when it was first inflated gives the child views
            // without another lookup.
            viewHolder = (WeiClassAdapter.ViewHolder)convertView.getTag();
        }
        // The placeholder drawable is passed along with the image URL, and every later field is
        // rewritten because recycled rows still show old data.
        GlideUtils.getInstance().setCommonPhoto(viewHolder.classImage,R.drawable.zw_image, Utils.getContext(),course_list.get(position).getImage_url(), false);
        viewHolder.classTitle.setText(course_list.get(position).getName());
        //数据可能为空，为空时显示默认文字
        if(course_list.get(position).getView_num()==null){
            // String concatenation with null would print null, so an absent count becomes 0.
            viewHolder.lookNum.setText("学习人数：0");
        }else{
            viewHolder.lookNum.setText("学习人数："+course_list.get(position).getView_num());
        }
        if(course_list.get(position).getTeacher_name()==null){
            // An absent teacher name shows the label alone.
            viewHolder.teacherName.setText("教师姓名：");
        }else{
            viewHolder.teacherName.setText("教师姓名："+course_list.get(position).getTeacher_name());
        }
        //两种价格的展示：1、免费；2、其他价格
        if(course_list.get(position).getIs_free().equals("1")){
            // Is_free equal to "1" hides the isFree label and shows 免费 in green.
            viewHolder.isFree.setVisibility(View.GONE);
            viewHolder.price.setTextColor(Color.GREEN);//字体颜色设置绿色
            viewHolder.price.setText("免费");
        }else{
            // Otherwise the label is shown and the price is red with the 学豆 suffix, e.g. "12"
            // becomes "12学豆"; setting both colour and visibility in each branch undoes what a
            // recycled row carried.
            viewHolder.isFree.setVisibility(View.VISIBLE);
            viewHolder.price.setTextColor(Color.RED);
            viewHolder.price.setText(course_list.get(position).getPrice()+"学豆");
        }
        // The handler is attached on every bind and reads mOnItemClickListener only at tap time,
        // so a listener set after rows are drawn still receives taps; the final position selects
        // the id of the entry this row was bound to.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 把点击的View和该条课程的id传给监听器
                mOnItemClickListener.onItemClick(v,course_list.get(position).getId());
            }
        });
        return convertView;
    }
    public class ViewHolder{
        LinearLayout layout;
        ImageView classImage;
        TextView classTitle,lookNum,teacherName,isFree,price;
    }
    /*
  定义接口
   */
    public interface OnItemClickListener {
        /**
         * Called with the tapped layout and the entry's id string.
         */
        void onItemClick(View view, String course_id);
    }
    /*
     * 定义一个OnItemClickListener变量
     */
    private WeiClassAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * 这里定义一个方法，方便外面的类来设置点击监听
     * @param onItemClickListener 传过来的实现了接口方法的对象
     */
    public void setOnItemClickListener(WeiClassAdapter.OnItemClickListener onItemClickListener) {
        // 传递进来的对象赋值给mOnItemClickListener，把对象保存起来
        mOnItemClickListener = onItemClickListener;
    }
}
