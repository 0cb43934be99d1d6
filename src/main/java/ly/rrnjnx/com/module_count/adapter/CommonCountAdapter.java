/*
 * Builds a four-row statistics list from one CommonCountBean. Row 0 is a completion pie chart and
 * row 1 lists the names of students who have not finished. Row 2 is a grid of per-question
 * correct-rate pies, and row 3 is a grid of students. Each position is its own view type, so a
 * recycled view always returns to the builder that created it, and the holder cast there holds.
 * Rows 1 to 3 hand their lists to CountNoStuAdapter, CountContentAdapter and CountBottomAdapter.
 * Tapping a student in row 3 passes that StudentListBean to the CommonCountCall set through
 * setmCall.
 */
package ly.rrnjnx.com.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;
import com.wb.baselib.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_count.R;
import ly.rrnjnx.com.module_count.bean.CommonCountBean;
import ly.rrnjnx.com.module_count.bean.StudentListBean;
import ly.rrnjnx.com.module_count.call.CommonCountCall;
import ly.rrnjnx.com.module_count.view.CountPieChartView;

public class CommonCountAdapter extends BaseAdapter {

    private CommonCountBean commonCountBean;
    private Context mContext;
    /**
     * Optional. Student taps do nothing while it is null.
     */
    private CommonCountCall mCall;

    public void setmCall(CommonCountCall mCall) {
        this.mCall = mCall;
    }

    public CommonCountAdapter(CommonCountBean commonCountBean, Context context) {
        this.commonCountBean = commonCountBean;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Always four rows, one per section, whatever the sizes of the bean's lists.
        return 4;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own type, so ListView only recycles a view
        // into the same row's builder. getViewTypeCount must stay 4 to match.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View mView = null;
        int type = getItemViewType(i);
        switch (type) {
            case 0:
                mView = setTopView(view, i);
                break;
            case 1:
                mView = setNoStudent(view,i);
                break;
            case 2:
                mView = setContentView(view, i);
                break;
            case 3:
                mView = setBottomView(view, i);
                break;
            default:
                break;
        }
        return mView;
    }

    public View setTopView(View mView, int postion) {
        TopHolder holder;
        if (null == mView) {
            holder = new TopHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.count_common_top, null);
            holder.countPieChartView = (CountPieChartView) mView.findViewById(R.id.count_top_cpv);
            holder.title = (TextView) mView.findViewById(R.id.top_tv);
            mView.setTag(holder);
        } else {
            holder = (TopHolder) mView.getTag();
        }
        holder.title.setText(commonCountBean.getTop_complete_word());
        ArrayList<PieEntry> pieEntryArrayList = new ArrayList<>();
        // getComplete_percent is parsed as a float out of 100. For example, 75 gives a 完成 slice of
        // 75 and a 未完成 slice of 25. A non-numeric string throws NumberFormatException, which is
        // not caught in this method.
        float p = Float.valueOf(commonCountBean.getComplete_percent());
        pieEntryArrayList.add(new PieEntry(p, "完成"));
        // The second slice is the remainder, so the two slices always sum to 100.
        pieEntryArrayList.add(new PieEntry((100 - p), "未完成"));
        holder.countPieChartView.setValus(pieEntryArrayList);
        holder.countPieChartView.setLad(true);


        return mView;
    }

    public View setNoStudent(View view, int position) {
        NoStudentHolder holder;
        if (null == view) {
            holder = new NoStudentHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.count_common_nostudent, null);
            holder.nostudent_GrideView = (MyGrideView) view.findViewById(R.id.nostudent_count_mgv);
            holder.nostudent_count_tv = (TextView) view.findViewById(R.id.nostudent_count_tv);
            // The column count is set only when the view is first inflated, and recycled views
            // keep it.
            holder.nostudent_GrideView.setNumColumns(6);
            view.setTag(holder);
        } else {
            holder = (NoStudentHolder) view.getTag();
        }
        List<String> no_finish_name = commonCountBean.getNo_finish_name();
        // With an empty list only the label changes, and no adapter is set on the grid before
        // returning.
        if (no_finish_name.size() == 0) {
            holder.nostudent_count_tv.setText("暂无数据");
            return view;
        }
        // For example, three names give the label 共3人未完成 and a grid of those three names, up to
        // six per row.
        holder.nostudent_count_tv.setText("共"+ no_finish_name.size() +"人未完成");
        holder.nostudent_GrideView.setAdapter(new CountNoStuAdapter(mContext,no_finish_name));
        return view;
    }

    public View setContentView(View mView, int postion) {
        ContentHolder holder;
        if (null == mView) {
            holder = new ContentHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.count_common_content, null);
            holder.myGrideView = (MyGrideView) mView.findViewById(R.id.count_mgv);
            holder.myGrideView.setNumColumns(4);
            holder.count_tv = (TextView) mView.findViewById(R.id.count_tv);
            mView.setTag(holder);
        } else {
            holder = (ContentHolder) mView.getTag();
        }
        // Any exception while reading the question list, such as a null list, is caught here. The
        // view is then returned with whatever it already showed.
        try {
            if (commonCountBean.getQuestion_list_percent().size() == 0) {
                holder.count_tv.setText("暂无数据");
                return mView;
            }
            holder.count_tv.setText("共" + commonCountBean.getQuestion_list_percent().size() + "道题");
            // Each question becomes one pie cell in a four-column grid. For example, 10 questions
            // give 共10道题 and three grid rows.
            holder.myGrideView.setAdapter(new CountContentAdapter(commonCountBean.getQuestion_list_percent(), mContext));
        } catch (Exception e) {

        }
        return mView;
    }

    /**
     * Reuses ContentHolder from the question row. The two rows never swap views because their view
     * types differ.
     */
    public View setBottomView(View mView, int postion) {
        ContentHolder holder;
        if (null == mView) {
            holder = new ContentHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.count_common_bottom, null);
            holder.myGrideView = (MyGrideView) mView.findViewById(R.id.count_mgv);
            holder.count_tv = (TextView) mView.findViewById(R.id.count_tv);
            holder.myGrideView.setNumColumns(4);
            mView.setTag(holder);
        } else {
            holder = (ContentHolder) mView.getTag();
        }
        try {
            if (commonCountBean.getStudent_list().size() == 0) {
                holder.count_tv.setText("暂无数据");
                return mView;
            }
            holder.count_tv.setText("共" + commonCountBean.getStudent_list().size() + "个学生");
            holder.myGrideView.setAdapter(new CountBottomAdapter(commonCountBean.getStudent_list(), mContext));
            // The click listener is set again on every bind, replacing the one from the last bind.
            holder.myGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // getItemAtPosition returns CountBottomAdapter.getItem, which is the
                    // StudentListBean at that index, so this cast holds.
                    StudentListBean student_list = (StudentListBean) adapterView.getItemAtPosition(i);
                    // mCall is read at tap time, so setmCall may be called after the rows are
                    // built.
                    if (mCall == null) {
                        return;
                    }
                    mCall.getStuInfo(student_list);
                }
            });
        } catch (Exception e) {

        }

        return mView;
    }

    /**
     * Holder classes cache the views found at inflate time and are stored with setTag, so recycled
     * rows skip findViewById.
     */
    class TopHolder {
        CountPieChartView countPieChartView;
        TextView title;
    }

    class ContentHolder {
        MyGrideView myGrideView;
        TextView count_tv;
    }

    class NoStudentHolder{
        MyGrideView nostudent_GrideView;
        TextView nostudent_count_tv;
    }


}
