/*
 * Collects a star rating and a text review for one course and submits them. The course id comes
 * from the "course_id" intent extra. The five star images and the submit and back controls all
 * route to onClick, which either updates the star field and icons or sends the review. sendComment
 * posts the course id, the text and the star count, and closes the screen on success.
 */
package com.example.module_course.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.CommentClassBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;

import ly.rrnjnx.com.module_course.R;

/**
 * Registered under this route path so ARouter can open it by path.
 */
@Route(path = "/course/comment")
public class CommentActivity extends BaseActivity {

    private ImageView commnetBack;
    private EditText editText;
    private Button commitBtn;
    private ImageView star_one,star_two,star_three,star_four,star_five;
    private String course_id;
    private String content;

    /**
     * Rating sent as star_num. It starts at 5, so a review submitted without touching the stars
     * sends 5.
     */
    private int star = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Read only from the extra; every request below reuses this id.
        course_id = getIntent().getStringExtra("course_id");
        commnetBack = (ImageView) getViewById(R.id.comment_back);
        editText = (EditText) getViewById(R.id.comment_content);
        commitBtn = (Button) getViewById(R.id.commit_btn);
        star_one = (ImageView) getViewById(R.id.star_one);
        star_two = (ImageView) getViewById(R.id.star_two);
        star_three = (ImageView) getViewById(R.id.star_three);
        star_four = (ImageView) getViewById(R.id.star_four);
        star_five = (ImageView) getViewById(R.id.star_five);
        commnetBack.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        star_one.setOnClickListener(this);
        star_two.setOnClickListener(this);
        star_three.setOnClickListener(this);
        star_four.setOnClickListener(this);
        star_five.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int i = v.getId();
        if (i == R.id.comment_back) {
            finish();
        } else if (i == R.id.commit_btn) {
             content = editText.getText().toString();
            // Empty text stops submission and shows a toast. Text made only of whitespace passes
            // this check and is sent.
            if (content.equals("")||content ==null){
                showToast("评论内容不能为空");
            }else {
                sendComment();

            }
        } else if (i == R.id.star_one) {
            // Each star branch sets the stars to its right to star_no and the ones up to it to
            // star, then records its count. Tapping the third star, for example, fills stars one
            // to three and sets star to 3.
            star_two.setImageResource(R.drawable.star_no);
            star_three.setImageResource(R.drawable.star_no);
            star_four.setImageResource(R.drawable.star_no);
            star_five.setImageResource(R.drawable.star_no);
            star = 1;
        } else if (i == R.id.star_two) {
            star_one.setImageResource(R.drawable.star);
            star_two.setImageResource(R.drawable.star);
            star_three.setImageResource(R.drawable.star_no);
            star_four.setImageResource(R.drawable.star_no);
            star_five.setImageResource(R.drawable.star_no);
            star = 2;
        } else if (i == R.id.star_three) {
            star_one.setImageResource(R.drawable.star);
            star_two.setImageResource(R.drawable.star);
            star_three.setImageResource(R.drawable.star);
            star_four.setImageResource(R.drawable.star_no);
            star_five.setImageResource(R.drawable.star_no);
            star = 3;
        } else if (i == R.id.star_four) {
            star_one.setImageResource(R.drawable.star);
            star_two.setImageResource(R.drawable.star);
            star_three.setImageResource(R.drawable.star);
            star_four.setImageResource(R.drawable.star);
            star_five.setImageResource(R.drawable.star_no);
            star = 4;
        } else if (i == R.id.star_five) {
            star_one.setImageResource(R.drawable.star);
            star_two.setImageResource(R.drawable.star);
            star_three.setImageResource(R.drawable.star);
            star_four.setImageResource(R.drawable.star);
            star_five.setImageResource(R.drawable.star);
            star = 5;
        }

    }

    /**
     * Values are sent as strings, so a star of 4 becomes star_num "4". The map is passed through
     * sortMapByKey before the request.
     */
    private void sendComment(){
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id",course_id);
        map.put("content",content);
        map.put("star_num",String.valueOf(star));
        CourseApiEngine.getInstance().getApiService().comment_class(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<CommentClassBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<CommentClassBean> commentClassBeanResult) {
                showToast("评论成功");
                // Clears the input before closing the screen.
                editText.setText(null);
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the screen stays open and the text is kept, so the review can be
                // submitted again.
                showToast(e.getMessage());

            }
        });

    }


}
