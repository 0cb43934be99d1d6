/*
 * Draws selectable class tiles, giving each one a background from its own isSelect flag: the
 * selected background when true and the add-class background otherwise. A HashSet created empty in
 * the constructor is only handed out through getHaveSelect. Drawing never reads that set, so
 * selection shown on screen follows the beans' flags alone, and a change to a flag shows only
 * after notifyDataSetChanged.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.TaskClassListBean;

public class TaskSelectClassAdapter extends BaseAdapter {
    /**
     * Held by reference, so a change to a bean's select flag in the owner's list is what the next
     * redraw shows.
     */
    private List<TaskClassListBean> taskClassListBeanList;
    private Context mContext;

    public TaskSelectClassAdapter(List<TaskClassListBean> taskClassListBeanList, Context mContext) {
        this.taskClassListBeanList = taskClassListBeanList;
        this.mContext = mContext;
        // One set per adapter. Membership depends on how TaskClassListBean defines equals and
        // hashCode.
        haveSelect=new HashSet<>();
    }
    private Set<TaskClassListBean> haveSelect;
    @Override
    public int getCount() {
        return taskClassListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskClassListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskClassListBean taskClassListBean=(TaskClassListBean)getItem(position);
        SelectClassHolder holder;
        if (convertView == null) {
            holder=new SelectClassHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.task_selectclass_item,null);
            holder.title=convertView.findViewById(R.id.title);
            holder.main_rel=convertView.findViewById(R.id.main_rel);
            convertView.setTag(holder);
        } else {
            holder = (SelectClassHolder) convertView.getTag();
        }
        // Both branches set the background, so a recycled tile always matches the current bean's
        // flag.
        if(taskClassListBean.isSelect()){
            holder.main_rel.setBackgroundResource(R.drawable.task_selectclass_yes_bg);
        }else{
            holder.main_rel.setBackgroundResource(R.drawable.task_addclass_bg);
        }
        holder.title.setText(taskClassListBean.getName());
        return convertView;
    }

    public Set<TaskClassListBean> getHaveSelect(){
        // Returns the live set, not a copy, so callers that change it change the adapter's own
        // set.
        return  haveSelect;
    }

    class SelectClassHolder{
        TextView title;
        RelativeLayout main_rel;
    }
}
