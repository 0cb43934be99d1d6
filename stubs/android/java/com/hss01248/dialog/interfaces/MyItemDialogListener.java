// Stand-in for hss01248 DialogUtil (com.hss01248.dialog.interfaces.MyItemDialogListener); not the library's code.
package com.hss01248.dialog.interfaces;

/**
 * Called with the text and position of the item chosen in a choice dialog.
 */
public abstract class MyItemDialogListener {

    public abstract void onItemClick(CharSequence text, int position);
}
