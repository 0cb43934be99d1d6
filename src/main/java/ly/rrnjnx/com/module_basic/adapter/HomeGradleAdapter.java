/*
 * Shows the grade list as a row of items and highlights the one whose id matches currentGradleId.
 * The selection comes in two ways: through setData from the home adapter, and through GradeBean
 * events on RxBus, which redraw the bar when the id changes. The bus subscription follows the
 * RecyclerView: an attach-state listener added in onAttachedToRecyclerView drops it when the view
 * leaves the window and renews it when the view returns. When a host callback is set, every item
 * click calls its ToFragment(2, 0).
 */
package ly.rrnjnx.com.module_basic.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wb.baselib.rx.RxBus;

import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.GradeBean;
import ly.rrnjnx.com.module_basic.call.MainToVp;

import rx.Subscription;
import rx.functions.Action1;

class HomeGradleAdapter extends RecyclerView.Adapter {

    private final MainToVp mCall;
    private final Context mContext;
    private List<GradeBean> gradleList;
    /**
     * Empty means no item is highlighted; onBindViewHolder checks for that before comparing ids.
     */
    private String currentGradleId = "";
    private Subscription subscribe;
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // The subscription is renewed only if the last one was dropped, so an attach without
            // an earlier detach does not register a second time.
            if (subscribe.isUnsubscribed()) {
                subscribe = subscribeGrades();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            subscribe.unsubscribe();
        }
    };

    public HomeGradleAdapter(Context context, MainToVp call) {
        mContext = context;
        mCall = call;
        // The subscription is made in the constructor and dropped in onDetachedFromRecyclerView
        // or when the RecyclerView leaves the window; it is renewed when that RecyclerView is
        // attached to the window again.
        subscribe = subscribeGrades();
    }

    private Subscription subscribeGrades() {
        return RxBus.getDefault().register(GradeBean.class).subscribe(new Action1<GradeBean>() {
            @Override
            public void call(GradeBean o) {
                // Only a changed id triggers a redraw, so posting the current grade again does
                // nothing. getId must not return null, since equals is called on it.
                if (!o.getId().equals(currentGradleId)) {
                    currentGradleId = o.getId();
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(mContext, R.layout.main_reycler_item_home_gradle, null);
        // The listener ignores the item's position, so every grade item makes the same
        // ToFragment(2, 0) call.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall != null) {
                    mCall.ToFragment(2, 0);
                }
            }
        });
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reached only after setData, because getItemCount reports 0 while gradleList is null.
        GradeBean gradeBean = gradleList.get(position);
        viewHolder.gradle_name_tv.setText(gradeBean.getName());
        // Both branches set the colour and the marker visibility, because a recycled holder may
        // still show the previous selection.
        if (!TextUtils.isEmpty(currentGradleId) && currentGradleId.equals(gradeBean.getId())) {
            viewHolder.gradle_select_view.setVisibility(View.VISIBLE);
            viewHolder.gradle_name_tv.setTextColor(ContextCompat.getColor(mContext, R.color.main_bg));
        } else {
            viewHolder.gradle_name_tv.setTextColor(ContextCompat.getColor(mContext, R.color.grey_hex_66));
            viewHolder.gradle_select_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return null == gradleList ? 0 : gradleList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView gradle_name_tv;
        View gradle_select_view;

        public ViewHolder(View itemView) {
            super(itemView);
            gradle_name_tv = (TextView) itemView.findViewById(R.id.gradle_name_tv);
            gradle_select_view = (View) itemView.findViewById(R.id.gradle_select_view);
        }
    }

    public void setData(List<GradeBean> gradleList, String currentId) {
        this.gradleList = gradleList;
        // Replaces any id set earlier by an RxBus event, so a later event carrying this same id
        // does nothing.
        this.currentGradleId = currentId;
        this.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(windowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        // The bus subscription is dropped together with the listener, so an adapter removed from
        // its RecyclerView stops reacting to grade events.
        subscribe.unsubscribe();
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
