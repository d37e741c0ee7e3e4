// Stand-in for the chart library com.github.mikephil.charting, which no reachable registry serves:
// only the members UserHome calls, and draw(), through which PieChart draws the data.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** The data a PieChart draws: one data set. */
public class PieData {
    private final PieDataSet set;

    public PieData(PieDataSet set) {
        this.set = set;
    }

    /** Draws one slice per entry, its sweep in proportion to its value over the sum. */
    public void draw(Canvas canvas, RectF bounds, Paint paint) {
        float sum = 0;
        for (PieEntry entry : set.entries) {
            sum += entry.value;
        }
        if (sum <= 0) {
            return;
        }
        float start = -90;
        for (int i = 0; i < set.entries.size(); i++) {
            float sweep = 360 * set.entries.get(i).value / sum;
            paint.setColor(set.colors.get(i));
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
