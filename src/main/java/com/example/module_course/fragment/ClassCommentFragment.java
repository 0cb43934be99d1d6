/*
 * Shows a paged list of comments for one course, whose id comes from the fragment arguments. First
 * creation, resume, pull-to-refresh, load-more and the status view's retry button all go through
 * getData with a page number. A page-1 answer replaces the shared list, and any later page is
 * appended; then the adapter is told to redraw. The page field is the cursor these paths share:
 * refresh, retry and resume set it to 1, load-more raises it, and a failed later page steps it
 * back. The floating comment image opens CommentActivity for the same course.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.CommentAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.CommentBean;
import com.example.module_course.ui.CommentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

public class ClassCommentFragment extends LazyFragment {
    private CommentAdapter commentAdapter;
    private ListView listView;
    private int page = 1;
    /**
     * The same list object is handed to CommentAdapter, so every clear or addAll here must be
     * followed by notifyDataSetChanged.
     */
    private List<CommentBean.CommentListBean> list = new ArrayList<>();
    private MultipleStatusView multipleStatusView;
    private String course_id;
    private SmartRefreshLayout refreshLayout;
    private ImageView commentImage;


    public static ClassCommentFragment newInstance(String id) {
        ClassCommentFragment classCommentFragment = new ClassCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", id);
        classCommentFragment.setArguments(bundle);
        return classCommentFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.class_comment_fragment);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The second call wins, so the view stays in the loading state until the first answer
        // arrives.
        multipleStatusView.showLoading();
        course_id = getArguments().getString("course_id");
        listView = getViewById(R.id.p_lv);
        commentImage = getViewById(R.id.comment_image);
        // Routes clicks to this fragment's onClick override below.
        commentImage.setOnClickListener(this);
        commentAdapter = new CommentAdapter(list);
        listView.setAdapter(commentAdapter);
        getData(String.valueOf(page));
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before the page-1 request means the retried load never shows stale rows
                // under new ones.
                multipleStatusView.showLoading();
                list.clear();
                page = 1;
                getData(String.valueOf(page));

            }
        });


        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils refreshUtils = RefreshUtils.getInstance();
        refreshUtils.initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request is sent. A failed load steps it back; an
                // empty result does not revert it.
                page = page + 1;
                getData(String.valueOf(page));
                // The request is asynchronous, so the footer closes at once; stopRefresh closes it
                // again and sets the load-more state when the answer comes.
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData(String.valueOf(page));
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // A page-1 answer clears the list before adding, so this reload and the one in
        // onCreateViewLazy replace the content rather than doubling it.
        page = 1;
        getData(String.valueOf(page));
    }

    /**
     * The parameter page shadows the field. In the callbacks, page is the page this request asked
     * for, while ClassCommentFragment.this.page is the live cursor, which may have moved since.
     */
    private void getData(String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("page", page);
        CourseApiEngine.getInstance().getApiService().comment_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<CommentBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<CommentBean> commentBeanResult) {
                        List<CommentBean.CommentListBean> comment_list = commentBeanResult.getData().getComment_list();
                        // fewer than a full page means there is nothing more to load
                        if (comment_list.size() < 10) {
                            stopRefresh(true);
                        } else {
                            stopRefresh(false);
                        }
                        // An empty first page shows the empty view; an empty later page keeps the
                        // rows already shown and only shows a message.
                        if (comment_list.size() == 0) {
                            if (!page.equals(String.valueOf(1))) {
                                showMsg("没有更多内容了");
                            } else {
                                multipleStatusView.showEmpty();
                            }

                        } else {
                            // Example: page "3" returning 4 comments skips the clear, appends 4
                            // rows and, being under 10, turns load-more off.
                            if (page.equals(String.valueOf(1))) {
                                list.clear();
                            }
                            multipleStatusView.showContent();
                            list.addAll(comment_list);
                            commentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed first page shows the empty view, whose retry button reloads
                        // page 1.
                        if (page.equals(String.valueOf(1))) {
                            multipleStatusView.showEmpty();
                        } else if (page.equals(String.valueOf(ClassCommentFragment.this.page))) {
                            ClassCommentFragment.this.page = ClassCommentFragment.this.page - 1;
                        }
                    }
                });
    }

    /**
     * super.onClick runs first, then only the comment image is acted on.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.comment_image) {
            ToActivityUtil.toNextActivity(getActivity(), CommentActivity.class,
                    new String[]{"course_id"}, new Object[]{course_id});

        }
    }

    /**
     * true marks the list as finished and disables load-more; false re-enables both. A full page 1
     * after a refresh therefore brings back load-more that an earlier short page had turned off.
     */
    public void stopRefresh(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }
}
