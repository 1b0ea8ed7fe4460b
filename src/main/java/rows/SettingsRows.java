package rows;

/** The settings rows under their other package name: app.settings2.SettingsRows (statics inherited). */
public class SettingsRows extends app.settings2.SettingsRows {
}
