/*
 * Lazily built fragment that shows TeacherListBean entries in a grid, taking them from its
 * arguments. newInstance packs the list into a Bundle as a Parcelable ArrayList. onCreateViewLazy
 * reads it back under the same key and binds it to a ClassDeatilStuAdapter on the GridView. When
 * the list has no items, the status view switches to its empty state.
 */
package ly.rrnjnx.com.module_basic.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.GridView;

import com.classic.common.MultipleStatusView;
import com.wb.baselib.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.adapter.ClassDeatilStuAdapter;
import ly.rrnjnx.com.module_basic.bean.TeacherListBean;

public class MyClassStuFragment extends LazyFragment {


    private GridView myGv;
    private MultipleStatusView multipleStatusView;

    private List<TeacherListBean> teacherListBeanList;
    private ClassDeatilStuAdapter mAdapter;


    /**
     * Because of the cast, the caller must pass an ArrayList whose elements are Parcelable, and
     * the key must match the one read in onCreateViewLazy.
     */
    public static MyClassStuFragment newInstance(List<TeacherListBean> teacherListBeans) {

        MyClassStuFragment myClassStuFragment = new MyClassStuFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("teacherListBeanList", (ArrayList<? extends Parcelable>) teacherListBeans);
        myClassStuFragment.setArguments(bundle);
        return myClassStuFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_classdetail_stu_layout);

        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        myGv = getViewById(R.id.p_gv);
        // A missing argument becomes an empty list, so the adapter never receives null and the
        // empty state is shown instead.
        teacherListBeanList = getArguments().getParcelableArrayList("teacherListBeanList");
        if (teacherListBeanList == null) {
            teacherListBeanList = new ArrayList<>();
        }

        mAdapter = new ClassDeatilStuAdapter(teacherListBeanList, getActivity());
        myGv.setAdapter(mAdapter);
        if (teacherListBeanList == null || teacherListBeanList.size() == 0) {
            multipleStatusView.showEmpty();
        }
    }


}
