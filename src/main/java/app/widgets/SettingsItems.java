package app.widgets;

import app.ui.components.AlertComposables;

/** The settings pages' dropdown and switch rows under the names the map settings (SettingsLambda) call: the widget kit's. */
public final class SettingsItems {
    private SettingsItems() {
    }

    /** dropdownSetting(title, options, selectedIndex, enabled, width, height, description, icons, expandedState, onSelect): AlertComposables.showSelectedPage. */
    public static void dropdownSetting(String title, java.util.List options, int selectedIndex, boolean enabled, float width,
            float height, String description, java.util.List icons, w0.v0_2 expandedState, db.d_2 onSelect, w0.i_2 composer,
            int changed, int defaults) {
        AlertComposables.showSelectedPage(title, options, selectedIndex, enabled, width, height, description, icons, expandedState,
                onSelect, composer, changed, defaults);
    }

    /** switchSetting(title, checked, enabled, description, accent, onCheckedChange): AlertComposables.SwitchRow. */
    public static void switchSetting(String title, boolean checked, boolean enabled, String description, long accent,
            db.d_2 onCheckedChange, w0.i_2 composer, int changed, int defaults) {
        AlertComposables.SwitchRow(title, checked, enabled, description, accent, onCheckedChange, composer, changed, defaults);
    }
}
