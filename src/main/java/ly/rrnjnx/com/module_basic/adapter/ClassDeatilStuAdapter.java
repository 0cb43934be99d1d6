/*
 * Shows a list of TeacherListBean entries as rows holding the entry's name and a round photo from
 * its small image URL, reusing inflated rows through a holder kept in each row's tag.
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
import ly.rrnjnx.com.module_basic.bean.TeacherListBean;

public class ClassDeatilStuAdapter  extends BaseAdapter {
    private List<TeacherListBean> teacherListBeanList;
    private Context mContext;
    public ClassDeatilStuAdapter(List<TeacherListBean> teacherListBeanList, Context mContext){
        this.teacherListBeanList=teacherListBeanList;
        this.mContext =mContext;
    }
    @Override
    public int getCount() {
        // The list given to the constructor is kept by reference and must not be null; its size is
        // the row count.
        return teacherListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return teacherListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherListBean teacherListBean= (TeacherListBean) getItem(position);
        ClassDetailHolder holder=null;
        // A new row is inflated and its two views are looked up once; a recycled row hands back
        // the holder stored in its tag, so the lookups are not repeated.
        if(convertView==null){
            holder = new ClassDetailHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.main_classtail_stu_item,null);
            holder.un_tv=(TextView) convertView.findViewById(R.id.un_tv);
            holder.usertx_img= (ImageView) convertView.findViewById(R.id.usertx_img);
            convertView.setTag(holder);
        }else{
            holder= (ClassDetailHolder) convertView.getTag();
        }
        holder.un_tv.setText(teacherListBean.getName());
        // Name and photo are set on every call, for new and recycled rows alike, so a reused row
        // never keeps the previous teacher; user_tx_qst is the placeholder passed to the loader.
        GlideUtils.getInstance().setRoundPhoto(holder.usertx_img, R.drawable.user_tx_qst,
                mContext, teacherListBean.getSmall_img());
        return convertView;
    }
    class ClassDetailHolder{
        TextView un_tv;
        ImageView usertx_img;
    }
}
