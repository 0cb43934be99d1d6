/*
 * Renders one review per row: the avatar, name, text and time, plus a star rating shown as one to
 * five star images. Views are recycled through a ViewHolder kept in the view tag. Every bind first
 * makes stars two to five visible again and then hides the ones above the item's rating. The
 * adapter reads from the list it was given and holds no state of its own besides that list.
 */
package com.example.module_course.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_course.bean.CommentBean;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.rrnjnx.com.module_course.R;

public class CommentAdapter extends BaseAdapter {
    /**
     * This list is used as passed, without copying. The caller must notify the adapter after
     * changing it.
     */
    private List<CommentBean.CommentListBean> comment_list;

    public CommentAdapter(List<CommentBean.CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    @Override
    public int getCount() {
        return comment_list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns the position, not the CommentListBean. Callers needing the bean must
        // index the list themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(Utils.getContext(), R.layout.comment_item, null);
            holder.commentUserImage = (ImageView) view.findViewById(R.id.comment_user_image);
            holder.commentUserName = (TextView) view.findViewById(R.id.comment_user_name);
            holder.commentUserContent = (TextView) view.findViewById(R.id.comment_user_content);
            holder.commentUserTime = (TextView) view.findViewById(R.id.comment_user_time);
            holder.comment_one = (ImageView) view.findViewById(R.id.comment_one);
            holder.comment_two = (ImageView) view.findViewById(R.id.comment_two);
            holder.comment_three = (ImageView) view.findViewById(R.id.comment_three);
            holder.comment_four = (ImageView) view.findViewById(R.id.comment_four);
            holder.comment_five = (ImageView) view.findViewById(R.id.comment_five);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // a recycled view may still have stars hidden from its previous item
        holder.comment_two.setVisibility(View.VISIBLE);
        holder.comment_three.setVisibility(View.VISIBLE);
        holder.comment_four.setVisibility(View.VISIBLE);
        holder.comment_five.setVisibility(View.VISIBLE);
        // The rating arrives as a string and must not be null. It is compared as text, so "3"
        // hides stars four and five and leaves three stars. Any value other than "1" to "4", such
        // as "0", "5" or "4.5", leaves all five visible. comment_one is never hidden, so at least
        // one star always shows.
        String numStrList = comment_list.get(i).getStar_num();
        if (numStrList.equals("1")) {
            holder.comment_two.setVisibility(View.GONE);
            holder.comment_three.setVisibility(View.GONE);
            holder.comment_four.setVisibility(View.GONE);
            holder.comment_five.setVisibility(View.GONE);
        } else if (numStrList.equals("2")) {
            holder.comment_three.setVisibility(View.GONE);
            holder.comment_four.setVisibility(View.GONE);
            holder.comment_five.setVisibility(View.GONE);
        } else if (numStrList.equals("3")) {
            holder.comment_four.setVisibility(View.GONE);
            holder.comment_five.setVisibility(View.GONE);
        } else if (numStrList.equals("4")) {
            holder.comment_five.setVisibility(View.GONE);
        } else if (numStrList.equals("5")) {

        }
        // The avatar URL and the user_tx_qst drawable both go to GlideUtils, which loads the image
        // into the rounded view. getUser_info must not return null here or on the next line.
        GlideUtils.getInstance().setRoundPhoto(holder.commentUserImage, R.drawable.user_tx_qst, Utils.getContext(), comment_list.get(i).getUser_info().getAvatar());
        holder.commentUserName.setText(comment_list.get(i).getUser_info().getName());
        holder.commentUserContent.setText(comment_list.get(i).getContent());
        // The creation time is shown exactly as the bean stores it, with no formatting.
        holder.commentUserTime.setText(comment_list.get(i).getCreate_time());
        return view;
    }

    class ViewHolder {
        ImageView commentUserImage;
        TextView commentUserName;
        TextView commentUserContent;
        TextView commentUserTime;
        ImageView comment_one,
                comment_two,
                comment_three,
                comment_four,
                comment_five;

    }
}
