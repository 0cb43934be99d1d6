/*
 * Lists courses that can be chosen, each with an image, a name, a price and an add or remove
 * button, and reuses row views through a holder kept in each view's tag. Tapping the button does
 * not change any data here. It passes the row position, the course id and the opposite of the
 * current added flag to the ChoseListCall. upDateItem lets a caller set a course's added flag and
 * repaint only that row's icon while the row is on screen, without rebinding the whole list.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.CourseListData;
import ly.rrnjnx.com.module_task.call.ChoseListCall;

public class ChoseCourseListAdapter extends BaseAdapter {

    private List<CourseListData> courseListDataList;
    private Context mContext;
    /**
     * Optional listener. While it is null, button taps are ignored.
     */
    private ChoseListCall mCall;
    public void setmCall(ChoseListCall mCall) {
        this.mCall = mCall;
    }
    public ChoseCourseListAdapter(List<CourseListData> courseListDataList, Context mContext) {
        this.courseListDataList = courseListDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseListDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseListDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CourseListData courseListData = (CourseListData) getItem(position);

        // The holder is created only when a fresh row is inflated. Recycled rows get it back from
        // the view tag, which skips repeated findViewById calls.
        SelectCourseListHolder holder = null;
        if (convertView == null) {
            holder = new SelectCourseListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_course_selectcourse_item, null);
            holder.vip_title = (TextView) convertView.findViewById(R.id.vip_title);
            holder.vip_img = (ImageView) convertView.findViewById(R.id.vip_img);
            holder.vip_delect_tv = (ImageView) convertView.findViewById(R.id.vip_delect_tv);
            holder.course_yy_tv = (TextView) convertView.findViewById(R.id.course_yy_tv);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (SelectCourseListHolder) convertView.getTag();
        }

        holder.vip_title.setText(courseListData.getName());
        GlideUtils.getInstance().setCommonPhoto(holder.vip_img, R.drawable.list_qst, mContext, courseListData.getImage_url(), true);

        // Any is_free value other than "1" counts as paid. Both branches set visibility and
        // colour, so a recycled row never keeps settings from another course.
        if (courseListData.getIs_free().equals("1")) {
            holder.price.setText("免费");
            holder.course_yy_tv.setVisibility(View.GONE);
            holder.price.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));

        } else {
            holder.course_yy_tv.setText("平台使用费");
            holder.course_yy_tv.setVisibility(View.VISIBLE);
            // For example, a price of 30 is shown as "30学豆".
            holder.price.setText(courseListData.getPrice() + "学豆");
            holder.price.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // The added flag picks the icon. It is set on every bind because the view may be recycled.
        if (courseListData.isAdd()){
            holder.vip_delect_tv.setImageResource(R.drawable.task_sc_img);
        }else {
            holder.vip_delect_tv.setImageResource(R.drawable.task_add_img);
        }

        holder.vip_delect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall ==null){
                    return;
                }
                // The position and the data item are captured when the row is bound. The listener
                // is replaced on each bind, so it always refers to the course the row currently
                // shows.
                mCall.userAddOrDelectCourse(position, courseListData.getId(), !courseListData.isAdd());
            }
        });

        return convertView;
    }
    /**
     * The model flag is updated even when the row is off screen, so the next getView shows the
     * right icon.
     */
    public void upDateItem(ListView mListView, boolean isAdd, int index) {
        int postion = mListView.getFirstVisiblePosition();

        courseListDataList.get(index).setAdd(isAdd);

        // The list index is turned into a child index relative to the first visible row. For
        // example, with first visible 5 and index 7, child 2 is updated, but only if fewer than
        // three children are not on screen.
        if (index - postion >=0 && index - postion < mListView.getChildCount()) {
            View mView = mListView.getChildAt(index - postion);
            SelectCourseListHolder holder = (SelectCourseListHolder) mView.getTag();
            if (isAdd){
                holder.vip_delect_tv.setImageResource(R.drawable.task_sc_img);
            }else {
                holder.vip_delect_tv.setImageResource(R.drawable.task_add_img);
            }
        }
    }
    /**
     * Caches a row's child views. It is stored in the view tag.
     */
    class SelectCourseListHolder {
        TextView vip_title,course_yy_tv,price;
        ImageView vip_img,vip_delect_tv;
    }
}
