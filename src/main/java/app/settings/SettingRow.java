package app.settings;

/**
 * One row of a FeatureSection (ServoSettings.createSection): the parameter key and the string keys of its label and
 * description; the two flags are passed false by the one caller.
 */
public final class SettingRow {
    public final String key;
    public final String labelKey;
    public final String descKey;
    public final boolean advanced;
    public final boolean readOnly;

    public SettingRow(String key, String labelKey, String descKey, boolean advanced, boolean readOnly) {
        this.key = key;
        this.labelKey = labelKey;
        this.descKey = descKey;
        this.advanced = advanced;
        this.readOnly = readOnly;
    }
}
