/*
 * Lists saved courses from SaveCourseData entries, each row showing an image from image_url, the
 * course name, a button and a surrounding layout. Pressing the button reports the row's position
 * and course id to the listener passed to setOnBtnClickListener, and leaves the list itself
 * unchanged. Tapping the layout navigates through ARouter to /course/class_info with course_id set
 * to the same id. getView reuses recycled rows through the holder in the view tag and attaches
 * both click listeners again on each bind.
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.SaveCourseData;

public class MySaveCourseAdapter extends BaseAdapter {

    List<SaveCourseData> list;

    private Context mContext;

    public MySaveCourseAdapter(List<SaveCourseData> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SaveCourseHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SaveCourseHolder();
            convertView = View.inflate(mContext, R.layout.main_savecourselist_item, null);
            viewHolder.attention_pic = (ImageView) convertView.findViewById(R.id.attention_pic);
            viewHolder.attention_name = (TextView) convertView.findViewById(R.id.attention_name);
            viewHolder.attention_btn = convertView.findViewById(R.id.attention_btn);
            viewHolder.save_layout = convertView.findViewById(R.id.save_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SaveCourseHolder) convertView.getTag();
        }
        GlideUtils.getInstance().setCommonPhoto(viewHolder.attention_pic,R.drawable.loding_image, Utils.getContext(),list.get(position).getImage_url(),false);
        viewHolder.attention_name.setText(list.get(position).getName());
       // Listeners are set anew on each bind so that a recycled row's clicks use the position
       // captured for the row it now shows. The position is looked up in list only at click time,
       // so the list must still hold that index then.
       viewHolder.attention_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Without a registered listener the button does nothing.
               if (mOnBtnClickListener != null) {
                   mOnBtnClickListener.onItemClick(position, list.get(position).getId());
               }
           }
       });
       viewHolder.save_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               ARouter.getInstance().build("/course/class_info").withString("course_id", list.get(position).getId()).navigation();
           }
       });
        return convertView;
    }

    class SaveCourseHolder {
        ImageView attention_pic;

        TextView attention_name;

        Button attention_btn;
        LinearLayout save_layout;
    }

    /**
     * Typed with MyAttentionAdapter.OnBtnClickListener, so setOnBtnClickListener takes that
     * interface rather than the nested one declared below.
     */
    private MyAttentionAdapter.OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(  MyAttentionAdapter.OnBtnClickListener clickListener) {
        mOnBtnClickListener = clickListener;
    }

    public interface OnBtnClickListener {
        void onItemClick(int position,String id);
    }


}
