// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieEntry); not the library's code.
package com.github.mikephil.charting.data;

/**
 * One slice: its value and label.
 */
public class PieEntry {
    private final float mValue;
    private final String mLabel;

    public PieEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }

    public float getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }
}
