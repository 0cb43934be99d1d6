/*
 * Shows a list of comments, each with the author's name, avatar and time, and either the comment
 * text or up to three image thumbnails. Rows are reused through a holder kept in each view's tag.
 * Because of that, getView sets the visibility of the text and of every image slot on each bind,
 * so nothing carries over from another comment. Tapping a thumbnail opens PhotoPreviewActivity for
 * that file's URL, which needs the adapter's context to be an Activity.
 */
package ly.rrnjnx.com.module_task.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.CommentListData;
import ly.rrnjnx.com.module_task.ui.PhotoPreviewActivity;

public class CommentListAdapter extends BaseAdapter {

    private List<CommentListData> commentListDataList;
    private Context mContext;

    public CommentListAdapter(List<CommentListData> commentListDataList, Context mContext) {
        this.commentListDataList = commentListDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return commentListDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentListDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentListData commentListData = (CommentListData) getItem(position);

        // The holder is created only when a fresh row is inflated. Recycled rows get it back from
        // the view tag.
        CommentListHolder holder = null;
        if (convertView == null) {
            holder = new CommentListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_commentlist_item, null);
            holder.user_name_tv = (TextView) convertView.findViewById(R.id.user_name_tv);
            holder.user_tx_tv = (TextView) convertView.findViewById(R.id.user_tx_tv);
            holder.user_time_tv = (TextView) convertView.findViewById(R.id.user_time_tv);
            holder.user_tx_img = (ImageView) convertView.findViewById(R.id.user_tx_img);
            holder.img_ll = (LinearLayout) convertView.findViewById(R.id.img_ll);
            holder.img1 = (ImageView) convertView.findViewById(R.id.img1_iv);
            holder.img2 = (ImageView) convertView.findViewById(R.id.img2_iv);
            holder.img3 = (ImageView) convertView.findViewById(R.id.img3_iv);
            convertView.setTag(holder);
        } else {
            holder = (CommentListHolder) convertView.getTag();
        }


        // A comment with at least one file shows images in place of its text. A null or empty file
        // list falls through to the text branch.
        if (commentListData.getFiles() != null  && commentListData.getFiles().size() >0){
            holder.user_tx_tv.setVisibility(View.GONE);
            holder.img_ll.setVisibility(View.VISIBLE);
            // All three slots are hidden first, and each branch below turns on only the slots it
            // fills. This clears thumbnails left over from a recycled row.
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);

            // With exactly one file, the first slot is shown only when that file's type is 1. Any
            // other type leaves the image row visible but empty.
            if (commentListData.getFiles().size() == 1 && commentListData.getFiles().get(0).getFile_type()  == 1){
                holder.img1.setVisibility(View.VISIBLE);
                // The zw_img drawable is passed as the placeholder while the file URL loads. The
                // final argument is false for every thumbnail in this adapter.
                GlideUtils.getInstance().setCommonPhoto(holder.img1, R.drawable.zw_img, mContext, commentListData.getFiles().get(0).getFile_url(), false);
                holder.img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast requires the adapter to have been built with an Activity
                        // context. Any other context throws ClassCastException when the image is
                        // tapped.
                        PhotoPreviewActivity.previewPhoto(((Activity) mContext), commentListData.getFiles().get(0).getFile_url());
                    }
                });
            }

            // With two files, each slot is checked on its own. For example, types [1, 2] show only
            // img1, and img2 stays hidden from the reset above.
            if (commentListData.getFiles().size() == 2){
                if (commentListData.getFiles().get(0).getFile_type()  == 1) {
                    holder.img1.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(holder.img1, R.drawable.zw_img, mContext, commentListData.getFiles().get(0).getFile_url(), false);
                    holder.img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext), commentListData.getFiles().get(0).getFile_url());
                        }
                    });
                }
                if (commentListData.getFiles().get(1).getFile_type()  == 1) {
                    holder.img2.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(holder.img2, R.drawable.zw_img, mContext, commentListData.getFiles().get(1).getFile_url(), false);
                    holder.img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext), commentListData.getFiles().get(1).getFile_url());
                        }
                    });
                }
            }

            // Three files map one to one onto img1 to img3, each shown only when its type is 1.
            // File lists longer than three match none of the size branches, so all three slots
            // stay hidden.
            if (commentListData.getFiles().size() == 3){
                if (commentListData.getFiles().get(0).getFile_type()  == 1) {
                    holder.img1.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(holder.img1, R.drawable.zw_img, mContext, commentListData.getFiles().get(0).getFile_url(), false);
                    holder.img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext), commentListData.getFiles().get(0).getFile_url());
                        }
                    });
                }

                if (commentListData.getFiles().get(1).getFile_type()  == 1) {
                    holder.img2.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(holder.img2, R.drawable.zw_img, mContext, commentListData.getFiles().get(1).getFile_url(), false);
                    holder.img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext), commentListData.getFiles().get(1).getFile_url());
                        }
                    });
                }
                if (commentListData.getFiles().get(2).getFile_type()  == 1) {
                    holder.img3.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(holder.img3, R.drawable.zw_img, mContext, commentListData.getFiles().get(2).getFile_url(), false);
                    holder.img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext), commentListData.getFiles().get(2).getFile_url());
                        }
                    });
                }


            }
        }else {
            // a recycled row may still be showing images instead of text
            holder.user_tx_tv.setVisibility(View.VISIBLE);
            holder.img_ll.setVisibility(View.GONE);
            // The content text is set only in this branch. Comments with files leave the text view
            // hidden with whatever text it had before.
            holder.user_tx_tv.setText(commentListData.getContent());
        }

        // getUser_info is read without a null check, so every comment is expected to carry user
        // info.
        holder.user_name_tv.setText(commentListData.getUser_info().getName());
        holder.user_time_tv.setText(commentListData.getCreate_time());
        // The avatar is loaded rounded, with user_tx_qst as the placeholder image.
        GlideUtils.getInstance().setRoundPhoto(holder.user_tx_img, R.drawable.user_tx_qst, mContext, commentListData.getUser_info().getAvatar());
        return convertView;
    }

    /**
     * Caches a row's child views, including the image row container and its three fixed image
     * slots.
     */
    class CommentListHolder {
        TextView user_name_tv, user_tx_tv, user_time_tv;
        ImageView user_tx_img, img1, img2, img3;
        LinearLayout img_ll;
    }
}
