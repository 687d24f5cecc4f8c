/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.data.category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A CategoryDataset filled with addValue; rows and columns keep the order their keys first
 * appeared in.
 */
public class DefaultCategoryDataset implements CategoryDataset {
    private final List<Comparable> rowKeys = new ArrayList<Comparable>();
    private final List<Comparable> columnKeys = new ArrayList<Comparable>();
    private final Map<Comparable, Map<Comparable, Number>> values =
            new HashMap<Comparable, Map<Comparable, Number>>();

    /** Sets the value for (rowKey, columnKey), adding the row and column when they are new. */
    public void addValue(double value, Comparable rowKey, Comparable columnKey) {
        if (!rowKeys.contains(rowKey)) {
            rowKeys.add(rowKey);
            values.put(rowKey, new HashMap<Comparable, Number>());
        }
        if (!columnKeys.contains(columnKey)) {
            columnKeys.add(columnKey);
        }
        values.get(rowKey).put(columnKey, value);
    }

    @Override
    public int getRowCount() {
        return rowKeys.size();
    }

    @Override
    public int getColumnCount() {
        return columnKeys.size();
    }

    @Override
    public Comparable getRowKey(int row) {
        return rowKeys.get(row);
    }

    @Override
    public Comparable getColumnKey(int column) {
        return columnKeys.get(column);
    }

    @Override
    public Number getValue(int row, int column) {
        return values.get(rowKeys.get(row)).get(columnKeys.get(column));
    }
}
