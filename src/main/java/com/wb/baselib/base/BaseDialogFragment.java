/*
 * Base DialogFragment whose subclasses supply their view through initFragmentView. The view is
 * built once, kept in fragmentRoot and handed back again on later onCreateView calls.
 */
package com.wb.baselib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View fragmentRoot;
    protected BaseFragmentActivity baseA;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a BaseFragmentActivity.
        baseA= (BaseFragmentActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentRoot == null) {
            fragmentRoot = initFragmentView(inflater, container, savedInstanceState);
        }

        if (fragmentRoot != null) {
            // A reused view may still be attached to its old parent. removeAllViews detaches it,
            // along with any siblings, so it can be returned again without the
            // child-already-has-a-parent error.
            ViewGroup parent = (ViewGroup) fragmentRoot.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            // If initFragmentView returned null, the default view is used instead, and it is
            // cached in the same way.
            fragmentRoot = super.onCreateView(inflater, container, savedInstanceState);
        }

        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract  View initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
