package settings;

/** The settings screens' pieces under their other package name: app.settings2.SettingsScreens (statics inherited). */
public class SettingsScreens extends app.settings2.SettingsScreens {
}
