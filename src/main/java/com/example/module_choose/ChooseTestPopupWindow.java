/*
 * Shows a filter panel in which the user picks a xueduan, nianji, xueke, knowledge point and
 * difficulty, then hands the five chosen ids to a listener. The first four levels load as a chain
 * of network requests. Each successful response fills its grid, preselects the first entry and
 * requests the next level with that id. Tapping an entry re-runs the chain from the level below
 * it. Difficulty is a fixed local list. The selected ids live in five string fields: callbacks
 * overwrite them and the confirm button reads them.
 */
package com.example.module_choose;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class ChooseTestPopupWindow extends PopupWindow implements View.OnClickListener {
    Context mContext;
    private LayoutInflater mInflater;
    private View mContentView;
    private ImageView xuekeText;
    private ImageView nianjiText;
    private ImageView zsdText;
    private ImageView nanduText;
    private GridView xueduanGridView;
    private GridView xuekeGridView;
    private GridView nianjiGridView;
    private GridView zsdGridView;
    private GridView nanduGridView;
    private Button resettingButton;
    private Button confireButton;
    /**
     * These starting values ("0" or "") last only until the matching list loads, because each
     * successful load overwrites its id with the first entry's id.
     */
    private String xueduanId = "0";
    private String xuekeId = "0";
    private String nianjiId = "0";
    private String zhishidianId = "";
    private String nanduId = "";

    /**
     * Builds and configures the popup and starts the xueduan request chain at once. The host
     * window is dimmed here, at construction rather than when the popup is shown, and the dismiss
     * listener restores it.
     */
    public ChooseTestPopupWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.choose_test, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimationPreview);
        // A ColorDrawable built with no color is fully transparent, so only the inflated layout's
        // own drawing is visible.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true consumes every ACTION_OUTSIDE event, so a tap outside does not reach the
        // popup's own outside-touch handling. All other events return false and are dispatched
        // normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Sets full opacity back on the same activity window the constructor dimmed to
                // 0.3.
                android.view.WindowManager.LayoutParams params = Utils.getActivity(mContentView).getWindow().getAttributes();
                params.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(params);
            }
        });
        // Dims the host activity window to 30% opacity. The attributes object must be read,
        // changed and set back for the window to apply the new alpha.
        android.view.WindowManager.LayoutParams params = Utils.getActivity(mContentView).getWindow().getAttributes();
        params.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(params);
        // Views must be bound before the loaders run, because their callbacks write adapters into
        // the grid fields.
        initView();

        // Starts the cascade xueduan, nianji, xueke, knowledge point. Difficulty loads on its own
        // because it depends on none of the other ids.
        getXueDuanList();
        getNanduList();
    }

    /**
     * Binds views from the inflated layout and routes the four section arrows and both buttons to
     * onClick. The grids get their tap handling through their adapters instead.
     */
    private void initView() {
        xuekeText = mContentView.findViewById(R.id.xueke_open);
        nianjiText = mContentView.findViewById(R.id.nianji_open);
        zsdText = mContentView.findViewById(R.id.zsd_open);
        nanduText = mContentView.findViewById(R.id.nandu_open);
        xueduanGridView = mContentView.findViewById(R.id.xueduan_gridView);
        xuekeGridView = mContentView.findViewById(R.id.xueke_gridView);
        nianjiGridView = mContentView.findViewById(R.id.nianji_gridView);
        zsdGridView = mContentView.findViewById(R.id.zsd_gridView);
        nanduGridView = mContentView.findViewById(R.id.nandu_gridView);
        resettingButton = mContentView.findViewById(R.id.resetting_button);
        confireButton = mContentView.findViewById(R.id.confire_button);

        // The difficulty grid is filled here and again by the constructor right after initView
        // returns. Each call builds a new adapter and resets nanduId to "1".
        getNanduList();

        xuekeText.setOnClickListener(this);
        nianjiText.setOnClickListener(this);
        zsdText.setOnClickListener(this);
        nanduText.setOnClickListener(this);
        resettingButton.setOnClickListener(this);
        confireButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        //学科
        if (i == R.id.xueke_open) {
            // getVisibility() returns 0 for View.VISIBLE, so an open grid is collapsed with the
            // top arrow, otherwise it is expanded with the bottom arrow. The three sections below
            // follow the same pattern.
            int visibility2 = xuekeGridView.getVisibility();
            if (visibility2 == 0) {
                xuekeGridView.setVisibility(View.GONE);
                xuekeText.setImageResource(R.drawable.top);
            } else {
                xuekeGridView.setVisibility(View.VISIBLE);
                xuekeText.setImageResource(R.drawable.bottom);
            }
        //年级
        } else if (i == R.id.nianji_open) {
            int visibility3 = nianjiGridView.getVisibility();
            if (visibility3 == 0) {
                nianjiGridView.setVisibility(View.GONE);
                nianjiText.setImageResource(R.drawable.top);
            } else {
                nianjiGridView.setVisibility(View.VISIBLE);
                nianjiText.setImageResource(R.drawable.bottom);
            }
        //知识点
        } else if (i == R.id.zsd_open) {
            int visibility4 = zsdGridView.getVisibility();
            if (visibility4 == 0) {
                zsdGridView.setVisibility(View.GONE);
                zsdText.setImageResource(R.drawable.top);
            } else {
                zsdGridView.setVisibility(View.VISIBLE);
                zsdText.setImageResource(R.drawable.bottom);
            }
        //难度
        } else if (i == R.id.nandu_open) {
            int visibility5 = nanduGridView.getVisibility();
            if (visibility5 == 0) {
                nanduGridView.setVisibility(View.GONE);
                nanduText.setImageResource(R.drawable.top);
            } else {
                nanduGridView.setVisibility(View.VISIBLE);
                nanduText.setImageResource(R.drawable.bottom);
            }
        //重置按钮
        } else if (i == R.id.resetting_button) {
            // Clears all five ids, then reloads the cascade and the difficulty list. Successful
            // loads put first-entry defaults back (nanduId becomes "1"). A failed request leaves
            // its own id and every id after it in the chain empty.
            xueduanId = "";
            xuekeId = "";
            nianjiId = "";
            zhishidianId = "";
            nanduId = "";
            getXueDuanList();
            getNanduList();
        //确定按钮
        } else if (i == R.id.confire_button) {
            // Without a listener the tap does nothing and the popup stays open. With one, the ids
            // are passed in the order xueduan, xueke, nianji, knowledge point, difficulty, and
            // then the popup closes.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(xueduanId,xuekeId,nianjiId,zhishidianId,nanduId);
                dismiss();
            }
        }
    }

    // 菜单项监听事件
    private OnItemClickListener mOnItemClickListener;

    /**
     * Only one listener is kept. A later call replaces it, and passing null makes the confirm
     * button do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    // 菜单项点击监听事件
    public interface OnItemClickListener {
        /**
         * Receives the ids held when confirm is tapped. zhishidianId is empty when the latest
         * knowledge-point load returned no entries.
         */
        void onItemClick(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String nanduId);
    }

    //获取学段
    private void getXueDuanList() {
        // The xueduan request takes no parameters, so an empty map is sent.
        HashMap<String, String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService()
                .xueduan_list(map)
                .compose(RxSchedulers.<Result<XueDuanBean>>switchThread())
                .subscribe(new BaseObserver<Result<XueDuanBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<XueDuanBean> weiClassResult) {
                        // Names and ids are kept in parallel lists so one grid position indexes
                        // both. For example, position 2 shows xueduanStrings.get(2) and selects
                        // xueduanInteger.get(2).
                        List<String> xueduanStrings = new ArrayList<>();
                        List<String> xueduanInteger = new ArrayList<>();
                        List<XueDuanBean.XueduanListBean> xueduanList = weiClassResult.getData().getXueduan_list();
                        for (XueDuanBean.XueduanListBean xueduanListBean : xueduanList) {
                            xueduanStrings.add(xueduanListBean.getName());
                            xueduanInteger.add(xueduanListBean.getId());
                        }
                        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(xueduanStrings);
                        xueduanGridView.setAdapter(chooseGridAdapter);
                        // Preselects the first entry's id. The response must hold at least one
                        // entry, otherwise get(0) throws IndexOutOfBoundsException.
                        xueduanId = xueduanInteger.get(0);
                        // A tap records the position in the adapter, redraws the grid, stores that
                        // entry's id and reloads nianji, which in turn reloads xueke and knowledge
                        // points.
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xueduanId = xueduanInteger.get(position);
                                getNianjiList();
                            }
                        });
                        // Loads nianji for the first xueduan entry, so the lower grids fill
                        // without any tap.
                        getNianjiList();
                    }

                    // A failure is ignored. The grid keeps its previous adapter, xueduanId keeps
                    // its previous value, and no lower level is reloaded.
                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    //获取年级
    private void getNianjiList() {
        HashMap<String, String> map2 = new HashMap<>();
        // Reads xueduanId at call time, so it must run after that field has been set.
        map2.put("xueduan_id", xueduanId);
        CourseApiEngine.getInstance().getApiService()
                .nianji_list(map2)
                .compose(RxSchedulers.<Result<NianJiBean>>switchThread())
                .subscribe(new BaseObserver<Result<NianJiBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<NianJiBean> nianjiBeanResult) {
                        // Sets nianjiId to the first entry before the grid is built. An empty
                        // nianji_list makes this get(0) throw.
                        nianjiId = nianjiBeanResult.getData().getNianji_list().get(0).getId();
                        List<String> nianjiStrings = new ArrayList<>();
                        List<String> nianjiInteger = new ArrayList<>();
                        List<NianJiBean.NianJiListBean> nianjiList = nianjiBeanResult.getData().getNianji_list();
                        for (NianJiBean.NianJiListBean nianjiListBean : nianjiList) {
                            nianjiStrings.add(nianjiListBean.getName());
                            nianjiInteger.add(nianjiListBean.getId());
                        }
                        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(nianjiStrings);
                        nianjiGridView.setAdapter(chooseGridAdapter);
                        // Tapping a nianji entry reloads xueke and, through it, the knowledge
                        // points. xueduanId is left unchanged.
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                nianjiId = nianjiInteger.get(position);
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

    //获取学科
    private void getXueKeList() {
        HashMap<String, String> map3 = new HashMap<>();
        // Sends the current nianjiId under the key xueke_id, so the xueke list follows the chosen
        // nianji entry.
        map3.put("xueke_id", nianjiId);
        CourseApiEngine.getInstance().getApiService()
                .xueke_list(map3)
                .compose(RxSchedulers.<Result<XueKeBean>>switchThread())
                .subscribe(new BaseObserver<Result<XueKeBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<XueKeBean> xueKeBeanResult) {
                        List<String> xuekeStrings = new ArrayList<>();
                        List<String> xuekeInteger = new ArrayList<>();
                        List<XueKeBean.XueKeListBean> xuekeList = xueKeBeanResult.getData().getXueke_list();
                        for (XueKeBean.XueKeListBean xueKeListBean : xuekeList) {
                            xuekeStrings.add(xueKeListBean.getName());
                            xuekeInteger.add(xueKeListBean.getId());
                        }
                        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(xuekeStrings);
                        xuekeGridView.setAdapter(chooseGridAdapter);
                        // Defaults xuekeId to the first entry, which the knowledge-point request
                        // then uses.
                        xuekeId = xuekeInteger.get(0);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xuekeId = xuekeInteger.get(position);
                                getZsdList();
                            }
                        });
                        getZsdList();
                    }

                    // On failure xuekeId and the xueke grid keep their earlier values, and the
                    // knowledge-point grid is not reloaded.
                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    //获取知识点
    private void getZsdList() {
        HashMap<String, String> map4 = new HashMap<>();
        // All three upper ids go into one request, and the map is passed through
        // ObjectUtils.sortMapByKey before sending.
        map4.put("xueduan_id", xueduanId);
        map4.put("xueke_id", xuekeId);
        map4.put("nianji_id", nianjiId);
        CourseApiEngine.getInstance().getApiService()
                .zsd_list(ObjectUtils.sortMapByKey(map4))
                .compose(RxSchedulers.<Result<ZsdBean>>switchThread())
                .subscribe(new BaseObserver<Result<ZsdBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<ZsdBean> zsdBeanResult) {
                        List<String> zsdstrings = new ArrayList<>();
                        List<String> zsdInteger = new ArrayList<>();
                        List<ZsdBean.ZsdListBean> zsdListBeanList = zsdBeanResult.getData().getKnowledge_point_list();
                        // A non-empty list expands the section and preselects its first id. An
                        // empty one clears zhishidianId, installs an empty adapter to drop the old
                        // entries and collapses the section, so ids from an earlier query do not
                        // reach the confirm callback.
                        if (zsdListBeanList.size() != 0) {
                            zsdText.setImageResource(R.drawable.bottom);
                            zsdGridView.setVisibility(View.VISIBLE);
                            for (ZsdBean.ZsdListBean zsdListBean : zsdListBeanList) {
                                zsdstrings.add(zsdListBean.getName());
                                zsdInteger.add(zsdListBean.getId());
                            }
                            ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(zsdstrings);
                            zsdGridView.setAdapter(chooseGridAdapter);
                            zhishidianId = zsdInteger.get(0);
                            // Knowledge points are the last level, so a tap only updates
                            // zhishidianId and reloads nothing.
                            chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    chooseGridAdapter.setSetPosition(position);
                                    chooseGridAdapter.notifyDataSetChanged();
                                    zhishidianId = zsdInteger.get(position);
                                }
                            });
                        } else {
                            zhishidianId = "";
                            zsdstrings.clear();
                            ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(zsdstrings);
                            zsdGridView.setAdapter(chooseGridAdapter);
                            zsdText.setImageResource(R.drawable.top);
                            zsdGridView.setVisibility(View.GONE);
                        }
                    }

                    // On failure zhishidianId and the grid keep the values from the previous
                    // query, which may belong to different upper ids.
                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    /**
     * Public and synchronous: builds the fixed difficulty grid, mapping labels by position to ids
     * "1", "2" and "3". Each run resets nanduId to "1" and discards any earlier difficulty choice.
     */
    public void getNanduList() {
        List<String> nanduStrings = new ArrayList<>();
        nanduStrings.add("基础题");
        nanduStrings.add("中档题");
        nanduStrings.add("难题");
        List<String> nanduInteger = new ArrayList<>();
        nanduInteger.add("1");
        nanduInteger.add("2");
        nanduInteger.add("3");
        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(nanduStrings);
        nanduGridView.setAdapter(chooseGridAdapter);
        nanduId = nanduInteger.get(0);
        // A tap at position 2 stores nanduInteger.get(2), which is "3".
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseGridAdapter.setSetPosition(position);
                chooseGridAdapter.notifyDataSetChanged();
                nanduId = nanduInteger.get(position);
            }
        });
    }
}
