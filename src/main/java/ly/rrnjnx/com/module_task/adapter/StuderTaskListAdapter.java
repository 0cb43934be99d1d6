/*
 * Shows a student's tasks, one row per TaskListBean, using the teacher task row layout. Each bind
 * sets the title, class name, detail, teacher name, round teacher avatar, creation time and an
 * icon for whether the task was viewed. Each bind also hides four sections of that layout (ll1,
 * state_ll, v1, v3). Rows are recycled through a holder kept in the view tag, and the adapter has
 * no click handling.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.TaskListBean;

public class StuderTaskListAdapter extends BaseAdapter {
    /**
     * Held by reference, so the owner's list changes take effect after notifyDataSetChanged.
     */
    private List<TaskListBean> teachTaskLists;
    private Context mContext;
    public StuderTaskListAdapter(List<TaskListBean> teachTaskLists, Context mContext) {
        this.teachTaskLists = teachTaskLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return teachTaskLists.size();
    }

    @Override
    public Object getItem(int position) {
        return teachTaskLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TaskListBean teachTaskList=(TaskListBean)getItem(position);
        TeacherTaskListHolder holder;
        if (convertView == null) {
            holder=new TeacherTaskListHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.task_teacherlist_item,null);
            holder.selectc_ll=convertView.findViewById(R.id.selectc_ll);
            holder.selectt_ll=convertView.findViewById(R.id.selectt_ll);
            holder.postf_ll=convertView.findViewById(R.id.postf_ll);
            holder.delect_ll=convertView.findViewById(R.id.delect_ll);
            holder.edit_ll=convertView.findViewById(R.id.edit_ll);
            holder.class_tv=convertView.findViewById(R.id.class_tv);
            holder.title_tv=convertView.findViewById(R.id.title_tv);
            holder.un_tv=convertView.findViewById(R.id.un_tv);
            holder.msg_tv=convertView.findViewById(R.id.msg_tv);
            holder.user_img=convertView.findViewById(R.id.user_img);
            holder.xt_tv=convertView.findViewById(R.id.xt_tv);
            holder.xk_tv=convertView.findViewById(R.id.xk_tv);
            holder.state_ll=convertView.findViewById(R.id.state_ll);
            holder.ll1=convertView.findViewById(R.id.ll1);
            holder.v1=convertView.findViewById(R.id.v1);
            holder.v3=convertView.findViewById(R.id.v3);
            holder.look_img=convertView.findViewById(R.id.look_img);
            holder.time_tv = convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (TeacherTaskListHolder) convertView.getTag();
        }

        // Only had_view "1" counts as viewed; any other value shows the not-viewed icon. The value
        // must not be null. Both branches set the image, so a recycled row never keeps the
        // previous task's icon.
        if(teachTaskList.getHad_view().equals("1")){
            holder.look_img.setImageResource(R.drawable.have_look_img);
        }else{
            holder.look_img.setImageResource(R.drawable.no_look_img);
        }

        holder.title_tv.setText(teachTaskList.getName());
        // Each task must carry non-null class_info and teacher_info, since their names are read
        // with no check.
        holder.class_tv.setText(teachTaskList.getClass_info().getName());
        holder.msg_tv.setText(teachTaskList.getDetail());
        holder.un_tv.setText(teachTaskList.getTeacher_info().getName());
        // The avatar is loaded as a round image, with user_tx_qst passed along as its default
        // drawable.
        GlideUtils.getInstance().setRoundPhoto(holder.user_img,R.drawable.user_tx_qst,mContext,teachTaskList.getTeacher_info().getMiddle_img());
        // These four sections are hidden on every bind without any condition, so recycled rows
        // need no extra reset for them.
        holder.ll1.setVisibility(View.GONE);
        holder.state_ll.setVisibility(View.GONE);
        holder.v1.setVisibility(View.GONE);
        holder.v3.setVisibility(View.GONE);
        holder.time_tv.setText(teachTaskList.getCreate_time());
        return convertView;
    }

    /**
     * Caches the row's child lookups so findViewById runs only when a row is first inflated.
     */
    class TeacherTaskListHolder{
        TextView class_tv,title_tv,un_tv,msg_tv,xt_tv,xk_tv,time_tv;
        ImageView user_img,look_img;
        LinearLayout selectc_ll,selectt_ll,postf_ll,delect_ll,edit_ll,state_ll,ll1;
        View v1,v3;
    }
}
