/*
 * A minimal lazy fragment that only inflates task_layout; isLazyFragment returns false, unlike the
 * two task list fragments, which return true.
 */
package ly.rrnjnx.com.module_task.fragment;

import android.os.Bundle;

import com.wb.baselib.fragment.LazyFragment;

import ly.rrnjnx.com.module_task.R;

public class TestFragment extends LazyFragment {
    @Override
    public boolean isLazyFragment() {
        return false;
    }

    public static TestFragment newInstance() {
        return new TestFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.task_layout);

    }
}
