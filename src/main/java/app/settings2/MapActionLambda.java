/*
 * Holds a quick-setup row, its value map, an enabled flag and a write controller, and on a
 * two-argument call draws that row with QuickSetup.drawParameterRow.
 */
package app.settings2;

import app.quickrow.QuickRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class MapActionLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ int classId;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ ParamWriteController onWrite;
    public final /* synthetic */ QuickRow row;
    public final /* synthetic */ Map values;

    /**
     * The changed argument is not stored; classId alone picks the branch.
     */
    public MapActionLambda(QuickRow quickRow, Map map, boolean enabled, ParamWriteController paramWriteController, int changed, int classId) {
        this.classId = classId;
        this.row = quickRow;
        this.values = map;
        this.enabled = enabled;
        this.onWrite = paramWriteController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call with the composer argument and a flag of 1, and the
        // integer argument is read but not used.
        switch (this.classId) {
            case 0:
                w0.i_2 it = (w0.i_2) obj;
                ((Number) obj2).intValue();
                QuickSetup.drawParameterRow(this.row, this.values, this.enabled, this.onWrite, it, w0.j_2.volatile_(1));
                return Unit.INSTANCE;
            default:
                w0.i_2 it2 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                QuickSetup.drawParameterRow(this.row, this.values, this.enabled, this.onWrite, it2, w0.j_2.volatile_(1));
                return Unit.INSTANCE;
        }
    }
}
