/*
 * Renders a teacher's courses as rows and passes a tapped row's course id back to the owner.
 * getView inflates teacher_course_item using Utils.getContext, caches the views in a ViewHolder
 * tag, and binds the image, title and price. It attaches a click handler to the row layout only if
 * a listener was already set through setOnItemClickListener, so the listener has to be set before
 * rows are bound.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.TeacherCourseBean;

public class TeacherCourseAdapter extends BaseAdapter {
    private List<TeacherCourseBean.CourseListBean> course_list;


    public TeacherCourseAdapter(List<TeacherCourseBean.CourseListBean> course_list) {
        this.course_list = course_list;
    }

    @Override
    public int getCount() {
        return course_list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Uses the context from Utils.getContext, so the adapter holds no Context of its own.
            view = View.inflate(Utils.getContext(), R.layout.teacher_course_item, null);
            viewHolder.layout =  view.findViewById(R.id.hf_class_layout);
            viewHolder.classImage = view.findViewById(R.id.hf_class_image);
            viewHolder.classTitle = view.findViewById(R.id.hf_class_title);
            viewHolder.isFree = view.findViewById(R.id.hf_isfree);
            viewHolder.price = view.findViewById(R.id.hf_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GlideUtils.getInstance().setCommonPhoto(viewHolder.classImage, R.drawable.zw_img, Utils.getContext(), course_list.get(i).getImage_url(), false);
        viewHolder.classTitle.setText(course_list.get(i).getName());
        // Free only when getIs_free is exactly "1": the isFree view is hidden and the price shows
        // the free label in green. Otherwise the isFree view is shown and the price reads, for
        // example, 30 plus the unit label in red.
        if (course_list.get(i).getIs_free().equals("1")) {
            viewHolder.isFree.setVisibility(View.GONE);
            viewHolder.price.setTextColor(Color.GREEN);
            viewHolder.price.setText("免费");
        } else {
            viewHolder.isFree.setVisibility(View.VISIBLE);
            viewHolder.price.setTextColor(Color.RED);
            viewHolder.price.setText(course_list.get(i).getPrice() + "学豆");
        }
        // The check runs at bind time: a listener set later reaches a row only when that row is
        // bound again, and while it is null no handler is attached.
        if (mOnItemClickListener != null) {
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parameter is final so the anonymous handler can read it; the listener
                    // receives the course id string from the bean, not the row position.
                    mOnItemClickListener.onItemClick(view, course_list.get(i).getId());
                }
            });
        }
        return view;
    }


    /**
     * Child views are found once at inflation and reused on every later bind of the same row.
     */
    public class ViewHolder {
        TextView classTitle;
        TextView teacherName;
        TextView isFree;
        TextView lookNum;
        TextView price;
        ImageView classImage;
        LinearLayout layout;
    }

    /**
     * Receives the tapped row layout and the id of the course shown in that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
