// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.PercentFormatter); not the library's code.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Writes a value as a percentage with one decimal, e.g. 12.5 gives "12.5 %".
 */
public class PercentFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
