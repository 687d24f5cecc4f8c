/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.data;

/**
 * Which values a number axis may show: all of them, or none below zero.
 */
public enum RangeType {
    FULL, POSITIVE
}
