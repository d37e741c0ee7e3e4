// Stand-in for the chart library com.github.mikephil.charting, which no reachable registry serves:
// only the members UserHome calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The entries of a pie and the colour of each, paired by index; the label is not drawn. */
public class PieDataSet {
    final List<PieEntry> entries;
    List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
