/*
 * Shows items in an AlertDialog list over the given activity and reports the tapped row's index
 * and item to the registered listener. The listener can be set before or after show(), since it is
 * read only when a row is tapped; with none set, a tap just closes the dialog. The cancel button
 * closes it without a callback.
 */
package com.wb.baselib.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.List;

/**
 * A list dialog to pick one item (labels are the items' toString()).
 */
public class GradlePicker<T> {
    private Activity activity;
    private List<T> items;
    private OnItemPickListener<T> onItemPickListener;

    public GradlePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // String.valueOf gives "null" for a null item instead of failing.
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItemPickListener != null) {
                            onItemPickListener.onItemPicked(which, items.get(which));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
