// Stand-in for PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener); not the library's code.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called with the chosen time when the submit button is pressed; v is that button.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
