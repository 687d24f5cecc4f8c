/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.data.category;

/**
 * A table of values: one row per series, one column per category.
 */
public interface CategoryDataset {

    int getRowCount();

    int getColumnCount();

    Comparable getRowKey(int row);

    Comparable getColumnKey(int column);

    /** The value in the cell, or null when none was added. */
    Number getValue(int row, int column);
}
