/*
 * Feeds a list view with one row per course, showing its name and cover image, and passes two row
 * taps (delete and the course_yy_tv action) to a SelectCourseCall. Each row is inflated once and
 * its child views are cached in a holder stored as the view tag, so a recycled row only rebinds
 * data and listeners. The callback is supplied through setmCall after construction, and taps made
 * before it is set are dropped.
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
import ly.rrnjnx.com.module_task.bean.CourseListData;
import ly.rrnjnx.com.module_task.call.SelectCourseCall;

public class SelectCourseListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the owner edits this same list and must call
     * notifyDataSetChanged for the rows to follow.
     */
    private List<CourseListData> courseListDataList;
    private Context mContext;
    public SelectCourseListAdapter(List<CourseListData> courseListDataList, Context mContext) {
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
        // The position doubles as the id, so an id belongs to a slot rather than to a course and
        // changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseListData courseListData=(CourseListData)getItem(position);
        SelectCourseListHolder holder;
        if (convertView == null) {
            holder=new SelectCourseListHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.task_course_selectcourse_item,null);
            holder.vip_title=convertView.findViewById(R.id.vip_title);
            holder.vip_img=convertView.findViewById(R.id.vip_img);
            holder.vip_delect_tv=convertView.findViewById(R.id.vip_delect_tv);
            holder.course_yy_tv=convertView.findViewById(R.id.course_yy_tv);
            convertView.setTag(holder);
        } else {
            holder = (SelectCourseListHolder) convertView.getTag();
        }
        holder.vip_title.setText(courseListData.getName());
        GlideUtils.getInstance().setCommonPhoto(holder.vip_img,R.drawable.list_qst,mContext,courseListData.getImage_url(),true);
        // Listeners are attached again on every bind so that a recycled row reports the current
        // position and item, not the ones it was first built for.
        holder.vip_delect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCall ==null)return;
                // Both the position and the course id are handed over, so the callback can drop
                // the row by index and act on the course by id.
                mCall.DelectCourse(position,courseListData.getId());
            }
        });
        holder.course_yy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCall ==null)return;
                mCall.count(courseListData);
            }
        });
        return convertView;
    }
    /**
     * Optional; stays null until setmCall is called, and the click handlers check it.
     */
    private SelectCourseCall mCall;

    public void setmCall(SelectCourseCall mCall) {
        this.mCall = mCall;
    }

    class SelectCourseListHolder{
        ImageView vip_img,vip_delect_tv;
        TextView vip_title,course_yy_tv;
    }
}
