/*
 * Supplies a feature's id, title keys, setting keys and rows.
 */
package app.settings;

import java.util.List;

public interface FeatureSource {
    List getSettingKeys();
    String getId();
    List getTitleKey();

    List getRows();
}
