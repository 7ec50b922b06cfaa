/*
 * Stand-in for AChartEngine's CategorySeries: the values of a pie, in the order they were added;
 * the title and category names are not drawn, so they are not kept.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {

    private final List<Double> values = new ArrayList<Double>();

    public CategorySeries(String title) {
    }

    /**
     * The category name is dropped, while the real series keeps it for getCategory.
     */
    public void add(String category, double value) {
        values.add(value);
    }

    public int getItemCount() {
        return values.size();
    }

    public double getValue(int index) {
        return values.get(index);
    }
}
