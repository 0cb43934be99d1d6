/*
 * Exposes the course module through the IViewDelegate interface. getFragment returns a new
 * CourseListFragment whatever name it is given, and getView always returns null. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.example.module_course.delegate;

import android.support.annotation.Keep;
import android.view.View;

import com.example.module_course.fragment.CourseListFragment;
import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;

@Keep
public class MyViewDelegate implements IViewDelegate {
    public MyViewDelegate() {

    }

    @Override
    public View getView(String ctx) {

        return null;
    }

    @Override
    public BaseFragment getFragment(String name) {
        return CourseListFragment.newInsantce();
    }
}
