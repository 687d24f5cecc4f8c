/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.axis;

import java.util.Locale;

/**
 * The tick spacings a number axis may pick from: 1, 2 or 5 times a power of ten, optionally
 * whole numbers only.
 */
public class TickUnits {
    private final boolean integers;

    TickUnits(boolean integers) {
        this.integers = integers;
    }

    /** The smallest allowed spacing that is at least size (size must be above zero). */
    double getCeilingTickUnit(double size) {
        double power = Math.pow(10, Math.floor(Math.log10(size)));
        double unit = 10 * power;
        for (double m : new double[] {1, 2, 5}) {
            if (m * power >= size) {
                unit = m * power;
                break;
            }
        }
        return integers ? Math.max(1, Math.rint(unit)) : unit;
    }

    /** A tick value written with as many decimals as the spacing needs. */
    String format(double value, double unit) {
        int decimals = integers ? 0 : Math.max(0, (int) -Math.floor(Math.log10(unit)));
        return String.format(Locale.US, "%." + decimals + "f", value + 0.0);
    }
}
