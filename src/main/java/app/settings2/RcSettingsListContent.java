/*
 * Callback taking two arguments that calls RateSettingsScreen.renderCurveEditor with a captured
 * list, two maps, a SettingCounter and a flag. Its first argument is used as the composer.
 */
package app.settings2;

import java.util.List;
import java.util.Map;

import app.settings.SettingCounter;

public final class RcSettingsListContent implements app.coroutines.flow.BinaryFunction {
    public final int items_;
    public final List list;
    public final Map map_;
    public final Map map__;
    public final SettingCounter source_;
    public final boolean flag;

    /**
     * The kind only selects a switch branch.
     */
    public RcSettingsListContent(List list, Map map, Map map1, SettingCounter source, boolean flag, int changed, int kind) {
        items_ = kind;
        this.list = list;
        map_ = map;
        map__ = map1;
        source_ = source;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object o, Object o_) {
        // All three branches make the same renderCurveEditor call with w0.j_2.volatile_(1), so the
        // kind does not change the result.
        switch (items_) {
            case 0: {
                RateSettingsScreen.renderCurveEditor(list, map_, map__, source_, flag, (w0.i_2) o, w0.j_2.volatile_(1));
                break;
            }
            case 1: {
                RateSettingsScreen.renderCurveEditor(list, map_, map__, source_, flag, (w0.i_2) o, w0.j_2.volatile_(1));
                break;
            }
            default: {
                RateSettingsScreen.renderCurveEditor(list, map_, map__, source_, flag, (w0.i_2) o, w0.j_2.volatile_(1));
            }
        }
        return pa.r_2.for_;
    }
}
