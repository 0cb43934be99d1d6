package com.wb.baselib.base;

import android.support.v4.app.Fragment;

/**
 * Base of the pages the main screen holds.
 */
public class BaseFragment extends Fragment {

    /**
     * Shows page position of this page's own pages; a page without inner pages ignores it.
     */
    public void setCurrentFragment(int position) {
    }
}
