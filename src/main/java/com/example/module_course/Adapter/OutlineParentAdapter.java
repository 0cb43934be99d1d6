/*
 * Backs an expandable course outline in which groups are chapters and children are lessons, read
 * from a nested list of OutlineBean chapters. Group rows show an ordered chapter title. Child rows
 * show a lesson-type label and icon, a "listen" tag for free lessons, a start time when there is
 * one, and a handout button. Tapping the handout either previews an image in PhotoPreviewActivity
 * or downloads the file on an IO thread and passes it to FileHelper to open in another app. The
 * context given to the constructor is used for inflating rows and is also cast to Activity on
 * handout clicks.
 */
package com.example.module_course.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module_course.bean.OutlineBean;
import com.example.module_course.ui.PhotoPreviewActivity;
import com.example.module_course.utils.FileHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

public class OutlineParentAdapter extends BaseExpandableListAdapter {
    private List<OutlineBean.ChapterListBean> chapter_list;
    /**
     * This must be an Activity, because the handout click casts it to Activity for both preview
     * and file opening.
     */
    private Context mContext;

    public OutlineParentAdapter(List<OutlineBean.ChapterListBean> chapter_list, Context mContext) {
        this.chapter_list = chapter_list;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return chapter_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each chapter's getChild must return a non-null list. An empty list gives the chapter no
        // rows.
        return chapter_list.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapter_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapter_list.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is only the index within its group, so two lessons in different chapters share
     * ids. This is consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ParViewHolder holder;
        if (view == null) {
            holder = new ParViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.class_outline_par_item, null);
            holder.parentTitle = (TextView) view.findViewById(R.id.outline_title);
            view.setTag(holder);
        } else {
            holder = (ParViewHolder) view.getTag();
        }

        // The title joins the order name and chapter name with a full-width colon, for example
        // "Chapter 1：Basics".
        holder.parentTitle.setText(chapter_list.get(i).getOrder_name() + "：" + chapter_list.get(i).getName());
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.class_outline_child_item, null);
            holder.childImage = (ImageView) view.findViewById(R.id.video_icon);
            holder.mViewHandoutTv = (TextView) view.findViewById(R.id.tv_view_handout);
            holder.childTitle = (TextView) view.findViewById(R.id.outline_child_title);
            holder.childTime = (TextView) view.findViewById(R.id.outline_child_time);
            holder.listen = (TextView) view.findViewById(R.id.listen);
            holder.outline_layout = (LinearLayout) view.findViewById(R.id.outline_layout);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        OutlineBean.ChapterListBean.ChildBean child = chapter_list.get(i).getChild().get(i1);
        // Free lessons (is_free "1") always keep the row layout and the listen tag visible. A
        // start time beginning with "0000" is treated as "no time" and only the time is hidden.
        // For a paid lesson with no time, the whole outline_layout is hidden, so "0000-00-00"
        // hides it while "2020-…" shows it with that text. Neither is_free nor start_time may be
        // null.
        if (child.getIs_free().equals("1")) {
            holder.outline_layout.setVisibility(View.VISIBLE);
            holder.listen.setVisibility(View.VISIBLE);
            if (child.getStart_time().startsWith("0000")) {
                holder.childTime.setVisibility(View.GONE);
            } else {
                holder.childTime.setVisibility(View.VISIBLE);
                holder.childTime.setText(child.getStart_time());
            }
        } else {
            holder.listen.setVisibility(View.GONE);
            if (child.getStart_time().startsWith("0000")) {
                holder.childTime.setVisibility(View.GONE);
                holder.outline_layout.setVisibility(View.GONE);
            } else {
                holder.outline_layout.setVisibility(View.VISIBLE);
                holder.childTime.setVisibility(View.VISIBLE);
                holder.childTime.setText(child.getStart_time());
            }

        }
        // sub_type "zhibo" or "yugao" gets the 直播 prefix and the zb_img icon, and "weike" gets 录播
        // and db_img. Every other value, including unknown ones, falls through to 回放 and hf_img.
        // sub_type must not be null.
        String type = child.getSub_type();
        if (type.equals("zhibo") ||
                type.equals("yugao")) {
            holder.childTitle.setText("【直播】" + child.getName());
            holder.childImage.setImageResource(R.drawable.zb_img);
        } else if (type.equals("weike")) {
            holder.childTitle.setText("【录播】" + child.getName());
            holder.childImage.setImageResource(R.drawable.db_img);
        } else {
            holder.childTitle.setText("【回放】" + child.getName());
            holder.childImage.setImageResource(R.drawable.hf_img);
        }

        String file_name = child.getFile_name();
        // The button's visibility depends on file_name, but the click handler below is attached
        // regardless and reads file_url.
        if (TextUtils.isEmpty(file_name)) {
            holder.mViewHandoutTv.setVisibility(View.GONE);
        } else {
            holder.mViewHandoutTv.setVisibility(View.VISIBLE);
        }

        // file_url is captured by the click handler, so a recycled view always opens the URL of
        // the lesson it was last bound to.
        String file_url = child.getFile_url();
        holder.mViewHandoutTv.setOnClickListener(new View.OnClickListener() {
            // subscribe returns a Disposable that is not kept, and this annotation silences the
            // lint warning about ignoring it.
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // This is a plain substring test anywhere in the URL. For example, "a.png?v=2" is
                // previewed as an image, and so is any other URL containing "jpg" or "png" in its
                // path.
                if (file_url.contains("png") || file_url.contains("jpg")) {
                    PhotoPreviewActivity.previewPhoto((Activity) mContext, file_url);
                } else {
                    // download the handout in full size, then hand it to another app
                    Observable.create(new ObservableOnSubscribe<File>() {
                        @Override
                        public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                            // get() blocks until the download finishes, which is why the work is
                            // subscribed on the IO scheduler and the result is observed on the
                            // main thread before FileHelper uses the Activity.
                            emitter.onNext(Glide.with(mContext).load(file_url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    FileHelper.openFileByOtherApp(file.getPath(), (Activity) mContext);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // the handout could not be fetched, so there is nothing to open
                                }
                            });
                }
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children must be selectable for the ExpandableListView to deliver child-click callbacks.
        return true;
    }

    class ParViewHolder {
        TextView parentTitle;
    }


    class ChildViewHolder {
        TextView childTitle;
        TextView childTime;
        TextView listen;
        ImageView childImage;
        TextView mViewHandoutTv;
        LinearLayout outline_layout;
    }

}
