/*
 * Empty abstract android.app DialogFragment with a presenter type parameter P; it adds no members.
 */
package com.wb.baselib.base;

import android.app.DialogFragment;

public abstract class MvpDialogFragment<P extends BasePreaenter> extends DialogFragment {

}
