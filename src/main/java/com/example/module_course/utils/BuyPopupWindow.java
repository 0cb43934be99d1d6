/*
 * Shows a purchase confirmation popup for one course and posts the course id to the buy_class API
 * when the user confirms. The host activity is dimmed as soon as the popup is constructed, and the
 * dismiss listener restores it, so every way out of the popup goes through dismiss(). The purchase
 * result reaches the caller only through the OnTureClickListener given to setOnItemClickListener.
 * That listener is called with no null check, so it must be set before a successful response
 * arrives.
 */
package com.example.module_course.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.BuyClassBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_course.R;

public class BuyPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView buyClose;
    private TextView buyTitle;
    private TextView buyPrice;
    private TextView buyBtn;
    private String name;
    /**
     * Price in whole units; the labels append ".00" instead of formatting a fraction.
     */
    private int price;

    private View mContentView;
    Context mContext;
    private OnTureClickListener mOnTureClickListener;
    /**
     * Sent as the course_id parameter of the purchase request.
     */
    private String id_2;

    /**
     * The context must belong to an activity that Utils.getActivity can resolve from the inflated
     * view, because the constructor changes that activity window's alpha.
     */
    public BuyPopupWindow(Context context, String name, int price, String id_2) {
        super(context);
        mContext = context;
        this.name = name;
        this.price = price;
        this.id_2 = id_2;

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.buy_popupwindow, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹出窗体的动画效果
        setAnimationStyle(R.style.BuyPopupAnimation);
        //实例化一个colorDrawable
        ColorDrawable dw = new ColorDrawable();
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置可以被外部触摸
        setOutsideTouchable(true);
        setTouchable(true);
        // ACTION_OUTSIDE events are consumed here, so the popup's default handling never sees
        // them; every other event returns false and is processed normally.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截外部触摸事件
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Resets the activity window alpha to 1, undoing the 0.3 dim set below whenever the popup
        // closes by any path.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView)
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });

        // The dim is applied at construction, not at show time, so only dismiss() brings the
        // activity back to full opacity.
        WindowManager.LayoutParams lp = Utils.getActivity(mContentView)
                .getWindow().getAttributes();
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);

        initView();
    }

    private void initView() {

        buyClose = mContentView.findViewById(R.id.buy_close);
        buyTitle = mContentView.findViewById(R.id.buy_title);
        buyPrice = mContentView.findViewById(R.id.buy_price);
        buyBtn = mContentView.findViewById(R.id.buy_btn);

        buyClose.setOnClickListener(this);
        buyBtn.setOnClickListener(this);


        buyTitle.setText(this.name);
        // For a price of 25 this shows "￥25.00".
        buyPrice.setText("￥"+this.price+".00");

        buyBtn.setText("确认付款（￥"+this.price+".00)");

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.buy_close) {
            dismiss();
        }else if (i == R.id.buy_btn) {
            //buy
            buyBtn.setEnabled(false);
            BuyClass();
        }
    }

    /**
     * Builds a one-entry map, runs it through ObjectUtils.sortMapByKey and subscribes to
     * buy_class; the outcome arrives in the observer callbacks.
     */
    public void BuyClass() {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id_2);

        Map<String, String> wbMap = ObjectUtils.sortMapByKey(map);
        CourseApiEngine.getInstance().getApiService().buy_class(wbMap)
                .compose(RxSchedulers.<Result<BuyClassBean>>switchThread())
                .subscribe(new BaseObserver<Result<BuyClassBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {


                    }
                    @Override
                    public void onSuccess(Result<BuyClassBean> classBeanResult) {

                       // Only status 4 is treated as a failed payment and sends false to the
                       // listener; any other status sends true, and both branches dismiss.
                       if (classBeanResult.getData().getStatus() == 4) {
                            Toast.makeText(mContext, "学豆不足，支付失败，请充值学豆", Toast.LENGTH_SHORT).show();
                           mOnTureClickListener.onItemClick(false);
                           dismiss();
                       } else {
                           Toast.makeText(mContext, "购买成功", Toast.LENGTH_SHORT).show();
                           mOnTureClickListener.onItemClick(true);
                           dismiss();
                       }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
    }

    public interface OnTureClickListener {
        void onItemClick(boolean istrue);
    }

    public void setOnItemClickListener(OnTureClickListener clickListener) {
        this.mOnTureClickListener = clickListener;
    }
}
