/*
 * A bottom-sheet style popup that lets the user pick classes from a grid. The caller's list of
 * class beans is handed in through the constructor and drives the adapter, and each tap on a cell
 * flips that bean's select flag in place, so selections live in the caller's own list objects.
 * Pressing the confirm text passes the whole list, selected and unselected, to the callback set
 * through setmCall and then closes the popup. Without a callback, confirming does nothing and the
 * popup stays open.
 */
package ly.rrnjnx.com.module_task.popuwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.view.TopBarView;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.adapter.TaskSelectClassAdapter;
import ly.rrnjnx.com.module_task.bean.TaskClassListBean;
import ly.rrnjnx.com.module_task.call.SelectClassCall;

public class SelectClassPopuWindow extends BaseCustomPopup {
    private Context mContext;
    private GridView mGridView;
    private TopBarView select_tb;
    private List<TaskClassListBean> taskClassListBeanList;
    private TaskSelectClassAdapter mAdapter;
    private TextView select_tv;
    private SelectClassCall mCall;

    public void setmCall(SelectClassCall mCall) {
        this.mCall = mCall;
    }

    /**
     * Stores the same list reference the caller passed, so the flag changes made by taps are
     * visible to the caller even without the callback.
     */
    public SelectClassPopuWindow(Context context, List<TaskClassListBean> taskClassLists) {
        super(context);
        mContext = context;
        taskClassListBeanList = taskClassLists;
    }

    @Override
    protected void initAttributes() {
        // Height is two thirds of the screen height, computed in integer steps: for 2000 px, 2000
        // / 3 = 666, then × 2 = 1332, slightly under the exact two thirds.
        setContentView(R.layout.task_selecrclass_layout, ViewGroup.LayoutParams.MATCH_PARENT,
                PhoneUtils.getPhoneHeight(mContext) / 3 * 2 )
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setAnimationStyle(R.style.task_popwindow_anim_style)
                .setDimValue(0.0f);
    }

    @Override
    protected void initViews(View view) {
        mGridView = getView(R.id.select_mg);
        select_tb = getView(R.id.select_tb);
        // A null list is replaced by an empty one so the adapter and the click handler always have
        // a list to work on; the grid then shows no cells.
        if (taskClassListBeanList == null){
            taskClassListBeanList = new ArrayList<>();
        }
        mAdapter = new TaskSelectClassAdapter(taskClassListBeanList,mContext);
        mGridView.setAdapter(mAdapter);
        select_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        },"选择班级");
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the flag on the tapped bean, so several classes can be selected at once
                // and tapping again deselects; the adapter is then refreshed to redraw the
                // selection state.
                taskClassListBeanList.get(position).setSelect(!taskClassListBeanList.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });
        select_tv = getView(R.id.select_tv);
        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback the confirm tap returns early and the popup is not
                // dismissed.
                if (mCall == null){
                    return;
                }
                // The full list is sent, not just the selected items, so the receiver has to
                // filter on isSelect itself.
                mCall.getSelectClass(taskClassListBeanList);
                dismiss();
            }
        });
    }
}
