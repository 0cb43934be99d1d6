/*
 * Binds a list of TeachTaskList records to ListView rows, keeping a view holder in each row's tag
 * so that recycled rows skip the findViewById lookups. Each bind fills title, classes, detail,
 * author name and avatar, three counts, create time and a publish state chosen by whether status
 * is "0". Six clickable areas forward to the TaskCall given through setmCall, but only when one is
 * set and the logged-in uid matches the task's teacher id. upItem and upEditTaskItem write changes
 * into the shared list and repaint only the affected row if it is on screen, instead of rebinding
 * the whole list.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.TeachTaskList;
import ly.rrnjnx.com.module_task.call.TaskCall;

public class TeacherTaskListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Held by reference, not copied, so the caller and the adapter see the same entries; getCount
     * reads its size on every call, so it must not be null.
     */
    private List<TeachTaskList> teachTaskLists;

    /**
     * May stay null; every click handler then returns early and the row's buttons do nothing.
     */
    private TaskCall mCall;

    /**
     * Handlers read mCall when clicked, not when bound, so a callback set after rows are already
     * shown still takes effect.
     */
    public void setmCall(TaskCall call){
        mCall = call;
    }
    public TeacherTaskListAdapter(List<TeachTaskList> lists, Context context){
        teachTaskLists = lists;
        mContext = context;
    }
    @Override
    public int getCount() {
        return teachTaskLists.size();
    }

    @Override
    public Object getItem(int i) {
        return teachTaskLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when entries are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final TeachTaskList teachTaskList = (TeachTaskList) getItem(position);
        final TeacherTaskListHolder holder;
        if (view == null) {
            holder = new TeacherTaskListHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.task_teacherlist_item, null);
            holder.selectc_ll =  view.findViewById(R.id.selectc_ll);
            holder.selectt_ll =  view.findViewById(R.id.selectt_ll);
            holder.postf_ll =  view.findViewById(R.id.postf_ll);

            holder.delect_ll =  view.findViewById(R.id.delect_ll);
            holder.edit_ll =  view.findViewById(R.id.edit_ll);

            holder.class_tv =  view.findViewById(R.id.class_tv);
            holder.title_tv =  view.findViewById(R.id.title_tv);
            holder.un_tv =  view.findViewById(R.id.un_tv);
            holder.msg_tv =  view.findViewById(R.id.msg_tv);
            holder.user_img =  view.findViewById(R.id.user_img);
            holder.tl_ll =  view.findViewById(R.id.tl_ll);

            holder.xt_tv =  view.findViewById(R.id.xt_tv);
            holder.xk_tv =  view.findViewById(R.id.xk_tv);

            holder.state_ll =  view.findViewById(R.id.state_ll);
            holder.look_img =  view.findViewById(R.id.look_img);

            holder.time_tv =  view.findViewById(R.id.time_tv);
            holder.tl_tv =  view.findViewById(R.id.tl_tv);

            // upItem and upEditTaskItem read this tag back, so every row view needs a holder
            // stored here.
            view.setTag(holder);
        } else {
            holder = (TeacherTaskListHolder) view.getTag();
        }
        // Every view is set on each bind; a recycled row would otherwise keep the previous entry's
        // text.
        holder.title_tv.setText(teachTaskList.getName());
        holder.class_tv.setText(teachTaskList.getClass_list());
        holder.msg_tv.setText(teachTaskList.getDetail());
        // getUser_info() is dereferenced here and on the next call, so each entry needs a user
        // info object.
        holder.un_tv.setText(teachTaskList.getUser_info().getName());

        GlideUtils.getInstance().setRoundPhoto(holder.user_img,R.drawable.user_tx_qst,mContext,teachTaskList.getUser_info().getMiddle_img());

        // Counts are wrapped in full-width parentheses after a label, e.g. a paper count of 3
        // gives "选题（3）".
        holder.xt_tv.setText("选题（"+teachTaskList.getPaper_count()+"）");
        holder.xk_tv.setText("选课（"+teachTaskList.getCourse_count()+"）");
        holder.tl_tv.setText("发表（"+teachTaskList.getCount()+"）");

        holder.time_tv.setText(teachTaskList.getCreate_time());

        // Status "0" shows state_ll with no_post_img; any other value, such as the "1" set by
        // upItem, hides it and shows have_past_img. Both branches set both views because holders
        // are reused.
        if(teachTaskList.getStatus().equals("0")){
            holder.state_ll.setVisibility(View.VISIBLE);
            holder.look_img.setImageResource(R.drawable.no_post_img);
        }else{
            holder.state_ll.setVisibility(View.GONE);
            holder.look_img.setImageResource(R.drawable.have_past_img);
        }

        // A new listener is attached on each bind and replaces the one left on a recycled view; it
        // captures this row's final item and position.
        holder.selectc_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null){
                    return;
                }
                // Clicks from a user who does not own the task are dropped without any feedback.
                if(isOwn(teachTaskList.getTeacher_id())){
                    mCall.selectCourse(teachTaskList.getId());
                }

            }
        });
        holder.selectt_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null){
                    return;
                }
                if(isOwn(teachTaskList.getTeacher_id())){
                    mCall.selectTest(teachTaskList.getId());
                }

            }
        });
        holder.postf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null){
                    return;
                }
                if(isOwn(teachTaskList.getTeacher_id())){
                    // The position is passed along so the caller can later hand it back to upItem
                    // for this row.
                    mCall.postTask(teachTaskList, position);
                }

            }
        });
        holder.delect_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null){
                    return;
                }
                if(isOwn(teachTaskList.getTeacher_id())){
                    // The adapter does not remove the entry itself; the callback receives the item
                    // and its position.
                    mCall.deleteTask(teachTaskList, position);
                }
            }
        });
        holder.edit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null){
                    return;
                }
                if(isOwn(teachTaskList.getTeacher_id())){
                    mCall.editTask(teachTaskList, position);
                }
            }
        });
        holder.tl_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null){
                    return;
                }
                if(isOwn(teachTaskList.getTeacher_id())){
                    // Unlike postTask, deleteTask and editTask, this callback gets only the item,
                    // not its position.
                    mCall.postTl(teachTaskList);
                }

            }
        });
        return view;
    }

    /**
     * 修改状态
     */
    public void upItem(ListView mLv, int postion) {
        // 得到第一可见到第一个item的位置
        int firstPosition = mLv.getFirstVisiblePosition();
        // The child index is the offset from the first visible row. For example, position 12 with
        // first visible 10 gives child 2. Only the row view changes inside this branch.
        // Set in the data as well as the view, so the row still shows as published after it is
        // scrolled away and rebound.
        teachTaskLists.get(postion).setStatus("1");
        // The list write above needs postion to be a valid index; this check guards only the view
        // lookup. For example, position 20 with first visible 10 and 8 children gives offset 10,
        // which is not below 8, so the view step is skipped.
        if(postion - firstPosition >= 0 && postion - firstPosition < mLv.getChildCount()){
            // 根据firstPosition和index得到对应view对象
            View mView = mLv.getChildAt(postion - firstPosition);
            // The holder comes from the tag set in getView, which every row view carries.
            TeacherTaskListHolder holder = (TeacherTaskListHolder)mView.getTag();

            // 更新对应view对象中的发布状态显示
            holder.state_ll.setVisibility(View.GONE);
            // Matches the non-"0" branch in getView, so the repainted row looks the same as after
            // a full rebind.
            holder.look_img.setImageResource(R.drawable.have_past_img);
        }

    }
    /**
     * 修改状态
     */
    public void upEditTaskItem(ListView mLv, int postion ,RxTaskBean rxTaskBean) {
        // 得到第一可见到第一个item的位置
        int firstPosition = mLv.getFirstVisiblePosition();
        // is_free, name, class, detail and time replace the stored ones.
        teachTaskLists.get(postion).setIs_free(rxTaskBean.getIsFree());
        teachTaskLists.get(postion).setName(rxTaskBean.getName());
        teachTaskLists.get(postion).setClass_list(rxTaskBean.getClassN());
        teachTaskLists.get(postion).setDetail(rxTaskBean.getYq());
        teachTaskLists.get(postion).setCreate_time(rxTaskBean.getTime());
        // Same visibility test as upItem; rows that are off screen pick up the new values the next
        // time getView binds them.
        if(postion - firstPosition >= 0 && postion - firstPosition < mLv.getChildCount()){
            // 根据firstPosition和index得到对应view对象
            View mView = mLv.getChildAt(postion - firstPosition);
            TeacherTaskListHolder holder = (TeacherTaskListHolder)mView.getTag();

            // state_ll, time_tv and the counts are not touched until the next getView.
            holder.look_img.setImageResource(teachTaskLists.get(postion).getStatus().equals("0") ? R.drawable.no_post_img : R.drawable.have_past_img);
            // These read the event directly, which gives the same values just stored in the list
            // entry.
            holder.title_tv.setText(rxTaskBean.getName());
            holder.class_tv.setText(rxTaskBean.getClassN());
            holder.msg_tv.setText(rxTaskBean.getYq());

        }

    }

    /**
     * Returns false when no login info exists. Otherwise it is an exact, case-sensitive string
     * match with the login uid; a null uid argument gives false.
     */
    private boolean isOwn(String uid){

        if(UserInfoUtils.getInstance().getUserLoginInfo()==null){
            return false;
        }
        if(UserInfoUtils.getInstance().getUserLoginInfo().getUid().equals(uid)){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Plain holder of views looked up once per inflated row; it has no logic.
     */
    class TeacherTaskListHolder {
        LinearLayout selectc_ll;
        LinearLayout selectt_ll;
        LinearLayout  postf_ll;
        LinearLayout delect_ll;
        LinearLayout edit_ll;
        TextView class_tv;
        TextView title_tv;
        TextView un_tv;
        TextView msg_tv;
        ImageView user_img;
        LinearLayout tl_ll;
        TextView xt_tv;
        TextView xk_tv;
        LinearLayout state_ll;
        ImageView look_img;
        TextView time_tv;
        TextView tl_tv;


    }

}
