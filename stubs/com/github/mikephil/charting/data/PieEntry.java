// Stand-in for the chart library com.github.mikephil.charting, which no reachable registry serves:
// only the members UserHome calls.
package com.github.mikephil.charting.data;

/** One slice of a pie; the label is not drawn. */
public class PieEntry {
    final float value;

    public PieEntry(float value, String label) {
        this.value = value;
    }
}
