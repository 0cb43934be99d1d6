/*
 * Lists a course's exercises by chapter in a fully expanded list and opens the chosen one on the
 * "/questiontest/test" route with questType 1. Access is decided on each tap. When sf is "2", the
 * exercise always opens. Otherwise a free exercise opens, and any other exercise triggers a
 * class_info request, so it opens only if that course's had_buy is nonzero; if not, a message asks
 * the user to buy.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.Adapter.PracticeAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.ClassInfoBean;
import com.example.module_course.bean.PracticeBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

/*
*
* 习题
* */
public class ClassPracticeFragment extends LazyFragment {

    private ExpandableListView expandableListView;
    /**
     * Set from the arguments written by newInstance; used both for the exercise list and for the
     * purchase check.
     */
    private String course_id;
    /**
     * Filled only when practice_list succeeds; the click listener indexes it by the adapter's
     * group and child positions.
     */
    private List<PracticeBean.ChapterListBean> chapter_list;

    /**
     * Puts the id under "course_id", which onCreateViewLazy reads; without this, getArguments
     * would be null.
     */
    public static ClassPracticeFragment newInstance(String id){
        ClassPracticeFragment classPracticeFragment = new ClassPracticeFragment();
        Bundle bundle =new Bundle();
        bundle.putString("course_id",id);
        classPracticeFragment.setArguments(bundle);
        return classPracticeFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.class_practice_fragment);

        // Must be read before getData, which puts it into the request map.
        course_id = getArguments().getString("course_id");
        expandableListView = getViewById(R.id.practice_list);
        expandableListView.setGroupIndicator(null);
        // The listener is attached after the request starts, but taps can only happen once the
        // adapter is set in the success handler.
        getData();
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String exerciseId = chapter_list.get(groupPosition).getChild().get(childPosition).getId();
                // Read on every tap rather than cached, so a change in the stored login info
                // applies to the next tap.
                String sf = UserInfoUtils.getInstance().getUserLoginInfo().getSf();
                String is_free = chapter_list.get(groupPosition).getChild().get(childPosition).getIs_free();
                // sf "2" skips both the free check and the purchase check.
                if (sf.equals("2")){
                    ARouter.getInstance().build("/questiontest/test")
                            .withString("questId", exerciseId)
                            .withInt("questType", 1)
                            .navigation();
                }else {
                    // An is_free of "1" opens without any network call; any other value, including
                    // an empty one, goes to the purchase check.
                    if (is_free.equals("1")){
                        ARouter.getInstance().build("/questiontest/test")
                                .withString("questId", exerciseId)
                                .withInt("questType", 1)
                                .navigation();
                    }else{
                        // The id is passed in and captured by getForm's observer, so the route
                        // opens with the exercise that was tapped, even though the response only
                        // carries course data.
                        getForm(exerciseId);
                    }
                }
                return true;
            }
        });
    }
    /**
     * Fetches the chapters and exercises for course_id and replaces the adapter with the new data.
     */
    private void getData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        CourseApiEngine.getInstance().getApiService().practice_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<PracticeBean>>switchThread())
                .subscribe(new BaseObserver<Result<PracticeBean>>(
                        Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<PracticeBean> practiceBeanResult) {
                        chapter_list = practiceBeanResult.getData().getChapter_list();
                        PracticeAdapter practiceAdapter = new PracticeAdapter(chapter_list,getActivity());
                        expandableListView.setAdapter(practiceAdapter);
                        // A freshly set adapter starts collapsed, so getCount gives the group
                        // count; each group is expanded, so 2 chapters expand groups 0 and 1.
                        int count = expandableListView.getCount();
                        for (int i = 0; i < count; i++) {
                            expandableListView.expandGroup(i);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showMsg(e.getMessage());
                    }
                });
    }
    /**
     * Checks the whole course's purchase state, not the single exercise's, before opening exercise
     * id.
     */
    private  void getForm(final String id ){
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().class_info(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<ClassInfoBean>>switchThread())
                .subscribe(new BaseObserver<Result<ClassInfoBean>>(
                        Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<ClassInfoBean> classInfoBeanResult) {
                        // 0 shows the buy message; any nonzero value opens the exercise with the
                        // same route and extras as the free path.
                        int had_buy =classInfoBeanResult.getData().getHad_buy();
                        if (had_buy==0){
                            showMsg("请先购买课程");
                        }else{
                            ARouter.getInstance().build("/questiontest/test")
                                    .withString("questId", id)
                                    .withInt("questType", 1)
                                    .navigation();
                        }
                    }
                    @Override
                    public void onFail(ApiException e) {
                        showMsg(e.getMessage());
                    }
                });
    }
}
