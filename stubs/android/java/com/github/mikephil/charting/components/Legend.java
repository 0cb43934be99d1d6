// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend); not the library's code.
package com.github.mikephil.charting.components;

/**
 * Where and how the chart lists its entries (a colour box and label each).
 */
public class Legend {

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        VERTICAL
    }

    private boolean mDrawInside;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace;
    private float mYOffset = 3f;
    private boolean mEnabled = true;

    // The legend is drawn in the one placement the enums offer: top right, entries one under another.
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    /** False keeps the legend out of the pie's area. */
    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    /** Space between the colour box and its label, in dp. */
    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    /** Extra space between entries, in dp. */
    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    /** Distance from the top edge, in dp. */
    public void setYOffset(float offset) {
        mYOffset = offset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
