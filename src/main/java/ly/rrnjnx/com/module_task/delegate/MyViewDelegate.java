/*
 * Implements IViewDelegate for the teacher side: getFragment ignores its argument and returns a
 * new TeachTaskFragment on each call, and getView always returns null.
 */
package ly.rrnjnx.com.module_task.delegate;

import android.support.annotation.Keep;
import android.view.View;

import com.wb.baselib.base.BaseFragment;
import com.wb.baselib.interfaces.IViewDelegate;

import ly.rrnjnx.com.module_task.fragment.TeachTaskFragment;

/**
 * 老师任务实现类
 */
@Keep
public class MyViewDelegate implements IViewDelegate {
    @Override
    public BaseFragment getFragment(String mParam1) {
        return TeachTaskFragment.newInstance();
    }

    @Override
    public View getView(String mParam1) {
        return null;
    }
}
