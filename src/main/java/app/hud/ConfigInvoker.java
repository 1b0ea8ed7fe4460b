/*
 * Packs the arguments of one of two section functions into a single two-argument callback and
 * replays them on invoke. The first constructor fixes $r8$classId to 0 and feeds
 * DeviceCommands.mclStateSection. The second fixes it to 1 and feeds
 * InspectorContent.systemAndComponentFilters. The fields are typed Object, so variants share
 * slots, and invoke casts each one back.
 */
package app.hud;

import app.settings2.InspectorContent;
import com.seldetec.drtview.mavlink.MclState;

import java.util.List;

public final class ConfigInvoker implements app.coroutines.flow.BinaryFunction {
    public final int $r8$classId;
    public final Object $view;
    public final Object $state;
    public final db.d_2 $wakeTimeoutS;
    public final Object $telemetryKey;
    public final Object $onMode;
    public final pa.e_2 $onApply;
    public final db.l_2 $onModeSettings;

    /**
     * The trailing int is not stored. The three function arguments go to $onModeSettings, $onMode
     * and $onApply, and the one-argument function goes to $wakeTimeoutS.
     */
    public ConfigInvoker(k1.k_2 modifier2, MclState mclState, String str, db.l_2 nullaryFunction, db.l_2 nullaryFunction2, db.i_2 binaryFunction, db.d_2 unaryFunction, int i) {
        this.$r8$classId = 0;
        this.$view = modifier2;
        this.$state = mclState;
        this.$telemetryKey = str;
        this.$onModeSettings = nullaryFunction;
        this.$onMode = nullaryFunction2;
        this.$onApply = binaryFunction;
        this.$wakeTimeoutS = unaryFunction;
    }

    /**
     * In this variant $telemetryKey holds the second list, $onMode the second Integer and $onApply
     * the second one-argument function; the trailing int is discarded.
     */
    public ConfigInvoker(List list, Integer num, db.d_2 unaryFunction, List list2, Integer num2, db.d_2 unaryFunction2, db.l_2 nullaryFunction, int i) {
        this.$r8$classId = 1;
        this.$view = list;
        this.$state = num;
        this.$wakeTimeoutS = unaryFunction;
        this.$telemetryKey = list2;
        this.$onMode = num2;
        this.$onApply = unaryFunction2;
        this.$onModeSettings = nullaryFunction;
    }

    @Override // db.i_2
    public final Object invoke(Object p0, Object p1) {
        switch (this.$r8$classId) {
            case 0:
                w0.i_2 p02 = (w0.i_2) p0;
                ((Integer) p1).getClass();
                DeviceCommands.mclStateSection((k1.k_2) this.$view, (MclState) this.$state, (String) this.$telemetryKey, this.$onModeSettings, (db.l_2) this.$onMode, (db.i_2) this.$onApply, this.$wakeTimeoutS, p02, w0.j_2.volatile_(24577));
                return pa.r_2.for_;
            default:
                w0.i_2 p03 = (w0.i_2) p0;
                ((Integer) p1).getClass();
                InspectorContent.systemAndComponentFilters((List) this.$view, (Integer) this.$state, this.$wakeTimeoutS, (List) this.$telemetryKey, (Integer) this.$onMode, (db.d_2) this.$onApply, this.$onModeSettings, p03, w0.j_2.volatile_(1769857));
                return pa.r_2.for_;
        }
    }
}
