/*
 * An immutable pair of int resource ids fixed in the constructor; nothing here checks that the ids
 * exist.
 */
package info;

/**
 * One VIP benefit in the subscribe grid: an icon and a text, both resource ids.
 */
public class SubscribeInfo {
    private final int iconRes;
    private final int textRes;

    public SubscribeInfo(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
