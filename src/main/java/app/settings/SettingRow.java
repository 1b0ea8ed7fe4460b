package app.settings;

/**
 * One parameter row of a servo features section (ServoSettings.createSection): the parameter key, the string keys
 * of its label and description, and its two flags (both false for every servo row). The same row as
 * PendingCounter / SettingParameter, with the keys given rather than derived.
 */
public final class SettingRow extends PendingCounter {
    public final String descKey;
    public final boolean secondFlag;

    public SettingRow(String key, String labelKey, String descKey, boolean flagged, boolean secondFlag) {
        super(key, labelKey, descKey, flagged);
        this.descKey = descKey;
        this.secondFlag = secondFlag;
    }
}
