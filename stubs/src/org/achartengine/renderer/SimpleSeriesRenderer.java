/*
 * Stand-in for AChartEngine's SimpleSeriesRenderer: the colour of one slice.
 */
package org.achartengine.renderer;

public class SimpleSeriesRenderer {

    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Ignores the flag, which the real renderer stores.
     */
    public void setDisplayBoundingPoints(boolean display) {
    }
}
