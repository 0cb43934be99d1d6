/*
 * Loads a course's chapter outline, shows it as a fully expanded two-level list, and turns a tap
 * on a lesson into a playback request. A single outline_list request in getData does several jobs:
 * it fills chapter_list, sets the collect and study controls in the host activity's layout, shows
 * or hides the start time, and passes the first lesson to the activity through
 * FragmentInteraction.process. The activity must implement FragmentInteraction, or onAttach
 * throws. A child tap reads chapter_list at the same positions the adapter shows, then getLiveData
 * fetches token data and passes it to VideoPlayHelper.
 */
package com.example.module_course.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_course.Adapter.OutlineParentAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.OutlineBean;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.videoplay.BjyTokenData;
import com.wb.baselib.videoplay.BjyTokenWrapperBean;
import com.wb.baselib.videoplay.VideoPlayHelper;

import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

/*
*
* 目录
* */
public class ClassOutlineFragment extends LazyFragment {

    private TextView startTime;
    /**
     * Set only in getData's success handler, from the same list given to the adapter, so group and
     * child positions in the click listener index it directly.
     */
    private List<OutlineBean.ChapterListBean> chapter_list;
    /**
     * Nonzero means collected; only this value decides the collect button text and icon.
     */
    private  int had_collect;;
    private  int had_buy;
    /**
     * The host activity, cast in onAttach; getData calls it with the first lesson's id and
     * sub_type.
     */
    private FragmentInteraction listterner;
    /**
     * Read once when the view is created; getData compares it with "1" to choose which buy check
     * applies.
     */
    private String sf;

