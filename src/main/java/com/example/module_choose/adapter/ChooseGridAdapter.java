/*
 * Shows a list of label strings as radio buttons, checking only the row whose position equals a
 * stored index. getView inflates choose_item once per recycled view and keeps its RadioButton in a
 * ViewHolder tag. Each time a row is bound, it gets its checked state, its text and, if a listener
 * is registered, a click handler that reports the row's position. A change made through
 * setSetPosition appears only on rows that getView binds again.
 */
package com.example.module_choose.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.module_choose.R;
import com.wb.baselib.utils.Utils;

import java.util.List;

public class ChooseGridAdapter extends BaseAdapter {
    private List<String> nameList;
    private ChooseGridAdapter.OnItemClickListener mOnItemClickListener;
    private RadioGroup radioGroup = new RadioGroup(Utils.getContext());

    /**
     * This is the index of the row drawn as checked. It starts at 0, so the first row is checked
     * until a caller changes it. A negative or out-of-range value leaves every row unchecked.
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
        // This returns the position itself, boxed as an Integer, not the label string at that
        // position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ChooseGridAdapter.ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ChooseGridAdapter.ViewHolder();
            view = View.inflate(Utils.getContext(), R.layout.choose_item, null);
            viewHolder.radioButton = (RadioButton) view.findViewById(R.id.choose_radio);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChooseGridAdapter.ViewHolder) view.getTag();
        }
        viewHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // The checked state is set in both directions because a recycled view still carries the
        // state of the row it showed before.
        if (setPosition == i) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
        // Only rows bound after setOnItemClickListener get a click handler, so the listener should
        // be registered before the list is drawn.
        if (mOnItemClickListener != null) {
            viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because i is final, the handler reports the position this row was bound for,
                    // even when the view is later reused.
                    mOnItemClickListener.onItemClick(view, i);
                }
            });
        }
        viewHolder.radioButton.setText(nameList.get(i));
        return view;
    }

    public void setOnItemClickListener(ChooseGridAdapter.OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder {
        RadioButton radioButton;
    }
}
