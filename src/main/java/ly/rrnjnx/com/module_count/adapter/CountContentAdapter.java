/*
 * Binds per-question correct-rate data to grid cells. Each cell shows a two-slice pie chart, the
 * percentage as centre text, and the question's number counted from 1. It holds the
 * QuestionListPercentBean list it is given. CommonCountAdapter builds it for its question row with
 * four columns.
 */
package ly.rrnjnx.com.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import ly.rrnjnx.com.module_count.R;
import ly.rrnjnx.com.module_count.bean.QuestionListPercentBean;
import ly.rrnjnx.com.module_count.view.CountPieChartView;

public class CountContentAdapter extends BaseAdapter {
    private List<QuestionListPercentBean> studentListBeans;
    private Context mContext;

    public CountContentAdapter(List<QuestionListPercentBean> studentListBeans, Context mContext) {
        this.studentListBeans = studentListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return studentListBeans.size();
    }

    @Override
    public Object getItem(int position) {

        return studentListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountContentHolder holder;
        // getItem returns the list element itself, so the cast holds for any index below getCount.
        QuestionListPercentBean questionListPercentBean = (QuestionListPercentBean) getItem(position);
        if (null == convertView) {
            holder = new CountContentHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_content_item, null);
            holder.countPieChartView = ((CountPieChartView) convertView.findViewById(R.id.cpcv));
            holder.num_tv = ((TextView) convertView.findViewById(R.id.num_tv));
            convertView.setTag(holder);
        } else {
            holder = ((CountContentHolder) convertView.getTag());
        }
        ArrayList<PieEntry> arrayList = new ArrayList<>();
        // getRight_percent is parsed as a float out of 100. For example, 60 gives slices of 60 and
        // 40, and the centre text 60.0%, because concatenating a float keeps its decimal.
        float right_percent = Float.valueOf(questionListPercentBean.getRight_percent());
        arrayList.add(new PieEntry(right_percent, ""));
        // The remainder slice makes the pie always total 100.
        arrayList.add(new PieEntry((100 - right_percent), ""));
        holder.countPieChartView.setValus(arrayList);
        holder.countPieChartView.setCenterSpannableText(right_percent + "%");
        // Position 0 shows 1. Appending "" after the sum turns the int into text, so setText does
        // not treat it as a resource id.
        holder.num_tv.setText(position + 1 + "");

        return convertView;
    }

    class CountContentHolder {
        CountPieChartView countPieChartView;
        TextView num_tv;
    }
}
