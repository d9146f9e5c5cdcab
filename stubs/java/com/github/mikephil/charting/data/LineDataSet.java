// Stand-in for MPAndroidChart 2.1.x LineDataSet: a series drawn as a line, with its width.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Kept in dp; library converts to pixels.
     */
    public void setLineWidth(float widthDp) {
        lineWidth = Math.max(0.2f, Math.min(10f, widthDp));
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
