/*
 * Lists courses, showing each course's cover, title, learner count, teacher name and either a free
 * label or a price. Rows are recycled through a public ViewHolder kept in the view tag, and every
 * field is rebound on each getView call. When a listener is registered, tapping a row's layout
 * reports that course's id, name, price text and image URL through OnItemClickListener. The
 * displayed strings, including fallbacks for missing counts and teacher names, are built here from
 * the WeiClassBean list.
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

public class TaoClassAdapter extends BaseAdapter {
    private List<WeiClassBean.CourseWeiList> course_list;
    private OnItemClickListener mOnItemClickListener;

    public TaoClassAdapter(List<WeiClassBean.CourseWeiList> course_list) {
        this.course_list = course_list;
    }

    @Override
    public int getCount() {
        return course_list.size();
    }

    @Override
    public Object getItem(int i) {
        // This returns the position, not the course bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(Utils.getContext(), R.layout.taoclass_item, null);
            holder.layout = (LinearLayout) view.findViewById(R.id.tao_layout);
            holder.classImage = (ImageView) view.findViewById(R.id.tao_class_image);
            holder.classTitle = (TextView) view.findViewById(R.id.tao_class_title);
            holder.lookNum = (TextView) view.findViewById(R.id.tao_look_num);
            holder.teacherName = (TextView) view.findViewById(R.id.tao_teacher_name);
            holder.isFree = (TextView) view.findViewById(R.id.tao_isfree);
            holder.price = (TextView) view.findViewById(R.id.tao_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The cover URL is passed to GlideUtils together with the zw_image drawable and a false
        // flag.
        GlideUtils.getInstance().setCommonPhoto(holder.classImage, R.drawable.zw_image, Utils.getContext(), course_list.get(i).getImage_url(), false);
        holder.classTitle.setText(course_list.get(i).getName());
        // A null view count is shown as 0 rather than as the text "null".
        if (course_list.get(i).getView_num() == null) {
            holder.lookNum.setText("学习人数：" + "0");
        } else {
            holder.lookNum.setText("学习人数：" + course_list.get(i).getView_num());
        }

        // A null teacher name shows only the label, with nothing after it.
        if (course_list.get(i).getTeacher_name() == null) {
            holder.teacherName.setText("教师姓名：");
        } else {
            holder.teacherName.setText("教师姓名：" + course_list.get(i).getTeacher_name());
        }

        // is_free must not be null. "1" hides the isFree view and shows 免费 in green. Any other
        // value shows isFree, and the price in red followed by 学豆, for example price 30 gives
        // "30学豆".
        if (course_list.get(i).getIs_free().equals("1")) {
            holder.isFree.setVisibility(View.GONE);
            holder.price.setTextColor(Color.GREEN);
            holder.price.setText("免费");
        } else {
            holder.isFree.setVisibility(View.VISIBLE);
            // 0xFFFF0000 is an ARGB int for fully opaque red.
            holder.price.setTextColor(0xFFFF0000);
            holder.price.setText(course_list.get(i).getPrice() + "学豆");
        }
        // The handler goes on the row's tao_layout, not on the whole item view, and only rows
        // bound after setOnItemClickListener receive it.
        if (mOnItemClickListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Joining the price with "" turns it into a String. A null price becomes the
                    // text "null".
                    mOnItemClickListener.onItemClick(view, course_list.get(i).getId(),
                            course_list.get(i).getName(),
                            "" + course_list.get(i).getPrice(),
                            course_list.get(i).getImage_url());
                }
            });
        }
        return view;
    }

    public class ViewHolder {
        LinearLayout layout;
        ImageView classImage;
        TextView classTitle;
        TextView lookNum;
        TextView teacherName;
        TextView isFree;
        TextView price;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        /**
         * The price arrives as display text, not as a number, and the id and image URL are passed
         * exactly as the bean holds them.
         */
        void onItemClick(View view, String id, String name, String price, String imageUrl);
    }

}
