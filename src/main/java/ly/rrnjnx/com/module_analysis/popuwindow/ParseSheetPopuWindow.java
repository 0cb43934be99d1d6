/*
 * Full-screen popup that shows a grid of the loaded questions as an answer card and jumps the
 * hosting pager to the tapped one. The context must also implement KnortViewPageToCall, because
 * taps are forwarded to it. The caller stores the list with setParseData, and showPopWin builds a
 * fresh ParseSheetAdapter from that list each time it opens, so the list must be set before the
 * card is shown.
 */
package ly.rrnjnx.com.module_analysis.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;

import java.util.List;

import ly.rrnjnx.com.module_analysis.R;
import ly.rrnjnx.com.module_analysis.adapter.ParseSheetAdapter;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;
import ly.rrnjnx.com.module_analysis.call.KnortViewPageToCall;

public class ParseSheetPopuWindow extends PopupWindow {
    private Context context;
    private View mView;
    private TopBarView mTopBatView;
    private MyGrideView mGriview;
    private KnortViewPageToCall mCall;
    private List<QuestionListData> parseDatas;
    private TextView postText;

    public ParseSheetPopuWindow(Context context) {
        // Casting the context makes construction throw ClassCastException for any context that
        // does not implement KnortViewPageToCall.
        mCall = (KnortViewPageToCall)context;
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.analysis_answer_sheet, null);
        setContentView(mView);
        // The width comes from the device screen width and the height fills the parent, so the
        // card covers the whole screen.
        setWidth(PhoneUtils.getPhoneWidth(context));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //全屏
        // Focusable lets the popup take input such as the back key, and disabling outside touch
        // keeps taps outside from closing it.
        setFocusable(true);
        setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        initView();
    }


    private void initView() {
        mTopBatView = (TopBarView) mView.findViewById(R.id.problem_tb);
        mTopBatView.showLBackATitle(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dismiss();
            }
        },"解析卡");
        mGriview = (MyGrideView) mView.findViewById(R.id.problem_gv);

        mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid index is passed through unchanged as the page index, so grid order must
                // match the pager order of the same list.
                mCall.ToViewPage(i);
                dismiss();
            }
        });
    }

    public void setParseData(List<QuestionListData> parseDatas) {
       this.parseDatas = parseDatas;
    }

    public List<QuestionListData> getParseData() {
        return parseDatas;
    }


    /**
     * The adapter is only rebuilt when the popup is not already showing, so a second call while it
     * is open does nothing.
     */
    public void showPopWin(View view) {
        if (!isShowing()) {
            mGriview.setAdapter(new ParseSheetAdapter(context,getParseData()));
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }
}
