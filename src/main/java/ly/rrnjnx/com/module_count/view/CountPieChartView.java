/*
 * Wraps an MPAndroidChart PieChart inflated into this LinearLayout. All styling that does not
 * depend on data is applied once, at construction. Every constructor ends in initView, so
 * mPieChart is set before any public method runs. setValus installs slices through setData, starts
 * a Y animation and turns the legend off. setLad turns the legend on and paints slice labels
 * transparent. Because setLad walks mPieChart.getData(), it must run after setValus has installed
 * data. Each public method ends with invalidate so the chart redraws.
 */
package ly.rrnjnx.com.module_count.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

import ly.rrnjnx.com.module_count.R;

public class CountPieChartView extends LinearLayout {
    /**
     * Looked up by id in the inflated layout, and every public method dereferences it.
     */
    private PieChart mPieChart;

    public CountPieChartView(Context context) {
        this(context, null);
    }

    public CountPieChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountPieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CountPieChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so
        // findViewById on the returned view reaches the chart.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.count_commoncout_layout,this);
        mPieChart = view.findViewById(R.id.mPieChart);
        // With percent values on, the values drawn are each slice's share of the total, which the
        // PercentFormatter in setData then shows with a percent sign.
        mPieChart.setUsePercentValues(true);//设置使用百分比值
        mPieChart.setDescription("");//设置图表描述
        mPieChart.setExtraOffsets(5, 10, 5, 5);//设置额外的偏移量
        mPieChart.setDragDecelerationFrictionCoef(0.95f);//设置拖拽摩擦系数（值介于0和1之间）

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);//设置透明圆的颜色和透明度
        mPieChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the chart radius, so the transparent ring from 50 to 55
        // shows as a thin band around the hole.
        mPieChart.setHoleRadius(50f);//设置内圆半径
        mPieChart.setTransparentCircleRadius(55f);//设置中间透明圆半径

        mPieChart.setDrawCenterText(true);//设置显示中间文字

        mPieChart.setRotationAngle(0);//旋转角度
        mPieChart.setRotationEnabled(true);//设置可以手动旋转
        mPieChart.setHighlightPerTapEnabled(false);//禁止单击高亮


    }

    /**
     * Replaces the data, then animates and restyles the chart. The legend is configured here but
     * left disabled, and slice names are drawn in white at size 8.
     */
    public void setValus(ArrayList<PieEntry> pieEntries) {
        setData(pieEntries);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);//绘制的时候，使Y轴动画化

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7);
        l.setYEntrySpace(0);
        l.setYOffset(0);
        // entry label styling
        l.setEnabled(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(8f);

        // This flips each set's draw-values flag rather than setting it, so the result is the
        // opposite of the default of the fresh set that setData just built.
        for (IDataSet<?> set : mPieChart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());
        for (IDataSet<?> set : mPieChart.getData().getDataSets())
            set.setLabel("");
        mPieChart.invalidate();

    }

    /**
     * Shows the legend at the top right, stacked vertically and outside the chart. Slice labels
     * are painted transparent, so names appear only in the legend.
     */
    public void setLad(boolean is) {
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7);
        l.setYEntrySpace(0);
        l.setYOffset(0);
        // entry label styling
        l.setEnabled(true);
        mPieChart.setEntryLabelColor(Color.TRANSPARENT);
        mPieChart.setEntryLabelTextSize(8f);

        for (IDataSet set : mPieChart.getData().getDataSets())
            set.setLabel("");
        mPieChart.invalidate();
    }


    /**
     * The SpannableString carries no spans, so msg is drawn plain at size 8 inside the hole. It is
     * visible only because initView enabled center text.
     */
    public void setCenterSpannableText(String msg) {
        SpannableString s = new SpannableString(msg);
        mPieChart.setCenterText(s);
        mPieChart.setCenterTextSize(8f);
        mPieChart.invalidate();
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("张三程序员\n我仿佛听到有人说我帅");
        return s;
    }


    /**
     * Builds one unlabeled PieDataSet from entries and replaces the chart's data. Only two colors
     * are given, and MPAndroidChart cycles colors by index, so a third slice reuses the first
     * color (index 2 → 2 % 2 = 0).
     */
    private void setData(ArrayList<PieEntry> entries) {

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);//饼状图切块之间的间隔
        dataSet.setSelectionShift(5f);//选中时切块的偏移量
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(60, 180, 200));//设置切块颜色
        colors.add(Color.rgb(220, 20, 60));//设置切块颜色
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter());//显示百分比
        data.setValueTextSize(6f);//设置显示字体大小
        data.setValueTextColor(Color.WHITE);//设置字体颜色
        mPieChart.setData(data);//设置数据

        // Passing null clears any highlight, so no earlier selection is carried over onto the new
        // data.
        mPieChart.highlightValues(null);//清除所有高亮

        mPieChart.invalidate();
    }


}
