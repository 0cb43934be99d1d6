/*
 * Student counterpart of the teacher delegate: getFragment ignores its argument and returns a new
 * StuTaskFragment each call, and getView always returns null.
 */
package ly.rrnjnx.com.module_task.delegate;

import android.support.annotation.Keep;
import android.view.View;

import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;

import ly.rrnjnx.com.module_task.fragment.StuTaskFragment;

@Keep
public class StuViewDelegate implements IViewDelegate {
    @Override
    public BaseFragment getFragment(String mParam1) {
        return StuTaskFragment.newInstance();
    }

    @Override
    public View getView(String mParam1) {
        return null;
    }
}
