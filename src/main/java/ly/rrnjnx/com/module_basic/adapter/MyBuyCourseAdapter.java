/*
 * Supplies rows for a list of MyCourseData.CourseBean entries, each row showing the course name,
 * an image loaded from image_url and the learning_num value. A new main_course_list_item row is
 * inflated only when the AdapterView has none to recycle. The holder stored in the view tag then
 * returns the same three child views on later calls, and all three are rebound each time.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.MyCourseData;

public class MyBuyCourseAdapter extends BaseAdapter {
    private List<MyCourseData.CourseBean> courseBeans;
    private Context mContext;

    public MyBuyCourseAdapter(List<MyCourseData.CourseBean> courseBeans, Context mContext) {
        this.courseBeans = courseBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return courseBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyCourseHolder holder = null;
        MyCourseData.CourseBean courseBean = (MyCourseData.CourseBean) getItem(i);
        if (view == null) {
            holder = new MyCourseHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.main_course_list_item, null);
            holder.iv_course = view.findViewById(R.id.iv_course);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_time_num = view.findViewById(R.id.tv_time_num);
            view.setTag(holder);
        } else {
            // A recycled row still shows the previous course, which is why every field below is
            // set again rather than only on inflation.
            holder = (MyCourseHolder) view.getTag();
        }
        holder.tv_title.setText(courseBean.getName());
        GlideUtils.getInstance().setCommonPhoto(holder.iv_course,R.drawable.list_qst,mContext,courseBean.getImage_url(),true);
        holder.tv_time_num.setText(courseBean.getLearning_num());
        return view;
    }



    class MyCourseHolder {
        ImageView iv_course;
        TextView tv_title;
        TextView tv_time_num;
    }
}
