/*
 * Shows one course's details and its teacher's card. The course id comes from the fragment
 * arguments. getData fetches the course details and fills in the title, learner count,
 * free-or-price state and the HTML description. Only after that answer arrives does it pass the
 * returned teacher_id to getTeacherData, so the two requests run in sequence. Both onFail handlers
 * do nothing, so on failure the views keep whatever the layout gave them. onDestroy calls
 * RichText.clear with the host activity.
 */
package com.example.module_course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.DetailsBean;
import com.example.module_course.bean.TeacherBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;

import java.util.HashMap;

import ly.rrnjnx.com.module_course.R;

public class ClassDetailsFragment extends LazyFragment {

    private TextView detailsTitle, detailsNum, detailsIsfree, detailsPrice;
    /**
     * teacher_id is empty until the details answer arrives; it is taken from that answer, not from
     * the arguments.
     */
    private String course_id, teacher_id;
    private ImageView teacherHead;
    private TextView teacherName,teacherClassNum, teacherFansNum,
            teacherDetails, classDetails;

    public static ClassDetailsFragment newInstance(String id) {
        ClassDetailsFragment classDetailsFragment = new ClassDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", id);
        classDetailsFragment.setArguments(bundle);
        return classDetailsFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.class_details_fragment);
        course_id = getArguments().getString("course_id");
        detailsTitle = getViewById(R.id.details_title);
        detailsNum = getViewById(R.id.details_num);
        detailsIsfree = getViewById(R.id.details_isfree);
        detailsPrice = getViewById(R.id.details_price);
        teacherHead = getViewById(R.id.teacher_head);
        teacherName = getViewById(R.id.details_teacher_name);
        teacherClassNum = getViewById(R.id.teacher_class_num);
        teacherFansNum = getViewById(R.id.teacher_fans_num);
        teacherDetails = getViewById(R.id.teacher_details);
        classDetails = getViewById(R.id.class_details);

        // Sends the details request at once; the teacher request waits for its answer.
        getData();


    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        CourseApiEngine.getInstance().getApiService().details_list(
                ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<DetailsBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<DetailsBean> detailsBeanResult) {
                        detailsTitle.setText(detailsBeanResult.getData().getCourse_info().getName());
                        detailsNum.setText("学习人数：" + detailsBeanResult.getData().getCourse_info().getView_num());
                        // Only the string "1" counts as free: the isfree view is hidden and a
                        // green 免费 is shown. Any other value, such as "0" with price "30", shows
                        // the isfree view and a red "30学豆".
                        if (detailsBeanResult.getData().getCourse_info().getIs_free().equals("1")) {
                            detailsIsfree.setVisibility(View.GONE);
                            detailsPrice.setTextColor(Color.GREEN);
                            detailsPrice.setText("免费");
                        } else {
                            detailsIsfree.setVisibility(View.VISIBLE);
                            detailsPrice.setTextColor(Color.RED);
                            detailsPrice.setText(detailsBeanResult.getData().getCourse_info().getPrice() + "学豆");
                        }
                        // The cache directory is set before RichText.from renders the HTML detail
                        // into classDetails.
                        RichText.initCacheDir(getContext());
                        RichText.from(detailsBeanResult.getData().getCourse_info().getDetail())
                                .type(RichType.html).into(classDetails);
                        // The teacher request is started from inside the success callback, so it
                        // runs only after the course details loaded.
                        teacher_id = detailsBeanResult.getData().getCourse_info().getTeacher_id();
                        getTeacherData(teacher_id);
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    private void getTeacherData(String teacher_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacher_id", teacher_id);
        CourseApiEngine.getInstance().getApiService().teacher_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<TeacherBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<TeacherBean> teacherBeanResult) {
                        // Fills the teacher card: course and fan counts behind their labels, the
                        // name, a rounded head image from small_img, and the certification detail
                        // text.
                        if (teacherBeanResult != null) {
                            String total_course = teacherBeanResult.getData().getTeacher_info().getTotal_course();
                            String fans_num = teacherBeanResult.getData().getTeacher_info().getFans_num();
                            String name = teacherBeanResult.getData().getTeacher_info().getName();
                            teacherClassNum.setText("课程数：" + total_course);
                            teacherFansNum.setText("粉丝数：" + fans_num);
                            teacherName.setText(name);
                            GlideUtils.getInstance().setRoundPhoto(teacherHead, R.drawable.zw_image,
                                    getActivity(), teacherBeanResult.getData().getTeacher_info().getSmall_img());
                            teacherDetails.setText(teacherBeanResult.getData().getTeacher_info().getCentify_info().getTeacher_detail());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the host activity, not the fragment, to RichText.clear.
        RichText.clear(getActivity());
    }
}
