/*
 * A three-argument composable callback that draws the sections of one quick-row list. The third
 * argument is an Integer of flags, the second is the composer, and the first is ignored. The
 * composer's j call, given two values taken from those flags, decides whether to draw; when it
 * says no, m is called on the composer instead. Mode 0 draws the primary list and any other mode
 * draws the secondary list, and both hand the same values, tracker, controller, store and enabled
 * groups to QuickSetup.drawSections.
 */
package app.settings2;

import app.quickrow.QuickRow;
import app.vehicle2.MainViewModel;
import java.util.List;
import java.util.Map;

public final class ItemVisitor implements app.coroutines.flow.TernaryFunction {
    public final ParamWriteController paramsStore;
    public final QuickRow quickRowSettings;
    public final db.i_2 controller;
    public final w0.s2_2 enabledGroupInts;
    public final Map values;
    public final MainViewModel tracker;
    public final int mode;

    public ItemVisitor(QuickRow quickRowSettings, Map values, MainViewModel tracker, db.i_2 controller, ParamWriteController paramsStore, w0.s2_2 enabledGroupInts, int mode) {
        this.mode = mode;
        this.quickRowSettings = quickRowSettings;
        this.values = values;
        this.tracker = tracker;
        this.controller = controller;
        this.paramsStore = paramsStore;
        this.enabledGroupInts = enabledGroupInts;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Integer) obj3).intValue();
        switch (this.mode) {
            case 0:
                w0.i_2 composer = (w0.i_2) obj2;
                // The arguments come from bits 1 and 16 of the flags: 16 gives (0, false), 17
                // gives (1, true), and 0 gives (0, true).
                if (composer.j(intValue & 1, (intValue & 17) != 16)) {
                    final List list = this.quickRowSettings.primary;
                    // Only the list differs between the two modes; every other argument to
                    // drawSections is a field passed in through the constructor.
                    QuickSetup.drawSections(this.values, this.tracker, this.controller, this.paramsStore, this.enabledGroupInts, list, composer);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            // Any mode other than 0 draws the secondary list.
            default:
                w0.i_2 composer2 = (w0.i_2) obj2;
                if (composer2.j(intValue & 1, (intValue & 17) != 16)) {
                    final List list2 = this.quickRowSettings.secondary;
                    QuickSetup.drawSections(this.values, this.tracker, this.controller, this.paramsStore, this.enabledGroupInts, list2, composer2);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
        }
    }
}
