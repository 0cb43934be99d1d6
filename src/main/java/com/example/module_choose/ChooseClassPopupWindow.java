/*
 * Builds a filter popup where the user picks a study stage, grade, subject, knowledge point,
 * course category and free or paid type, then passes the chosen IDs to a listener. The constructor
 * dims the host window, binds the views, and starts loading options. Stage, grade, subject and
 * knowledge-point options load as a chain of requests: each successful load defaults to its first
 * entry and then requests the next level, and tapping an item reloads every level below it. The ID
 * fields are shared state written by these callbacks and click handlers and read only when the
 * confirm button is pressed. Category and free or paid options come from fixed local lists.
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

/**
 * One onClick serves the five expand and collapse arrows and the reset and confirm buttons,
 * branching on the view ID.
 */
public class ChooseClassPopupWindow extends PopupWindow implements View.OnClickListener{
    private View mContentView;
    Context mContext;
    /**
     * Confirm only reports and dismisses when this has been set, so callers must register it
     * before the user can confirm.
     */
    private ChooseClassPopupWindow.OnItemClickListener mOnItemClickListener;//按钮点击监听器

    private ImageView xuekeText;
    private GridView xuekeGridView;
    private ImageView nianjiText;
    private GridView nianjiGridView;
    private ImageView zsdText;
    private GridView zsdGridView;
    private ImageView fenleiText;
    private GridView fenleiGridView;
    private ImageView leixingText;
    private GridView leixingGridView;
    private GridView xueduanGridView;
    private Button resettingButton;
    private Button confireButton;
    private LayoutInflater mInflater;
    /**
     * The starting values last only until the loaders finish. Category and free or paid are set
     * during construction, and the request-driven IDs are set when their requests succeed. Reset
     * sets all six to "" before reloading.
     */
    private String xueduanId="0";//学段ID
    private String xuekeId="0";//学科ID
    private String nianjiId="0";//年级ID
    private String zhishidianId="";//知识点ID
    private String leixingId="";//类型ID
    private String fenleiId="";//分类ID
    /**
     * initView must run before the loaders, because each loader installs an adapter on a grid
     * field that initView assigns. getIsFree and getFenleiList finish synchronously, while
     * getXueDuanList returns before its data arrives.
     */
    public ChooseClassPopupWindow(Context context) {
        super(context);
        mContext = context;
        // The layout is inflated without a parent, so the width and height set below on the popup
        // decide its size.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.choose_class, null);
        setContentView(mContentView);
        // 设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // 设置弹出窗体动画效果
         this.setAnimationStyle(R.style.AnimationPreview);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        // 设置弹出窗体的背景
         this.setBackgroundDrawable(dw);
        // 拦截窗体外部的触摸事件
        this.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes a touch that lands outside the popup before the popup's
                // own handling sees it. Returning false leaves every other event to normal
                // dispatch.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        //当Popupwindow消失的时候把透明度改回来
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on the host window, undoing the 0.3 alpha set at
                // construction. This runs on every dismissal, including the one after confirm.
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
                lp.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });
        //使背景变暗
        WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
        // An alpha of 0.3 dims the whole activity window behind the popup. The dismiss listener
        // above is what brings it back to 1.
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);
        initView();
        getXueDuanList();
        // Free or paid and category lists are filled immediately, so their IDs are already "1" and
        // "2" even if every network request fails.
        getIsFree();
        getFenleiList();
    }
    private void initView() {
        // The ImageView fields with "Text" in their names are the arrow toggles for each section.
        // Each one is paired with the GridView of the same prefix in onClick.
        xuekeText=(ImageView)mContentView.findViewById(R.id.xueke_open);
        nianjiText=(ImageView)mContentView.findViewById(R.id.nianji_open);
        zsdText=(ImageView)mContentView.findViewById(R.id.zsd_open);
        fenleiText=(ImageView)mContentView.findViewById(R.id.fenlei_open);
        leixingText=(ImageView)mContentView.findViewById(R.id.leixing_open);
        xueduanGridView=(GridView) mContentView.findViewById(R.id.xueduan_gridView);
        xuekeGridView=(GridView) mContentView.findViewById(R.id.xueke_gridView);
        nianjiGridView=(GridView)mContentView.findViewById(R.id.nianji_gridView);
        zsdGridView=(GridView) mContentView.findViewById(R.id.zsd_gridView);
        fenleiGridView=(GridView) mContentView.findViewById(R.id.fenlei_gridView);
        leixingGridView=(GridView) mContentView.findViewById(R.id.leixing_gridView);
        resettingButton=(Button) mContentView.findViewById(R.id.resetting_button);
        confireButton=(Button) mContentView.findViewById(R.id.confire_button);
        xuekeText.setOnClickListener(this);
        nianjiText.setOnClickListener(this);
        zsdText.setOnClickListener(this);
        fenleiText.setOnClickListener(this);
        leixingText.setOnClickListener(this);
        resettingButton.setOnClickListener(this);
        confireButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Each toggle branch flips its grid between VISIBLE and GONE. The arrow shows "top" while
        // collapsed and "bottom" while expanded.
        int id = v.getId();
        if (id == R.id.xueke_open) {
                int xueke_visibility = xuekeGridView.getVisibility();
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the next
                // tap shows the grid.
                if (xueke_visibility == View.VISIBLE) {
                    xuekeGridView.setVisibility(View.GONE);
                    xuekeText.setImageResource(R.drawable.top);
                } else {
                    xuekeGridView.setVisibility(View.VISIBLE);
                    xuekeText.setImageResource(R.drawable.bottom);
                }
        } else if (id == R.id.nianji_open) {
                int nianji_visibility = nianjiGridView.getVisibility();
                if (nianji_visibility == View.VISIBLE) {
                    nianjiGridView.setVisibility(View.GONE);
                    nianjiText.setImageResource(R.drawable.top);
                } else {
                    nianjiGridView.setVisibility(View.VISIBLE);
                    nianjiText.setImageResource(R.drawable.bottom);
                }
        } else if (id == R.id.zsd_open) {
                int zsd_visibility = zsdGridView.getVisibility();
                if (zsd_visibility == View.VISIBLE) {
                    zsdGridView.setVisibility(View.GONE);
                    zsdText.setImageResource(R.drawable.top);
                } else {
                    zsdGridView.setVisibility(View.VISIBLE);
                    zsdText.setImageResource(R.drawable.bottom);
                }
        } else if (id == R.id.fenlei_open) {
                int fenlei_visibility = fenleiGridView.getVisibility();
                if (fenlei_visibility == View.VISIBLE) {
                    fenleiGridView.setVisibility(View.GONE);
                    fenleiText.setImageResource(R.drawable.top);
                } else {
                    fenleiGridView.setVisibility(View.VISIBLE);
                    fenleiText.setImageResource(R.drawable.bottom);
                }
        } else if (id == R.id.leixing_open) {
                int leixing_visibility = leixingGridView.getVisibility();
                if (leixing_visibility == View.VISIBLE) {
                    leixingGridView.setVisibility(View.GONE);
                    leixingText.setImageResource(R.drawable.top);
                } else {
                    leixingGridView.setVisibility(View.VISIBLE);
                    leixingText.setImageResource(R.drawable.bottom);
                }
        } else if (id == R.id.resetting_button) {
                // After reset, the local lists at once restore fenleiId to "2" and leixingId to
                // "1". xueduanId, nianjiId and xuekeId stay "" until their requests succeed, and
                // zhishidianId stays "" until knowledge points load. A confirm tapped in that gap
                // sends the blank values.
                xueduanId="";
                xuekeId="";
                nianjiId="";
                zhishidianId="";
                leixingId="";
                fenleiId="";
                // getXueDuanList also triggers the nianji and xueke loads on success, as at the
                // start.
                getXueDuanList();
                // Each loader builds a new adapter, so the highlighted positions return to
                // whatever a fresh ChooseGridAdapter shows by default.
                getIsFree();
                getFenleiList();
        } else if (id == R.id.confire_button) {
                // Without a listener, the confirm tap does nothing and the popup stays open.
                if (mOnItemClickListener!=null){
                    // Arguments follow the interface order, with fenleiId before leixingId, unlike
                    // the order of the field declarations.
                    mOnItemClickListener.onItemClick(
                            xueduanId,
                            xuekeId,
                            nianjiId,
                            zhishidianId,
                            fenleiId,
                            leixingId
                    );
                    this.dismiss();
                }
        }
    }
    public void setOnItemClickListener(ChooseClassPopupWindow.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(String xueduanId,String xuekeId,String nianjiId,String zhishidianId,String fenleiId,String leixingId);
    }
    /**
     * The request is sent with an empty parameter map. On success, names and IDs go into two
     * parallel lists, so a grid position maps to its ID by index.
     */
    private void getXueDuanList(){
        HashMap<String, String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().xueduan_list(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<XueDuanBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onSuccess(Result<XueDuanBean> weiClassResult) {
                        List<String> mname=new ArrayList<>();
                        List<String> mid=new ArrayList<>();
                       List<XueDuanBean.XueduanListBean> wxlist=weiClassResult.getData().getXueduan_list();
                        for (XueDuanBean.XueduanListBean item : wxlist) {
                            mname.add(item.getName());
                            mid.add(item.getId());
                        }
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mname);
                        xueduanGridView.setAdapter(chooseGridAdapter);
                        // The first stage becomes the default before getNianjiList runs, because
                        // that request reads xueduanId.
                        xueduanId=mid.get(0);
                        chooseGridAdapter.setOnItemClickListener(  new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                // setSetPosition followed by notifyDataSetChanged redraws the grid
                                // so the tapped cell shows as selected.
                                chooseGridAdapter.setSetPosition(postion);
                                chooseGridAdapter.notifyDataSetChanged();
                                xueduanId=mid.get(postion);
                                // Changing the stage reloads grades. That load in turn reloads
                                // subjects and then knowledge points, so all lower-level IDs move
                                // to the first entries of the new lists.
                                getNianjiList();
                            }
                        });
                        // Starts the initial cascade once the stage default is in place.
                        getNianjiList();
                    }

                    // On failure nothing is updated. The IDs keep their previous values and no
                    // lower level is requested.
                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }
    private void getNianjiList(){
        HashMap<String, String> map = new HashMap<>();
        // The grade request is keyed by the stage ID chosen most recently.
        map.put("xueduan_id", xueduanId);
        CourseApiEngine.getInstance().getApiService().nianji_list(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<NianJiBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onSuccess(Result<NianJiBean> nianjiBeanResult) {
                        // Takes the first grade ID as the default before the lists are built. This
                        // is the same value as mid.get(0) below.
                        nianjiId =nianjiBeanResult.getData().getNianji_list().get(0).getId();
                        List<String> mname=new ArrayList<>();
                        List<String> mid=new ArrayList<>();
                        List<NianJiBean.NianJiListBean> wxlist=nianjiBeanResult.getData().getNianji_list();
                        for (NianJiBean.NianJiListBean item : wxlist) {
                            mname.add(item.getName());
                            mid.add(item.getId());
                        }
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mname);
                        nianjiGridView.setAdapter(chooseGridAdapter);
                        chooseGridAdapter.setOnItemClickListener(  new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                chooseGridAdapter.setSetPosition(postion);
                                chooseGridAdapter.notifyDataSetChanged();
                                nianjiId=mid.get(postion);
                                // A grade tap reloads subjects, which then reloads knowledge
                                // points.
                                getXueKeList();
                            }
                        });
                        getXueKeList();
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }
    private void getXueKeList() {
        HashMap<String, String> map = new HashMap<>();
        // The subject request passes the current grade ID under the key "xueke_id".
        map.put("xueke_id", nianjiId);
        CourseApiEngine.getInstance().getApiService().xueke_list(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<XueKeBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onSuccess(Result<XueKeBean> xueKeBeanResult) {
                        List<String> mname=new ArrayList<>();
                        List<String> mid=new ArrayList<>();
                        List<XueKeBean.XueKeListBean> wxlist=xueKeBeanResult.getData().getXueke_list();
                        for (XueKeBean.XueKeListBean item : wxlist) {
                            mname.add(item.getName());
                            mid.add(item.getId());
                        }
                        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mname);
                        xuekeGridView.setAdapter(chooseGridAdapter);
                        // The first subject is set as the default before getXueKeListgetZsdList
                        // reads xuekeId.
                        xuekeId=mid.get(0);
                        chooseGridAdapter.setOnItemClickListener(  new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                chooseGridAdapter.setSetPosition(postion);
                                chooseGridAdapter.notifyDataSetChanged();
                                xuekeId=mid.get(postion);
                                // A subject tap reloads only the knowledge points, leaving stage
                                // and grade unchanged.
                                getXueKeListgetZsdList();
                            }
                        });
                        getXueKeListgetZsdList();
                    }
                    @Override
                    public void onFail(ApiException e) {
                    }
                });

    }
    /**
     * Sends stage, subject and grade IDs together. The map goes through ObjectUtils.sortMapByKey
     * before the call.
     */
    private void getXueKeListgetZsdList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduanId);
        map.put("xueke_id", xuekeId);
        map.put("nianji_id", nianjiId);
        CourseApiEngine.getInstance().getApiService().zsd_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<ZsdBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onSuccess(Result<ZsdBean> zsdBeanResult) {
                        List<String> mname=new ArrayList<>();
                        List<String> mid=new ArrayList<>();
                        List<ZsdBean.ZsdListBean> wxlist=zsdBeanResult.getData().getKnowledge_point_list();
                        // A non-empty list expands the knowledge-point section automatically and
                        // selects the first point, so the section opens even if the user had
                        // collapsed it.
                        if(wxlist.size()!=0){
                            zsdText.setImageResource(R.drawable.bottom);
                            zsdGridView.setVisibility(View.VISIBLE);
                            for (ZsdBean.ZsdListBean item : wxlist) {
                                mname.add(item.getName());
                                mid.add(item.getId());
                            }
                            final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mname);
                            zsdGridView.setAdapter(chooseGridAdapter);
                            zhishidianId=mid.get(0);
                            chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    chooseGridAdapter.setSetPosition(postion);
                                    chooseGridAdapter.notifyDataSetChanged();
                                    // Knowledge point is the last level, so a tap here records the
                                    // ID and starts no further request.
                                    zhishidianId = mid.get(postion);
                                }
                            });
                        }else{
                            // With no points, the ID is cleared so confirm sends "". The empty
                            // adapter removes items left from the previous subject, and the
                            // section collapses.
                            zhishidianId="";
                            mname.clear();
                            final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mname);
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
     * Labels and IDs pair by index but are not in numeric order. Position 0 ("微课") maps to "2",
     * position 1 ("直播课") to "1", and position 2 ("套餐") to "3". For example, tapping the second
     * cell sets fenleiId to "1".
     */
    public void getFenleiList(){
        List<String> mname=new ArrayList<>();
        mname.add("微课");
        mname.add("直播课");
        mname.add("套餐");
        List<String> mid=new ArrayList<>();
        mid.add("2");
        mid.add("1");
        mid.add("3");
        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mname);
        fenleiGridView.setAdapter(chooseGridAdapter);
        // The default category is "2", the ID of the first label.
        fenleiId=mid.get(0);
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                chooseGridAdapter.setSetPosition(postion);
                chooseGridAdapter.notifyDataSetChanged();
                fenleiId = mid.get(postion);
            }
        });
    }
   /**
    * Position 0 ("免费") maps to "1" and position 1 ("收费") maps to "0", so the default leixingId is
    * "1".
    */
   public void getIsFree(){
        List<String> mname=new ArrayList<>();
        mname.add("免费");
        mname.add("收费");
        List<String> mid=new ArrayList<>();
        mid.add("1");
        mid.add("0");
        final ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(mname);
        leixingGridView.setAdapter(chooseGridAdapter);
        leixingId=mid.get(0);
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            chooseGridAdapter.setSetPosition(postion);
            chooseGridAdapter.notifyDataSetChanged();
            // A tap on the second cell sets leixingId to "0".
            leixingId = mid.get(postion);
        }
    });
    }
}
