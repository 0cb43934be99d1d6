/*
 * Shows a full-height course filter drawer whose option grids are filled from chained API calls:
 * school stage, then grade, then subject, then knowledge point. Each successful load builds a
 * fresh ChooseGridAdapter, makes its first id the default selection, and triggers the next load.
 * Tapping an item updates the matching id field and reloads only the levels below it. The
 * paid/free type options are built locally. The id fields are the shared state between all these
 * callbacks. Confirm hands the current ids and the search text to OnItemClickListener and then
 * dismisses, which restores the dimmed activity.
 */
package com.example.module_course.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.module_course.Adapter.ChooseGridAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.NianJiBean;
import com.example.module_course.bean.XueDuanBean;
import com.example.module_course.bean.XueKeBean;
import com.example.module_course.bean.ZsdBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.rrnjnx.com.module_course.R;

/**
 * 筛选列表
 */
public class MyChoosePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Arrow icons for toggling each section; the bottom icon marks an expanded grid and the top
     * icon a collapsed one.
     */
    private ImageView xuekeText, nianjiText, zsdText, fenleiText;
    private MyGridView xuekeGridView, xueduanGridView, nianjiGridView, zsdGridView, leixingGridView;
    private Button resettingButton, confireButton;

    private LayoutInflater mInflater;
    private EditText mSearchCourseView;

    /**
     * These three start as "0" and the other three as "". Reset sets all of them to "", and each
     * successful load overwrites its own id with the first returned item.
     */
    private String xueduanId = "0";
    private String xuekeId = "0";
    private String nianjiId = "0";
    private String zhishidianId = "";
    private String leixingId = "";
    private String coursename = "";

    Context mContext;

    private View mContentView;

    private OnItemClickListener mOnItemClickListener;

    /**
     * The constructor dims the host activity immediately and then starts two loads: the stage
     * chain and the type options.
     */
    public MyChoosePopupWindow(Context context) {
        super(context);

        mContext = context;

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.choose_drawer, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置弹出窗体的动画效果
        setAnimationStyle(R.style.AnimationPreview);
        //实例化一个colorDrawable
        ColorDrawable dw = new ColorDrawable();
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置可以被外部触摸
        setOutsideTouchable(true);
        setTouchable(true);
        // ACTION_OUTSIDE events are consumed so the popup's default handling skips them; other
        // events pass through unchanged.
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
        // Restores the activity to full opacity when the drawer closes; this pairs with the 0.3
        // alpha set just below.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView)
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });

        WindowManager.LayoutParams lp = Utils.getActivity(mContentView)
                .getWindow().getAttributes();
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);

        // initView must run first, because the load callbacks and getIsFree write into the grid
        // views it looks up.
        initView();
        getXueDuanList();
        getIsFree();
    }

    private void initView() {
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

        mSearchCourseView = mContentView.findViewById(R.id.search_edt);

        xuekeText.setOnClickListener(this);
        nianjiText.setOnClickListener(this);
        zsdText.setOnClickListener(this);
        fenleiText.setOnClickListener(this);
        resettingButton.setOnClickListener(this);
        confireButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.xueke_open) {
            int visibility1 = xuekeGridView.getVisibility();
            // A visibility of 0 is View.VISIBLE, so this hides an expanded grid and shows a hidden
            // one (GONE or INVISIBLE).
            if (visibility1 == 0) {
                xuekeGridView.setVisibility(View.GONE);
                xuekeText.setImageResource(R.drawable.top);
            } else {
                xuekeGridView.setVisibility(View.VISIBLE);
                xuekeText.setImageResource(R.drawable.bottom);
            }


        } else if (i == R.id.nianji_open) {
            int visibility2 = nianjiGridView.getVisibility();
            if (visibility2 == 0) {
                nianjiGridView.setVisibility(View.GONE);
                nianjiText.setImageResource(R.drawable.top);
            } else {
                nianjiGridView.setVisibility(View.VISIBLE);
                nianjiText.setImageResource(R.drawable.bottom);
            }

        } else if (i == R.id.zsd_open) {
            int visibility3 = zsdGridView.getVisibility();
            if (visibility3 == 0) {
                zsdGridView.setVisibility(View.GONE);
                zsdText.setImageResource(R.drawable.top);
            } else {
                zsdGridView.setVisibility(View.VISIBLE);
                zsdText.setImageResource(R.drawable.bottom);
            }

        } else if (i == R.id.leixing_open) {
            int visibility4 = leixingGridView.getVisibility();
            if (visibility4 == 0) {
                leixingGridView.setVisibility(View.GONE);
                fenleiText.setImageResource(R.drawable.top);
            } else {
                leixingGridView.setVisibility(View.VISIBLE);
                fenleiText.setImageResource(R.drawable.bottom);
            }

        } else if (i == R.id.resetting_button) {
            // Clearing the ids first means any level whose reload fails or returns nothing keeps
            // an empty id rather than the old selection.
            xueduanId = "";
            xuekeId = "";
            nianjiId = "";
            zhishidianId = "";
            leixingId = "";
            coursename = "";
            // Reloading refills the stage, grade, subject and knowledge-point ids with their first
            // items through the chain, and sets the type back to "-1".
            getXueDuanList();
            getIsFree();

        } else if (i == R.id.confire_button) {
            // With no listener set, confirm does nothing and the drawer stays open.
            if (mOnItemClickListener != null) {
                // The search text is read only at confirm time; typing does not change coursename
                // before this.
                coursename = String.valueOf(mSearchCourseView.getText());
                mOnItemClickListener.onItemClick(coursename, xueduanId, xuekeId, nianjiId, zhishidianId, leixingId);
                dismiss();
            }
        }
    }

    /**
     * Receives the search text and the selected stage, subject, grade, knowledge-point and type
     * ids; any of these may be an empty string.
     */
    public interface OnItemClickListener {
        void onItemClick(String coursename, String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String leixingId);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }


    //学段获取
    private void getXueDuanList() {
        // The request carries no parameters. It is the root of the chain, so its success is what
        // starts the grade and subject loads.
        Map<String, String> map = new HashMap<>();

        CourseApiEngine.getInstance().getApiService().xueduan_list(map)
                .compose(RxSchedulers.<Result<XueDuanBean>>switchThread())
                .subscribe(new BaseObserver<Result<XueDuanBean>>(Utils.getContext()) {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<XueDuanBean> weiClassResult) {
                        List<String> list = new ArrayList<>();
                        List<String> idList = new ArrayList<>();

                        // Names and ids are kept in parallel lists, so a grid position indexes
                        // both. For example, position 2 shows the third name and selects the third
                        // id.
                        List<XueDuanBean.XueduanListBean> xueduanListBeans = weiClassResult.getData().getXueduan_list();
                        for (XueDuanBean.XueduanListBean bean : xueduanListBeans) {
                            list.add(bean.getName());
                            idList.add(bean.getId());
                        }

                        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(list);
                        xueduanGridView.setAdapter(chooseGridAdapter);
                        // Expects a non-empty list: the first stage becomes the default before the
                        // grade list is requested.
                        xueduanId = idList.get(0);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Records the tapped position in the adapter and refreshes it so
                                // the grid redraws; the stage id then changes and the grades below
                                // are reloaded.
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xueduanId = idList.get(position);
                                getNianjiList();
                            }
                        });

                        // Loads grades for the default stage. Later levels are reached only
                        // through this success callback.
                        getNianjiList();
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }

                });
    }

    //年级-获取
    private void getNianjiList() {
        // Stops the chain when no stage id is known; the subject and knowledge-point levels then
        // keep their current contents.
        if (StringUtils.isEmpty(xueduanId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The request depends on xueduanId; it is read when the request is built, not when the
        // response arrives.
        map.put("xueduan_id", xueduanId);

        CourseApiEngine.getInstance().getApiService().nianji_list(map)
                .compose(RxSchedulers.<Result<NianJiBean>>switchThread())
                .subscribe(new BaseObserver<Result<NianJiBean>>(Utils.getContext()) {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<NianJiBean> nianjiBeanResult) {
                        // Sets the default grade from the first entry before the lists are built;
                        // the list must not be empty.
                        nianjiId = nianjiBeanResult.getData().getNianji_list().get(0).getId();
                        List<String> list = new ArrayList<>();
                        List<String> idList = new ArrayList<>();

                        List<NianJiBean.NianJiListBean> nianjiListBeans = nianjiBeanResult.getData().getNianji_list();
                        for (NianJiBean.NianJiListBean bean : nianjiListBeans) {
                            list.add(bean.getName());
                            idList.add(bean.getId());
                        }
                        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(list);
                        nianjiGridView.setAdapter(chooseGridAdapter);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                nianjiId = idList.get(position);
                                // Choosing a grade reloads the subjects, and through them the
                                // knowledge points.
                                getXueKeList();
                            }
                        });
                        // Continues the chain with the default grade just stored in nianjiId.
                        getXueKeList();
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    //学科-获取
    private void getXueKeList() {
        // Skips the subject request when no grade id is set.
        if (StringUtils.isEmpty(nianjiId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The request parameter is the current grade id, sent under this key.
        map.put("xueke_id", nianjiId);

        CourseApiEngine.getInstance().getApiService().xueke_list(map)
                .compose(RxSchedulers.<Result<XueKeBean>>switchThread())
                .subscribe(new BaseObserver<Result<XueKeBean>>(Utils.getContext()) {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<XueKeBean> xueKeBeanResult) {
                        List<String> list = new ArrayList<>();
                        List<String> idList = new ArrayList<>();

                        List<XueKeBean.XueKeListBean> xueKeListBeans = xueKeBeanResult.getData().getXueke_list();
                        for (XueKeBean.XueKeListBean bean : xueKeListBeans) {
                            list.add(bean.getName());
                            idList.add(bean.getId());
                        }
                        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(list);
                        xuekeGridView.setAdapter(chooseGridAdapter);
                        // The first subject becomes the default before the knowledge points are
                        // requested.
                        xuekeId = idList.get(0);
                        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                chooseGridAdapter.setSetPosition(position);
                                chooseGridAdapter.notifyDataSetChanged();
                                xuekeId = idList.get(position);
                                getZsdList();
                            }
                        });
                        // Requests knowledge points for the stage, grade and subject now stored.
                        getZsdList();

                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    //知识点-获取
    private void getZsdList() {
        // This level has no empty-id guard; it sends whatever the three ids currently hold,
        // including "".
        Map<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduanId);
        map.put("nianji_id", nianjiId);
        map.put("xueke_id", xuekeId);


        // Parameters are passed through ObjectUtils.sortMapByKey before the request.
        Map<String, String> wbMap = ObjectUtils.sortMapByKey(map);
        CourseApiEngine.getInstance().getApiService().zsd_list(wbMap)
                .compose(RxSchedulers.<Result<ZsdBean>>switchThread())
                .subscribe(new BaseObserver<Result<ZsdBean>>(Utils.getContext()) {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<ZsdBean> zsdBeanResult) {
                        List<String> list = new ArrayList<>();
                        List<String> idList = new ArrayList<>();

                        List<ZsdBean.ZsdListBean> zsdListBeans = zsdBeanResult.getData().getKnowledge_point_list();
                        // A non-empty result expands the section and selects the first point. The
                        // last level has no downstream load, so a tap only updates zhishidianId.
                        if (zsdListBeans.size() != 0) {
                            zsdText.setImageResource(R.drawable.bottom);
                            zsdGridView.setVisibility(View.VISIBLE);
                            for (ZsdBean.ZsdListBean bean : zsdListBeans) {
                                list.add(bean.getName());
                                idList.add(bean.getId());
                            }
                            ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(list);
                            zsdGridView.setAdapter(chooseGridAdapter);
                            zhishidianId = idList.get(0);
                            chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    chooseGridAdapter.setSetPosition(position);
                                    chooseGridAdapter.notifyDataSetChanged();
                                    zhishidianId = idList.get(position);
                                }
                            });
                        } else {
                            // With no points, the selection is cleared, an empty adapter replaces
                            // the old items and the section collapses with the top icon.
                            zhishidianId = "";
                            list.clear();
                            ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(list);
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

    //是否免费
    public void getIsFree() {
        // Labels and ids are parallel lists: position 0 maps to "-1", position 1 to "1" and
        // position 2 to "0".
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("免费");
        list.add("收费");

        List<String> idList = new ArrayList<>();
        idList.add("-1");
        idList.add("1");
        idList.add("0");


        ChooseGridAdapter chooseGridAdapter = new ChooseGridAdapter(list);
        leixingGridView.setAdapter(chooseGridAdapter);
        // Defaults the type to "-1" each time this runs, including after reset; a tap on the
        // second option sets it to "1".
        leixingId = idList.get(0);
        chooseGridAdapter.setOnItemClickListener(new ChooseGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                chooseGridAdapter.setSetPosition(position);
                chooseGridAdapter.notifyDataSetChanged();
                leixingId = idList.get(position);
            }
        });

    }
}
