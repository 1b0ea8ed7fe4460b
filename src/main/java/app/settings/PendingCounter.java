package app.settings;

import java.util.Locale;

/**
 * One parameter row of a settings tab (DrtqSettingsTab's rows): the parameter id (also the row's key), the
 * string keys of its label and hint, and the row's flag. SettingParameter is the same row under the name the
 * rate screen reads it by (every row is made as one).
 */
public class PendingCounter {
    public final String id;
    public final String key;
    public final String labelKey;
    public final String hintKey;
    public final boolean flagged;

    public PendingCounter(String id, boolean flagged) {
        this.id = id;
        this.key = id;
        String lower = id.toLowerCase(Locale.ROOT);
        this.labelKey = "drtq_label_".concat(lower);
        this.hintKey = "drtq_hint_".concat(lower);
        this.flagged = flagged;
    }

    /** A row with its own label and hint keys (the servo rows, see SettingRow). */
    protected PendingCounter(String id, String labelKey, String hintKey, boolean flagged) {
        this.id = id;
        this.key = id;
        this.labelKey = labelKey;
        this.hintKey = hintKey;
        this.flagged = flagged;
    }

    @Override
    public String toString() {
        return "SettingParameter(key=" + key + ", flagged=" + flagged + ")";
    }
}
