package app.mapview;

import app.settings2.SettingsToggleHandler;
import app.widgets.SettingsItems;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;

/**
 * The tile map's label switch (missing from the first commit; MapScreenKt.applyMapLabels shows it with the stored
 * SettingsStore.showMapLabels): the map settings' "Map labels" row, which flips SettingsStore.toggleMapLabels.
 */
public final class MapLabelToggle {
    private MapLabelToggle() {
    }

    public static void render(int changed, w0.i_2 composer, boolean shown) {
        composer.t(-1175418043);
        String title = ju.o_2.d(R.string.settings_map_labels, composer);
        SettingsStore store = SettingsStore.INSTANCE;
        boolean storeChanged = composer.class_(store);
        Object toggle = composer.g();
        if (storeChanged || toggle == w0.d_2.for_) {
            toggle = new SettingsToggleHandler(1, store, SettingsStore.class, "toggleMapLabels", "toggleMapLabels(Z)V", 0, 1);
            composer.C(toggle);
        }
        SettingsItems.switchSetting(title, shown, true, null, 0L, (db.d_2) toggle, composer, 0, 48);
        composer.public_(false);
    }
}
