/*
 * An immutable pair of strings set once in the constructor; getText joins them with a single
 * space. Nothing here formats or checks the parts, so a null part prints as "null".
 */
package entity;

/**
 * A formatted amount of data: the number ("1.5") and its unit ("KB").
 */
public class SpeedValue {
    private final String value;
    private final String unit;

    public SpeedValue(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Number and unit together, "1.5 KB".
     */
    public String getText() {
        return value + " " + unit;
    }
}
