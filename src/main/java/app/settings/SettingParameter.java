package app.settings;

/** A settings row as the rate screen reads it (see PendingCounter). */
public final class SettingParameter extends PendingCounter {
    public SettingParameter(String id, boolean flagged) {
        super(id, flagged);
    }
}
