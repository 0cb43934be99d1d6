/*
 * Backs an expandable practice list in which each chapter is a group and its children are exercise
 * sets. Group rows show "order：name", and child rows add the question count. Both row types reuse
 * inflated views through ViewHolders stored in the view tag. All data comes from the nested
 * PracticeBean list passed to the constructor, and the context is used only to inflate rows.
 */
package com.example.module_course.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.module_course.bean.PracticeBean;

import java.util.List;

import ly.rrnjnx.com.module_course.R;

public class PracticeAdapter extends BaseExpandableListAdapter {
    /**
     * This list is held without copying. After the caller changes it, the caller must notify the
     * adapter.
     */
    private List<PracticeBean.ChapterListBean> chapter_list;
    private Context mContext;

    public PracticeAdapter(List<PracticeBean.ChapterListBean> chapter_list, Context mContext) {
        this.chapter_list = chapter_list;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return chapter_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter's getChild must not return null. An empty list just shows the chapter with no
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

    @Override
    public long getChildId(int i, int i1) {
        // Ids are indexes within a group, not unique across the whole list, and hasStableIds stays
        // false.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.pracitce_par_item, null);
            holder.parentTitle = (TextView) view.findViewById(R.id.pracctice_par_title);
            view.setTag(holder);
        } else {
            holder = (ParViewHolder) view.getTag();
        }

        // A full-width colon separates the chapter's order name from its name.
        holder.parentTitle.setText(chapter_list.get(i).getOrder_name() + "：" + chapter_list.get(i).getName());
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.practice_child_item, null);
            holder.childTitle = (TextView) view.findViewById(R.id.practice_child_title);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // For example, order name "1", name "Basics" and question_count 12 produce
        // "1：Basics（共12题）".
        holder.childTitle.setText(chapter_list.get(i).getChild().get(i1).getOrder_name() + "：" + chapter_list.get(i).getChild().get(i1).getName() + "（共" + chapter_list.get(i).getChild().get(i1).getQuestion_count() + "题）");
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // This returns true so that child-click listeners on the ExpandableListView receive taps
        // on exercise sets.
        return true;
    }

    class ParViewHolder {
        TextView parentTitle;
    }

    class ChildViewHolder {
        TextView childTitle;
    }
}
