/*
 * Shows the classes already chosen for a task as tiles. A bean whose id is "999" is drawn as an
 * add tile with no delete icon, and every other bean gets a delete icon. A tap on that icon hands
 * the bean to the hosting context, which the constructor casts to HaveClassClass. The list is a
 * LinkedList, so the host can add or remove tiles at either end.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.TaskClassListBean;
import ly.rrnjnx.com.module_task.call.HaveClassClass;

public class TaskHaveSelectClassAdapter extends BaseAdapter {
    private LinkedList<TaskClassListBean> taskClassListBeanList;
    private Context mContext;

    public TaskHaveSelectClassAdapter(LinkedList<TaskClassListBean> taskClassListBeanList, Context mContext) {
        this.taskClassListBeanList = taskClassListBeanList;
        this.mContext = mContext;
        // The context must implement HaveClassClass, or this cast throws ClassCastException when
        // the adapter is built. A null context passes the cast and leaves mCall null, which the
        // click handler allows for.
        mCall = (HaveClassClass)mContext;
    }

    private HaveClassClass mCall;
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
        final TaskClassListBean taskClassListBean=(TaskClassListBean)getItem(position);
        SelectClassHolder holder;
        if (convertView == null) {
            holder=new SelectClassHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.task_selectclass_item,null);
            holder.title=convertView.findViewById(R.id.title);
            holder.main_rel=convertView.findViewById(R.id.main_rel);
            holder.delete_img=convertView.findViewById(R.id.delete_img);
            convertView.setTag(holder);
        } else {
            holder = (SelectClassHolder) convertView.getTag();
        }
        // The id "999" marks the add tile. getId must not return null. Both branches set the
        // icon's visibility and the background, so a recycled tile never keeps the other kind's
        // look.
        if(taskClassListBean.getId().equals("999")){
            holder.delete_img.setVisibility(View.GONE);
            holder.main_rel.setBackgroundResource(R.drawable.task_addclass_bg);
        }else{
            holder.delete_img.setVisibility(View.VISIBLE);
            holder.main_rel.setBackgroundResource(R.drawable.task_selectclass_have_bg);
        }
        holder.title.setText(taskClassListBean.getName());
        // Attached on the "999" tile as well, but there the icon is gone and cannot be tapped.
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCall ==null)return;
                // The bean itself is passed rather than its position, so the host can remove it
                // from the list by object.
                mCall.DeleteClass(taskClassListBean);
            }
        });
        return convertView;
    }

    class SelectClassHolder{
        TextView title;
        RelativeLayout main_rel;
        ImageView delete_img;

    }
}
