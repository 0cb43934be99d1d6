// Stand-in for hss01248 DialogUtil (com.hss01248.dialog.interfaces.MyDialogListener); not the library's code.
package com.hss01248.dialog.interfaces;

/**
 * Button callbacks of an alert: onFirst for the first (positive) button, onSecond for the second.
 */
public abstract class MyDialogListener {

    public abstract void onFirst();

    public abstract void onSecond();
}
