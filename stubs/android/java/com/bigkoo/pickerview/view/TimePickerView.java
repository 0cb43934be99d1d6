// Stand-in for PickerView (com.bigkoo.pickerview.view.TimePickerView); not the library's code.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A title bar (cancel, title, submit) over one wheel per shown field. Submit reports the chosen
 * time, kept inside the range date, to the listener and closes the picker; cancel only closes it.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder mOptions;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
    }

    public void show() {
        final Context context = mOptions.context;
        final Calendar selected = Calendar.getInstance();
        if (mOptions.date != null) {
            selected.setTimeInMillis(mOptions.date.getTimeInMillis());
        }
        // Unlike PickerView, which places a non-dialog picker inside the activity's own view tree,
        // this stub always opens a Dialog; in the non-dialog case it only moves that window to the
        // bottom and stretches it to full width.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mOptions.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(mOptions.titleBgColor);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        TextView cancel = text(context, mOptions.cancelText, mOptions.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bar.addView(cancel);
        TextView title = text(context, mOptions.titleText, mOptions.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.titleSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = text(context, mOptions.submitText, mOptions.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = (Calendar) selected.clone();
                for (int i = 0; i < FIELDS.length; i++) {
                    if (mWheels[i] != null) {
                        chosen.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
                    }
                }
                if (mOptions.startDate != null && chosen.before(mOptions.startDate)) {
                    chosen.setTimeInMillis(mOptions.startDate.getTimeInMillis());
                }
                if (mOptions.endDate != null && chosen.after(mOptions.endDate)) {
                    chosen.setTimeInMillis(mOptions.endDate.getTimeInMillis());
                }
                dialog.dismiss();
                mOptions.listener.onTimeSelect(chosen.getTime(), v);
            }
        });
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        int minYear = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
        // Only the year range follows the start and end dates here, while months, days and hours
        // always span their full range and an out-of-range choice is pulled to the nearer limit on
        // submit; PickerView's wheels offer only times inside the range.
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!mOptions.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            setRange(wheel, ranges[i][0], ranges[i][1], mOptions.labels[i]);
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
            wheel.setWrapSelectorWheel(mOptions.cyclic);
            mWheels[i] = wheel;
            wheels.addView(wheel);
            if (mOptions.centerLabel) {
                wheels.addView(text(context, mOptions.labels[i], mOptions.titleColor));
            }
        }
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        if (mWheels[0] != null) {
            mWheels[0].setOnValueChangedListener(monthChange);
        }
        if (mWheels[1] != null) {
            mWheels[1].setOnValueChangedListener(monthChange);
        }
        root.addView(wheels);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mOptions.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null && !mOptions.dialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(mOptions.bgColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Keeps the day wheel within the days of the chosen year and month. */
    private void updateDays() {
        if (mWheels[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mWheels[0] != null ? mWheels[0].getValue() : Calendar.getInstance().get(Calendar.YEAR),
                mWheels[1] != null ? mWheels[1].getValue() - 1 : 0, 1);
        int day = mWheels[2].getValue();
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mWheels[2], 1, max, mOptions.labels[2]);
        mWheels[2].setValue(Math.min(day, max));
    }

    private void setRange(NumberPicker wheel, int min, int max, String label) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (!mOptions.centerLabel) {
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                shown[v - min] = v + label;
            }
            wheel.setDisplayedValues(shown);
        }
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }
}
