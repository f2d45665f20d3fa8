/*
 * Turns a byte count into a value string and a unit for SpeedValue by dividing by 1024 until the
 * amount drops below 1024 or the unit reaches TB; 5,242,880 gives "5.0" "MB" and 512 gives "512"
 * "B".
 */
package util;

import java.util.Locale;

import entity.SpeedValue;

/**
 * Formats a byte count in the largest unit that keeps it at 1 or more: 1536 gives "1.5" "KB".
 */
public final class SpeedFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SpeedFormatter() {
    }

    public static SpeedValue format(long bytes) {
        // Negative counts are clamped to 0, so they give "0" "B".
        double amount = Math.max(0L, bytes);
        int unit = 0;
        while (amount >= 1024d && unit < UNITS.length - 1) {
            amount /= 1024d;
            unit++;
        }
        // Whole bytes print with no decimals; larger units get one decimal, with Locale.US keeping
        // a dot whatever the device locale.
        String value = unit == 0
                ? String.valueOf((long) amount)
                : String.format(Locale.US, "%.1f", amount);
        return new SpeedValue(value, UNITS[unit]);
    }
}
