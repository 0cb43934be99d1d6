/*
 * Binds a list of names to single-choice radio buttons and checks only the row at a caller-set
 * index. Rows reuse inflated choose_item views through a ViewHolder stored in the view tag. Each
 * bind resets the button's checked state and text, and attaches a handler that passes the row
 * position to the registered OnItemClickListener. Selection is not tracked internally: the caller
 * records clicks and pushes a new index through setSetPosition.
 */
package com.example.module_course.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.rrnjnx.com.module_course.R;

public class ChooseGridAdapter extends BaseAdapter {
    private List<String> nameList;
    private OnItemClickListener mOnItemClickListener;
    private RadioGroup radioGroup = new RadioGroup(Utils.getContext());

    /**
     * This is the selected row index, 0 by default. It does not change when a button is clicked;
     * only setSetPosition moves it.
     */
    private int setPosition = 0;

    public void setSetPosition(int setPosition) {
        this.setPosition = setPosition;
    }

    public ChooseGridAdapter(List<String> nameList) {
        this.nameList = nameList;
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int i) {
        // The item returned is the position boxed as an Integer, not the name at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(Utils.getContext(), R.layout.choose_item, null);
            viewHolder.radioButton = (RadioButton) view.findViewById(R.id.choose_radio);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // Recycled buttons keep their previous checked state, so every other row must be cleared
        // explicitly.
        if (setPosition == i) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
        // A listener registered after rows are bound reaches only the rows bound from then on.
        if (mOnItemClickListener != null) {
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is what the listener receives.
                    mOnItemClickListener.onItemClick(view, i);
                }
            });
        }
        viewHolder.radioButton.setText(nameList.get(i));
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder {
        RadioButton radioButton;
    }
}
