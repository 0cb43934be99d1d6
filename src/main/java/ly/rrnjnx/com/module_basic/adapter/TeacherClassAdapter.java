/*
 * Shows each student of a class as a row with a round avatar and a name. getView inflates
 * main_classtail_stu_item only when no recycled view is given, and keeps the two child views in a
 * ViewHolder tag. It then binds the StudentListBean at the same index of the constructor's list.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.TeacherClassBean;

public class TeacherClassAdapter extends BaseAdapter {
    List<TeacherClassBean.StudentListBean> student_list;
    Context context;
    public TeacherClassAdapter(Context context, List<TeacherClassBean.StudentListBean> student_list) {
        this.student_list = student_list;
        this.context=context;
    }

    @Override
    public int getCount() {
        return student_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the bean; getView reads student_list directly and does
        // not call this.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            viewHolder=new ViewHolder();
            view=LinearLayout.inflate(context,R.layout.main_classtail_stu_item,null);
            viewHolder.imageView=view.findViewById(R.id.usertx_img);
            viewHolder.name=view.findViewById(R.id.un_tv);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        // user_tx_qst is the placeholder passed to setRoundPhoto together with the student's small
        // image URL.
        GlideUtils.getInstance().setRoundPhoto(viewHolder.imageView, R.drawable.user_tx_qst, context, student_list.get(i).getSmall_img());
        viewHolder.name.setText(student_list.get(i).getName());
        return view;
    }
    class ViewHolder{
        ImageView imageView;
        TextView name;
    }
}
