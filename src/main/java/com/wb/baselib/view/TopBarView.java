package com.wb.baselib.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wb.baselib.R;

/**
 * The top bar of the screens: a back button (left_back) on the left, the title in the middle and
 * an optional text or icon button on the right. Each show* method sets the whole bar.
 */
public class TopBarView extends RelativeLayout {
    private LinearLayout leftBack;
    private TextView title;
    private LinearLayout rightLayout;
    private TextView rightText;
    private ImageView rightImg;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_top_bar_view, this, true);
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.main_bg));
        }
        leftBack = (LinearLayout) findViewById(R.id.left_back);
        title = (TextView) findViewById(R.id.title);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        rightText = (TextView) findViewById(R.id.right_text);
        rightImg = (ImageView) findViewById(R.id.right_img);
    }

    /**
     * Title only (no back button, nothing on the right).
     */
    public void showTitle(String text) {
        set(text, null, false);
        rightLayout.setVisibility(GONE);
    }

    /**
     * Back button and title.
     */
    public void showLBackATitle(OnClickListener backListener, String text) {
        set(text, backListener, true);
        rightLayout.setVisibility(GONE);
    }

    /**
     * Changes the title text only.
     */
    public void onlyShowTitle(String text) {
        title.setText(text);
    }

    public void showLeftImgButton() {
        leftBack.setVisibility(VISIBLE);
    }

    /**
     * Back button, title and a text button on the right.
     */
    public void showRMore(String text, String rightTxt, OnClickListener backListener, OnClickListener rightListener) {
        set(text, backListener, true);
        showRightText(rightTxt, rightListener);
    }

    /**
     * Back button, title and an icon button on the right.
     */
    public void showRMore(String text, int rightImgRes, OnClickListener backListener, OnClickListener rightListener) {
        set(text, backListener, true);
        showRightImg(rightImgRes, rightListener);
    }

    /**
     * Title and a text button on the right, no back button.
     */
    public void showRNoBMore(String text, String rightTxt, OnClickListener rightListener) {
        set(text, null, false);
        showRightText(rightTxt, rightListener);
    }

    /**
     * Title and an icon button on the right, no back button.
     */
    public void showRNoTMore(String text, int rightImgRes, OnClickListener rightListener) {
        set(text, null, false);
        showRightImg(rightImgRes, rightListener);
    }

    private void set(String text, OnClickListener backListener, boolean showBack) {
        title.setText(text);
        leftBack.setOnClickListener(backListener);
        leftBack.setVisibility(showBack ? VISIBLE : GONE);
    }

    private void showRightText(String text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightImg.setVisibility(GONE);
        rightLayout.setOnClickListener(listener);
        rightLayout.setVisibility(VISIBLE);
    }

    private void showRightImg(int res, OnClickListener listener) {
        rightImg.setImageResource(res);
        rightImg.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
        rightLayout.setOnClickListener(listener);
        rightLayout.setVisibility(VISIBLE);
    }
}
