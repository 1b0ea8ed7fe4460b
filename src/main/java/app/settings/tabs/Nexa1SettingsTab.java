/*
 * Defines NEXA1, a single shared settings tab built from two fixed key strings and an empty route
 * map and passed up to ServoSection.
 */
package app.settings.tabs;

import app.servo.ServoSection;
import collections.EmptyMaps;

import java.util.Map;

public final class Nexa1SettingsTab extends ServoSection {

    public final static Nexa1SettingsTab NEXA1 = new Nexa1SettingsTab(
            "settings_tab_nexa1",
            "nexa1",
            EmptyMaps.EMPTY
    );

    public Nexa1SettingsTab(String tabKey, String tabLocalNameKey, Map nestedRoutes) {
        super(tabKey, tabLocalNameKey, nestedRoutes);
    }
}
