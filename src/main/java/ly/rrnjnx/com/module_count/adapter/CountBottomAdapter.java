/*
 * Binds a list of StudentListBean to grid cells, each showing a student's name and a rounded
 * avatar loaded through the shared Glide helper. CommonCountAdapter uses it for its student row.
 * Its tap handler reads beans back through getItem.
 */
package ly.rrnjnx.com.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_count.R;
import ly.rrnjnx.com.module_count.bean.StudentListBean;

public class CountBottomAdapter extends BaseAdapter {
    private List<StudentListBean> studentListBeans;
    private Context mContext;

    public CountBottomAdapter(List<StudentListBean> studentListBeans, Context mContext) {
        this.studentListBeans = studentListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The count follows the list passed to the constructor, which is kept by reference.
        return studentListBeans.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the bean itself, so a click handler can cast getItemAtPosition's result to
        // StudentListBean.
        return studentListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountBottomHolder holder;
        StudentListBean studentListBean = (StudentListBean) getItem(position);
        if (null == convertView) {
            holder = new CountBottomHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_bottom_item, null);
            holder.tx = ((ImageView) convertView.findViewById(R.id.tx));
            holder.name = ((TextView) convertView.findViewById(R.id.name));
            convertView.setTag(holder);
        } else {
            holder = ((CountBottomHolder) convertView.getTag());
        }
        // Name and avatar are set on every bind, so a recycled cell never keeps a previous
        // student's data.
        holder.name.setText(studentListBean.getName());
        // The avatar comes from getSmall_img, and main_nopic is passed as the default drawable.
        GlideUtils.getInstance().setRoundPhoto(holder.tx
                , R.drawable.main_nopic, mContext, studentListBean.getSmall_img());
        return convertView;
    }

    class CountBottomHolder {
        ImageView tx;
        TextView name;
    }
}
