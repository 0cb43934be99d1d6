/*
 * Lists a teacher's earning records as course rows and passes a tapped row's course id back to the
 * owner. getView inflates teacher_earning_item using Utils.getContext and caches its views in a
 * ViewHolder tag. It binds the image, title, creation time, a one-character mark chosen by
 * getIs_tk, and the price. Like the other course rows, it attaches the click handler during
 * binding and only when a listener is already set, so setOnItemClickListener must be called before
 * the list is shown.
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
import ly.rrnjnx.com.module_basic.bean.TeacherEarningBean;

public class TeacherEarningAdapter extends BaseAdapter {
    private List<TeacherEarningBean.CourseListBean> course_list;


    public TeacherEarningAdapter(List<TeacherEarningBean.CourseListBean> course_list) {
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
            // Uses the context from Utils.getContext, so the constructor takes only the list.
            view = View.inflate(Utils.getContext(), R.layout.teacher_earning_item, null);
            viewHolder.layout =  view.findViewById(R.id.hf_class_layout);
            viewHolder.time =  view.findViewById(R.id.earning_time);
            viewHolder.classImage = view.findViewById(R.id.hf_class_image);
            viewHolder.classTitle = view.findViewById(R.id.hf_class_title);
            viewHolder.isFree = view.findViewById(R.id.hf_isfree);
            viewHolder.price = view.findViewById(R.id.hf_price);
            viewHolder.tv_tk =view.findViewById(R.id.tv_tk);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GlideUtils.getInstance().setCommonPhoto(viewHolder.classImage, R.drawable.zw_img, Utils.getContext(), course_list.get(i).getImage_url(), false);
        viewHolder.classTitle.setText(course_list.get(i).getName());
        // The creation time is shown exactly as the bean's string, with no formatting here.
        viewHolder.time.setText(course_list.get(i).getCreate_time());
        // getIs_tk is compared as an int: exactly 1 picks one mark and any other value picks the
        // other, and both paths set the text so a recycled row never keeps a stale mark.
        if (course_list.get(i).getIs_tk()==1){
            viewHolder.tv_tk.setText("推");
        }else {
            viewHolder.tv_tk.setText("做");
        }
        // getIs_free must not be null; exactly "1" hides isFree and shows the green free label,
        // and anything else shows isFree and a red price such as 30 plus the unit label.
        if (course_list.get(i).getIs_free().equals("1")) {
            viewHolder.isFree.setVisibility(View.GONE);
            viewHolder.price.setTextColor(Color.GREEN);
            viewHolder.price.setText("免费");
        } else {
            viewHolder.isFree.setVisibility(View.VISIBLE);
            viewHolder.price.setTextColor(Color.RED);
            viewHolder.price.setText(course_list.get(i).getPrice() + "学豆");
        }
        // While the listener is null nothing is attached, so rows bound before
        // setOnItemClickListener stay without a handler until they are bound again.
        if (mOnItemClickListener != null) {
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id comes from the bean at this row's position, captured through the
                    // final parameter.
                    mOnItemClickListener.onItemClick(view, course_list.get(i).getId());
                }
            });
        }
        return view;
    }

    /**
     * Caches the row's seven child views so lookups happen only when a row is inflated.
     */
    public class ViewHolder {
        TextView classTitle;
        TextView isFree;
        TextView price;
        ImageView classImage;
        LinearLayout layout;
        TextView time;
        TextView tv_tk;

    }

    /**
     * Receives the tapped row layout and the course id string, not a numeric position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
