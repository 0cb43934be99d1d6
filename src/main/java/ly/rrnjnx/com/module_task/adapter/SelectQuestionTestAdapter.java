/*
 * Lists test papers with their name and question count, one row per PaperListData, using the same
 * holder recycling as the other adapters. Delete and select taps go to a SelectqtCall set through
 * setmCall. A third tap opens the "/count/commoncount" route through ARouter on its own, sending
 * the task id given at construction with the paper's id. The callback is optional, but the route
 * tap works without it.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.PaperListData;
import ly.rrnjnx.com.module_task.call.SelectqtCall;

public class SelectQuestionTestAdapter extends BaseAdapter {
    private List<PaperListData> dataList;
    private Context mContext;
    /**
     * Fixed for the adapter's life and sent as the "taskId" extra for every row's route tap.
     */
    private String task_id;

    public SelectQuestionTestAdapter(List<PaperListData> dataList, Context mContext,String task_id) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.task_id=task_id;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PaperListData paperListData=(PaperListData)getItem(position);
        SelectQuestionTestHolder holder;
        if (convertView == null) {
            holder=new SelectQuestionTestHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.task_selectqt_item,null);
            holder.selectq_tv=convertView.findViewById(R.id.selectq_tv);
            holder.task_count_tv=convertView.findViewById(R.id.task_count_tv);
            holder.test_name_tv=convertView.findViewById(R.id.test_name_tv);
            holder.delect_img=convertView.findViewById(R.id.delect_img);
            holder.task_yy_tv=convertView.findViewById(R.id.task_yy_tv);
            convertView.setTag(holder);
        } else {
            holder = (SelectQuestionTestHolder) convertView.getTag();
        }

        holder.test_name_tv.setText(paperListData.getName());
        // Wraps the count in the row text, e.g. a total of 12 shows as "共12题".
        holder.task_count_tv.setText("共"+paperListData.getTotal_question()+"题");

        holder.delect_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCall ==null)return;
                // Unlike the course adapter's delete, the id comes first and the position second.
                mCall.delectpaper(paperListData.getId(),position);
            }
        });
        holder.selectq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCall ==null)return;
                // Only the paper id is passed, since selecting does not change the list.
                mCall.selectQt(paperListData.getId());
            }
        });
        holder.task_yy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The paper's id is sent under the key "courseId", with type "1", together with
                // the adapter's task id.
                String id=paperListData.getId();
                ARouter.getInstance().build("/count/commoncount")
                        .withString("taskId",task_id)
                        .withString("courseId",id)
                        .withString("type","1")
                        .navigation();
            }
        });
        return convertView;
    }
    private SelectqtCall mCall;

    /**
     * Replaces any earlier callback; passing null turns the delete and select taps into no-ops.
     */
    public void setmCall(SelectqtCall mCall) {
        this.mCall = mCall;
    }

    class SelectQuestionTestHolder{
        TextView selectq_tv,task_count_tv,test_name_tv,task_yy_tv;
        ImageView delect_img;
    }
}