    /**
     * Callback the host activity must implement to receive a chapter id and its sub_type.
     */
    public interface FragmentInteraction {
        void process(String chapter_id, String sub_type);
    }
    /**
     * Fails fast with IllegalArgumentException when the host activity does not implement
     * FragmentInteraction, so listterner is non-null whenever getData's success handler runs.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }
    private ExpandableListView parentListView;
    private  LinearLayout start_time_layout;
    /**
     * Static, so one value is shared by every instance of this class; each onCreateViewLazy
     * overwrites it with its own argument before getData reads it.
     */
    private static String course_id;
    /**
     * Stores the id under "course_id", the key onCreateViewLazy reads back; creating the fragment
     * any other way leaves getArguments null.
     */
    public static ClassOutlineFragment newInstance(String id){
        ClassOutlineFragment classOutlineFragment = new ClassOutlineFragment();
        Bundle bundle =new Bundle();
        bundle.putString("course_id",id);
        classOutlineFragment.setArguments(bundle);
        return classOutlineFragment;
    }
    @Override
    public boolean isLazyFragment() {
        return false;
    }
    private ImageView backTop;
    /**
     * Order matters: the views must be found before getData starts, because its success handler
     * fills them.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.class_outline_fragment);
        startTime = getViewById(R.id.class_start_time);
        parentListView = getViewById(R.id.class_outline_list);
        start_time_layout = getViewById(R.id.start_time_layout);

        backTop = getViewById(R.id.outline_top);
        // Taps on the back-to-top image reach this fragment's onClick override.
        backTop.setOnClickListener(this);
        // Passing null removes the list's built-in group expand indicator.
        parentListView.setGroupIndicator(null);

        course_id = getArguments().getString("course_id");
        sf = UserInfoUtils.getInstance().getUserLoginInfo().getSf();
        getData();
        parentListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Logs only whether the tapped row is the handout view; the tap is handled the
                // same way either way.
                Logger.dTag("main1",(v.getId()==R.id.tv_view_handout)+"");
                // Safe only after data has loaded, because the list has no adapter and so no
                // children to tap until chapter_list is set.
                String chapter_id =chapter_list.get(groupPosition).getChild().get(childPosition).getId();

                String sub_type =  chapter_list.get(groupPosition).getChild().get(childPosition).getSub_type();

                getLiveData(chapter_id,sub_type);
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    /**
     * Sends the chapter id alone; sub_type never goes to the server and is only used to label the
     * token data once it arrives. sub_type must be non-null.
     */
    private void getLiveData(String chapter_id, String sub_type){
        HashMap<String, String> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        CourseApiEngine.getInstance().getApiService().play_video(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<BjyTokenWrapperBean>>switchThread())
                .subscribe(new BaseObserver<Result<BjyTokenWrapperBean>>(
                        Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<BjyTokenWrapperBean> liveBeanResult) {

                        BjyTokenData tokenData = liveBeanResult.getData().getTokenData();
                        // "zhibo" and "yugao" both map to "zhibo", "weike" maps to "shipin", and
                        // any other value maps to "huifang". For example, a tapped lesson with
                        // sub_type "yugao" plays with sub_type "zhibo".
                        if (sub_type.equals("zhibo")||sub_type.equals("yugao")){
                            tokenData.setSub_type("zhibo");
                        }else if (sub_type.equals("weike")){
                            tokenData.setSub_type("shipin");
                        }else{
                            tokenData.setSub_type("huifang");
                        }
                        // Passes the whole wrapper, not just tokenData, so the sub_type set above
                        // travels with it.
                        VideoPlayHelper.playVideo(liveBeanResult.getData());

                    }

                    @Override
                    public void onFail(ApiException e) {
                        showMsg(e.getMessage());
                    }
                });
    }

    /**
     * Public, so it can be called again to reload; each call builds a new adapter and replaces the
     * old list contents.
     */
    public  void  getData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        CourseApiEngine.getInstance().getApiService().outline_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<OutlineBean>>switchThread())
                .subscribe(new BaseObserver<Result<OutlineBean>>(
                        Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<OutlineBean> outlineBeanResult) {

                        // Both flags are saved before the activity check, so they are kept even
                        // when the fragment has detached and nothing else is updated.
                        had_collect = outlineBeanResult.getData().getHad_collect();
                        had_buy = outlineBeanResult.getData().getHad_buy();
                        if (getActivity() == null) {
                            return;
                        }
                        // These controls belong to the host activity's layout, not this
                        // fragment's, so they are found through getActivity.
                        Button button = (Button) getActivity().findViewById(R.id.class_info_sc);
                        Button button_study = (Button) getActivity().findViewById(R.id.class_info_study);
                        ImageView imageView_col = (ImageView) getActivity().findViewById(R.id.class_info_collect);
                        // When sf is "1", the first lesson goes to the activity only if had_buy is
                        // nonzero; otherwise only the study button label changes.
                        if (sf.equals("1")){

                            if (had_buy==0){
                                button_study.setText("加入课堂");
                            }else{
                                button_study.setText("进入课堂");
                                // Without chapters, or with none in the first, nothing is passed on.
                                List<OutlineBean.ChapterListBean> first_list = outlineBeanResult.getData().getChapter_list();
                                if (!first_list.isEmpty() && !first_list.get(0).getChild().isEmpty()) {
                                    String chapter_ = first_list.get(0).getChild().get(0).getId();
                                    String sub_type_ = first_list.get(0).getChild().get(0).getSub_type();
                                    listterner.process(chapter_,sub_type_);
                                }
                            }
                        }else{
                            // For any sf other than "1", the purchase state is ignored and the
                            // first lesson goes to the activity whenever there is one.
                            button_study.setText("进入课堂");
                            List<OutlineBean.ChapterListBean> first_list = outlineBeanResult.getData().getChapter_list();
                            if (!first_list.isEmpty() && !first_list.get(0).getChild().isEmpty()) {
                                listterner.process(first_list.get(0).getChild().get(0).getId(),first_list.get(0).getChild().get(0).getSub_type());
                            }
                        }
                        // had_collect 0 gives the first label with the class_collect icon; any
                        // other value gives the second label with the star icon.
                        if (had_collect==0){
                            button.setText("加入收藏");
                            imageView_col.setImageResource(R.drawable.class_collect);
                        }else{
                            button.setText("取消收藏");
                            imageView_col.setImageResource(R.drawable.star);
                        }
                        chapter_list =outlineBeanResult.getData().getChapter_list();
                        // A start time beginning with "0000" hides the whole start-time row; any
                        // other value is shown exactly as received.
                        if (outlineBeanResult.getData().getStart_time().startsWith("0000")){
                            start_time_layout.setVisibility(View.GONE);
                        }else{
                            startTime.setText(outlineBeanResult.getData().getStart_time());
                        }
                        OutlineParentAdapter outlineParentAdapter = new OutlineParentAdapter(chapter_list,getActivity());
                        parentListView.setAdapter(outlineParentAdapter);
                        // A new adapter starts with every group collapsed, so the flat count
                        // equals the chapter count; with 3 chapters this expands groups 0, 1 and
                        // 2.
                        int count = parentListView.getCount();
                        for (int i = 0; i < count; i++) {
                            parentListView.expandGroup(i);
                        }
                    }
                    @Override
                    public void onFail(ApiException e) {
                        showMsg(e.getMessage());
                    }
                });
    }

    /**
     * The base handler runs first; only the back-to-top id then scrolls the list to its first row.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id==R.id.outline_top){
            parentListView.smoothScrollToPosition(0);
        }
    }
}
