/*
 * Dispatches a two-argument call, chosen by classId, to one of five map settings section drawers,
 * passing the first argument as the composer. Any other classId throws IllegalArgumentException.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ int classId;

    /**
     * The no-argument form fixes classId at 10.
     */
    public SwitchLambda() {
        this.classId = 10;
    }

    /**
     * The changed argument is not stored, so only classId selects what gets drawn.
     */
    public SwitchLambda(int changed, int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 2 to 6 each draw one map settings section with flag 1 and return Unit. The integer
        // argument is read and ignored.
        switch (this.classId) {
            case 2:
                w0.i_2 it3 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                MapSettingsSections.AddressSection(w0.j_2.volatile_(1), it3);
                return Unit.INSTANCE;
            case 3:
                w0.i_2 it4 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                MapSettingsSections.EsriApiKeySection(w0.j_2.volatile_(1), it4);
                return Unit.INSTANCE;
            case 4:
                w0.i_2 it5 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                MapSettingsSections.TileCacheSection(w0.j_2.volatile_(1), it5);
                return Unit.INSTANCE;
            case 5:
                w0.i_2 it6 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                MapSettingsSections.MapSettingsContent(w0.j_2.volatile_(1), it6);
                return Unit.INSTANCE;
            case 6:
                w0.i_2 it7 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                MapSettingsSections.SitesSection(w0.j_2.volatile_(1), it7);
                return Unit.INSTANCE;
            // The other cases have no caller in the program (moved aside to SwitchLambdaMergedCases.java).
            default:
                // The message includes the classId value so that an unexpected case can be
                // identified.
                throw new IllegalArgumentException("SwitchLambda case " + this.classId);
        }
    }
}
