/*
 * Full-screen preview of one image: previewPhoto starts this activity with the image URL as an
 * extra, processLogic loads that URL into im_preview with Glide without a fade animation, and the
 * back image finishes the activity.
 */
package com.example.module_course.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wb.baselib.base.BaseActivity;

import ly.rrnjnx.com.module_course.R;

public class PhotoPreviewActivity extends BaseActivity {
    /**
     * Intent extra key shared by previewPhoto, which writes the URL, and processLogic, which reads
     * it.
     */
    public  static  final  String EXTRA_PHOTO_URL = "photo_url";

    private ImageView photoView;
    private ImageView backView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it sets the layout and finds photoView and backView, which
        // processLogic and setListener then use.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_activity_photo_preview);
        photoView = (ImageView) findViewById(R.id.im_preview);
        backView = (ImageView) findViewById(R.id.class_info_back);
    }

    @Override
    protected void setListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_PHOTO_URL);
        Glide.with(this)
                .load(url)
                .dontAnimate()
                .into(photoView);
    }

    /**
     * The caller activity is used both as the Intent context and to start the preview.
     */
    public static void previewPhoto(Activity realNameActivity, String picUrl) {
        Intent intent = new Intent(realNameActivity, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_PHOTO_URL, picUrl);
        realNameActivity.startActivity(intent);
    }
}
