// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieDataSet); not the library's code.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie with their colours (used in turn) and the gap between slices.
 */
public class PieDataSet implements IDataSet<PieEntry> {
    private final List<PieEntry> mEntries;
    private String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private float mSliceSpace;
    private boolean mDrawValues = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public void setLabel(String label) {
        mLabel = label;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** The colour of slice i; the colours repeat when there are more slices than colours. */
    public int getColor(int i) {
        return mColors.get(i % mColors.size());
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float spaceDp) {
        mSliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** How far a highlighted slice moves out, in dp; no slice is highlighted in this chart. */
    public void setSelectionShift(float shiftDp) {
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
