/*
 * Builds the three rows once, from saved, when constructed. The collect row's text and its action
 * therefore stay fixed for the life of this popup, and a changed collect state shows only in a new
 * instance. Taps are dispatched by row position, not by row text.
 */
package ly.rrnjnx.com.module_questiontest.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wb.baselib.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_questiontest.R;
import ly.rrnjnx.com.module_questiontest.adapter.ProblemPopuWindoAdapter;
import ly.rrnjnx.com.module_questiontest.bean.ProblemPopuWindowItemBean;
import ly.rrnjnx.com.module_questiontest.call.ProblemPopuCall;

/**
 * The question's "more" menu under the top bar: row 0 纠错, row 1 收藏 / 取消收藏 (by saved),
 * row 2 分享. A tap closes the menu and tells the ProblemPopuCall set by setMcall.
 */
public class ProblemPopuWindow extends PopupWindow {
    private ProblemPopuCall mCall;

    public ProblemPopuWindow(Context context, final boolean saved, final String questionId) {
        View mView = LayoutInflater.from(context).inflate(R.layout.questiontest_problem_popuwindow, null);
        setContentView(mView);
        // 140dp converted to pixels. showPopWin reads this same width to line up the popup's right
        // edge.
        setWidth(PhoneUtils.dip2px(context, 140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Because a background drawable is set, touching outside the popup dismisses it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        List<ProblemPopuWindowItemBean> items = new ArrayList<>();
        items.add(new ProblemPopuWindowItemBean("纠错", false));
        items.add(new ProblemPopuWindowItemBean(saved ? "取消收藏" : "收藏", saved));
        items.add(new ProblemPopuWindowItemBean("分享", false));
        ListView listView = (ListView) mView.findViewById(R.id.popu_lv);
        listView.setAdapter(new ProblemPopuWindoAdapter(items, context));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu closes on every tap. Without a ProblemPopuCall, a tap does nothing
                // else.
                dismiss();
                if (mCall == null)
                    return;
                // Position 0 is 纠错 and 1 is the collect row. Any other position goes to share; the
                // list holds only three rows.
                if (position == 0) {
                    mCall.ToJcView();
                } else if (position == 1) {
                    // saved is the constructor's final value. Tapping the row posts the opposite
                    // of the state the menu was built with.
                    if (saved) {
                        mCall.postCancelSave(questionId);
                    } else {
                        mCall.postSave(questionId);
                    }
                } else {
                    mCall.proBlemShare(questionId);
                }
            }
        });
    }

    public void setMcall(ProblemPopuCall mCall) {
        this.mCall = mCall;
    }

    public void showPopWin(View view) {
        if (!isShowing()) {
            // xoff is the anchor's width minus the popup's width, which aligns the right edges.
            // Example: a 1080px anchor and a 420px popup give xoff 660.
            showAsDropDown(view, view.getWidth() - getWidth(), 0);
        }
    }
}
