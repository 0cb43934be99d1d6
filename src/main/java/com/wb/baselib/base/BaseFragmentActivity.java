package com.wb.baselib.base;

import android.support.v4.app.FragmentActivity;

/**
 * Host of BaseDialogFragment.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
