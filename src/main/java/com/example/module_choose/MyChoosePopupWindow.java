/*
 * Builds a side filter panel as a PopupWindow where the user picks one value in each of five
 * grids, then reports the five ids through OnItemClickListener. The constructor inflates the
 * layout, dims the host activity window, wires the views and starts loading. getXueDuanList calls
 * getXueKeList on success, which calls getNianjiList, which calls getZsdList. Any tap on those
 * first three grids reloads the zsd grid from the three current ids. The five id fields are the
 * shared state: loaders and grid taps write them, reset clears and reloads them, and confirm hands
 * them to the listener and dismisses.
 */
package com.example.module_choose;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.module_choose.adapter.ChooseGridAdapter;
import com.example.module_choose.api.CourseApiEngine;
import com.example.module_choose.bean.NianJiBean;
import com.example.module_choose.bean.XueDuanBean;
import com.example.module_choose.bean.XueKeBean;
import com.example.module_choose.bean.ZsdBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyChoosePopupWindow extends PopupWindow implements View.OnClickListener {
    private LayoutInflater mInflater;
    /**
     * Current selection for each grid as an id string, empty when nothing is selected; loaders
     * preselect the first entry and grid taps overwrite it.
     */
    private String xueduanId = "";
    private String xuekeId = "";
    private String nianjiId = "";
    private String zhishidianId = "";
    private String leixingId = "";
    Context mContext;
    private View mContentView;
    private ImageView xuekeText;
    private ImageView nianjiText;
    private ImageView zsdText;
    private ImageView fenleiText;
    private GridView xueduanGridView;
    private GridView xuekeGridView;
    private GridView nianjiGridView;
    private GridView zsdGridView;
    private GridView leixingGridView;
    private Button resettingButton;
    private Button confireButton;

    /**
     * Dims the host window as soon as it is built, not when shown, so the dim lasts until the
     * dismiss listener restores alpha 1.
     */
    public MyChoosePopupWindow(Context context) {
        super(context);

        /*设置布局文件*/
        mContext = context;
        // Inflated with no parent, so the root's layout params are not applied; the size comes
        // from the setWidth and setHeight calls below.
        mContentView = LayoutInflater.from(mContext).inflate(
                R.layout.choose_drawer, null);
        setContentView(mContentView);


        /*设置宽度，高度*/
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT width with MATCH_PARENT height gives a full-height strip as wide as the
        // inflated layout.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        /*设置动画*/
        setAnimationStyle(R.style.AnimationPreview);
        /*设置背景颜色*/
        setBackgroundDrawable(new ColorDrawable());
        /*获取焦点*/
        setFocusable(true);
        /*点击空白处可以消失*/
        setOutsideTouchable(true);
        setTouchable(true);

        // Returns true only for ACTION_OUTSIDE, marking that touch as handled; every other touch
        // returns false and goes through normal dispatch.
        setTouchInterceptor(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }

        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3 alpha set below, so the host activity is undimmed after any
                // dismissal, whether from confirm or otherwise.
                WindowManager.LayoutParams lp=Utils.getActivity(mContentView).getWindow().getAttributes();
                lp.alpha=1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);

            }
        });
        // Dims the host window to 30% opacity at construction time.
        WindowManager.LayoutParams lp=Utils.getActivity(mContentView).getWindow().getAttributes();
        lp.alpha=0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);
        // views must exist before the loaders fill the grids
        initView();
        // getXueDuanList already chains into getXueKeList and getNianjiList on success, so these
        // direct calls issue extra requests for the same lists; whichever reply arrives last sets
        // that grid and its first id.
        getXueDuanList();
        getXueKeList();
        getNianjiList();
        getIsFree();

    }
    /**
     * Looks up the four header icons, five grids and two buttons, and routes the six clickable
     * views to onClick; the grids get their own tap handling from the loaders.
     */
    private void initView(){
        xuekeText = mContentView.findViewById(R.id.xueke_open);
        nianjiText = mContentView.findViewById(R.id.nianji_open);
        zsdText = mContentView.findViewById(R.id.zsd_open);
        fenleiText = mContentView.findViewById(R.id.leixing_open);
        xueduanGridView = mContentView.findViewById(R.id.xueduan_gridView);
        xuekeGridView = mContentView.findViewById(R.id.xueke_gridView);
        nianjiGridView = mContentView.findViewById(R.id.nianji_gridView);
        zsdGridView = mContentView.findViewById(R.id.zsd_gridView);
        leixingGridView = mContentView.findViewById(R.id.fenlei_gridView);
        resettingButton = mContentView.findViewById(R.id.resetting_button);
        confireButton = mContentView.findViewById(R.id.confire_button);
        xuekeText.setOnClickListener(this);
        nianjiText.setOnClickListener(this);
        zsdText.setOnClickListener(this);
        fenleiText.setOnClickListener(this);
        resettingButton.setOnClickListener(this);
        confireButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Each header icon toggles its grid: a VISIBLE grid becomes GONE with the top icon, and
        // any other state becomes VISIBLE with the bottom icon.
        int i = view.getId();
        if (i == R.id.xueke_open) {
             int xueke = xuekeGridView.getVisibility();
             if (xueke == View.VISIBLE){
                 xuekeGridView.setVisibility(View.GONE);
                 xuekeText.setImageResource(R.drawable.top);
             }else {
                 xuekeGridView.setVisibility(View.VISIBLE);
                 xuekeText.setImageResource(R.drawable.bottom);
             }
        } else if (i == R.id.nianji_open) {
            int nianji = nianjiGridView.getVisibility();
            if (nianji == View.VISIBLE){
                nianjiGridView.setVisibility(View.GONE);
                nianjiText.setImageResource(R.drawable.top);
            }else {
                nianjiGridView.setVisibility(View.VISIBLE);
                nianjiText.setImageResource(R.drawable.bottom);
            }
        } else if (i == R.id.zsd_open) {
            int zsd = zsdGridView.getVisibility();
            if (zsd == View.VISIBLE){
                zsdGridView.setVisibility(View.GONE);
                zsdText.setImageResource(R.drawable.top);
            }else {
                zsdGridView.setVisibility(View.VISIBLE);
                zsdText.setImageResource(R.drawable.bottom);
            }
        } else if (i == R.id.leixing_open) {
            int leixing = leixingGridView.getVisibility();
            if (leixing == View.VISIBLE){
                leixingGridView.setVisibility(View.GONE);
                fenleiText.setImageResource(R.drawable.top);
            }else {
                leixingGridView.setVisibility(View.VISIBLE);
                fenleiText.setImageResource(R.drawable.bottom);
            }
        } else if (i == R.id.resetting_button) {
            // Reset clears the five ids and reloads every grid; the loaders preselect first
            // entries again, so once replies arrive the ids are empty only where a request failed
            // or the zsd list came back empty.
            xueduanId = "";
            xuekeId = "";
            nianjiId = "";
            zhishidianId = "";
            leixingId = "";
            getXueDuanList();
            getXueKeList();
            getNianjiList();
            getIsFree();

        } else if (i == R.id.confire_button && mOnItemClickListener != null) {
            // Argument order follows the interface, so leixingId arrives as the parameter named
            // xuanxiangka.
            mOnItemClickListener.onItemClick(xueduanId,xuekeId,nianjiId,zhishidianId,leixingId);
            dismiss();
        }

    }


    /**
     * 设置回调事件
     * @param l
     */
    public void setOnItemClickListener(MyChoosePopupWindow.OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    private MyChoosePopupWindow.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String xueduan, String xueke,String nianji,String zsd,String xuanxiangka);
    }
    /**
     * Requests the xueduan list with an empty parameter map and rebuilds that grid from the reply;
     * expects at least one entry, since ids.get(0) becomes the preselected xueduanId.
     */
    private void getXueDuanList(){
        Map<String,String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().xueduan_list(map).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<XueDuanBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<XueDuanBean> weiClassResult) {
                // names and ids are filled in step, so a grid position maps to the id at the same
                // index; tapping position 1, for example, selects ids.get(1).
                List<String> names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                List<XueDuanBean.XueduanListBean> banners = weiClassResult.getData().getXueduan_list();
                for (XueDuanBean.XueduanListBean xueduanListBean : banners){
                    names.add(xueduanListBean.getName());
                    ids.add(xueduanListBean.getId());
                }

                ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(names);
                xueduanGridView.setAdapter(chooseGridAdapter);
                // Preselects the first xueduan so the zsd query carries a value even if the user
                // taps nothing.
                xueduanId = ids.get(0);
                chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        chooseGridAdapter.setSetPosition(position);
                        chooseGridAdapter.notifyDataSetChanged();
                        xueduanId = ids.get(position);
                        // A new xueduan changes the zsd query, so the zsd grid is reloaded from
                        // the three current ids.
                        getZsdList();
                    }
                });
                // Chains the next loader, so the xueke, nianji and zsd grids follow once the
                // xueduan reply is in.
                getXueKeList();

            }

            // On failure nothing changes: the grid and its id keep their previous values.
            @Override
            public void onFail(ApiException e) {

            }
        });
    }
    /**
     * Same pattern as getXueDuanList for the xueke grid; success preselects the first xueke id and
     * chains into getNianjiList.
     */
    private void getXueKeList(){
        Map<String,String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().xueke_list(map).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<XueKeBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<XueKeBean> xueKeBeanResult) {
                List<String> names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                List<XueKeBean.XueKeListBean> banners = xueKeBeanResult.getData().getXueke_list();
                for (XueKeBean.XueKeListBean xueKeListBean : banners){
                    names.add(xueKeListBean.getName());
                    ids.add(xueKeListBean.getId());
                }

                ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(names);
                xuekeGridView.setAdapter(chooseGridAdapter);
                xuekeId = ids.get(0);
                chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        chooseGridAdapter.setSetPosition(position);
                        chooseGridAdapter.notifyDataSetChanged();
                        xuekeId = ids.get(position);
                        getZsdList();
                    }
                });
                getNianjiList();

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }
    private void getNianjiList(){
        Map<String,String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().nianji_list(map).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<NianJiBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<NianJiBean> nianjiBeanResult) {
                // Preselects the first nianji id before the loop; it equals the ids.get(0) built
                // below.
                nianjiId = nianjiBeanResult.getData().getNianji_list().get(0).getId();
                List<String> names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                List<NianJiBean.NianJiListBean> banners = nianjiBeanResult.getData().getNianji_list();
                for (NianJiBean.NianJiListBean nianJiListBean : banners){
                    names.add(nianJiListBean.getName());
                    ids.add(nianJiListBean.getId());
                }

                ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(names);
                nianjiGridView.setAdapter(chooseGridAdapter);

                chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        chooseGridAdapter.setSetPosition(position);
                        chooseGridAdapter.notifyDataSetChanged();
                        nianjiId = ids.get(position);
                        getZsdList();
                    }
                });
                // Ends the load chain by querying zsd with whatever xueduanId, xuekeId and
                // nianjiId hold at this moment.
                getZsdList();

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }
    /**
     * Builds the query from the three id fields as they are when called, so a call made before the
     * xueduan or xueke reply arrives sends an empty string for that field; the map goes through
     * ObjectUtils.sortMapByKey before the request.
     */
    private void getZsdList(){
        Map<String,String> map = new HashMap<>();
        map.put("xueduan_id",xueduanId);
        map.put("xueke_id",xuekeId);
        map.put("nianji_id",nianjiId);
        CourseApiEngine.getInstance().getApiService().zsd_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<ZsdBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<ZsdBean> zsdBeanResult) {
                List<String> names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                List<ZsdBean.ZsdListBean> zsdListBeanList = zsdBeanResult.getData().getKnowledge_point_list();
                // A non-empty reply expands the zsd grid and preselects its first id; an empty one
                // clears zhishidianId and collapses the grid behind an empty adapter, so confirm
                // then reports an empty zsd id.
                if (zsdListBeanList.size() != 0){
                    zsdText.setImageResource(R.drawable.bottom);
                    zsdGridView.setVisibility(View.VISIBLE);
                    for (ZsdBean.ZsdListBean zsdListBean : zsdListBeanList){
                        names.add(zsdListBean.getName());
                        ids.add(zsdListBean.getId());
                    }

                    ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(names);
                    zsdGridView.setAdapter(chooseGridAdapter);
                    zhishidianId = ids.get(0);
                    chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            chooseGridAdapter.setSetPosition(position);
                            chooseGridAdapter.notifyDataSetChanged();
                            // Unlike the first three grids, a zsd tap triggers no further load.
                            zhishidianId = ids.get(position);
                        }
                    });

                }else {
                    zhishidianId = "";
                    names.clear();
                    ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(names);
                    zsdGridView.setAdapter(chooseGridAdapter);
                    zsdText.setImageResource(R.drawable.top);
                    zsdGridView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }
    /**
     * Fills the last grid from two fixed labels with ids "1" and "0" in matching order, with no
     * request; leixingId starts as "1", and a tap on position 1 switches it to "0". It is public
     * but uses leixingGridView, so it must run after initView.
     */
    public void getIsFree(){
        List<String> names = new ArrayList<>();
        names.add("免费");
        names.add("收费");
        List<String> ids = new ArrayList<>();
        ids.add("1");
        ids.add("0");
        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(names);
        leixingGridView.setAdapter(chooseGridAdapter);
        leixingId =  ids.get(0);
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseGridAdapter.setSetPosition(position);
                chooseGridAdapter.notifyDataSetChanged();
                leixingId = ids.get(position);

            }
        });
    }
}
