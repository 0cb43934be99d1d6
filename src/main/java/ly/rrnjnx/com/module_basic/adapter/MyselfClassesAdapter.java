/*
 * Lists classes from MyselfClassesData.ClassBean entries and opens a detail screen when a row is
 * tapped, with the sf string choosing the variant. When sf is "2", rows hide the teacher label and
 * teacher count, and a tap opens TeacherClassActivity. For any other value both are shown and a
 * tap opens ClassDetailActivity. In both cases the class name and id are passed along as title and
 * classId. setList swaps the backing list and refreshes the view, and the ViewHolder both finds
 * the child views and binds a bean to them.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wb.baselib.utils.ToActivityUtil;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.MyselfClassesData;
import ly.rrnjnx.com.module_basic.ui.ClassDetailActivity;
import ly.rrnjnx.com.module_basic.ui.TeacherClassActivity;

public class MyselfClassesAdapter extends BaseAdapter{

    private Context mContext;
    private List<MyselfClassesData.ClassBean> mList;
    /**
     * Compared with equals in getView and refreshUI, so it must not be null.
     */
    private String sf;

    public MyselfClassesAdapter(Context context, List<MyselfClassesData.ClassBean> list, String sf){
        this.mContext = context;
        this.mList = list;
        this.sf = sf;
    }
    public List<MyselfClassesData.ClassBean> getList() {
        return mList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the AdapterView asks again for
     * the count and rows. Passing null is allowed and shows an empty list through getCount.
     */
    public void setList(List<MyselfClassesData.ClassBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no rows are requested from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyselfClassesData.ClassBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MyselfClassesData.ClassBean bean = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.main_item_buy_classes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.refreshUI(bean);
        // The listener captures this call's bean and is replaced on every bind, so a recycled row
        // opens the class it now shows.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sf.equals("2")){
                    ToActivityUtil.toNextActivity(mContext, TeacherClassActivity.class, new String[][]{{"title",bean.getName()},{"classId",(bean.getId())}});
                }else {
                        ToActivityUtil.toNextActivity(mContext, ClassDetailActivity.class, new String[][]{{"title",bean.getName()},{"classId",(bean.getId())}});

                }
            }
        });

        return convertView;
    }

    class ViewHolder {

        TextView tv_title;
        TextView tv_teacher;
        TextView tv_teacher_num;
        TextView tv_student_num;
        RelativeLayout item_layout;

        public ViewHolder(View convertView) {

            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_teacher = (TextView) convertView.findViewById(R.id.tv_teacher);
            tv_teacher_num = (TextView) convertView.findViewById(R.id.tv_teacher_num);
            tv_student_num = (TextView) convertView.findViewById(R.id.tv_student_num);
            item_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
        }

        public void refreshUI(MyselfClassesData.ClassBean bean) {

            // A null bean leaves the row's views as they were.
            if (bean == null) {
                return;
            }
            tv_title.setText(bean.getName());
            if(sf.equals("2")){
                tv_teacher.setVisibility(View.GONE);
                tv_teacher_num.setVisibility(View.GONE);

            }else {
                tv_teacher.setVisibility(View.VISIBLE);
                tv_teacher_num.setVisibility(View.VISIBLE);
                tv_teacher_num.setText(bean.getTeacher_num());
            }
            tv_student_num.setText(bean.getStudent_num());

        }


    }
}
