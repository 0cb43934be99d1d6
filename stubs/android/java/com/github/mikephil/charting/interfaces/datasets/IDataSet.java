// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IDataSet); not the library's code.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A set of entries of type T drawn by a chart.
 */
public interface IDataSet<T> {

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setLabel(String label);
}
