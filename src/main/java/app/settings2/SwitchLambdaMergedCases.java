package app.settings2;

import app.qualifier.ColorHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Moved aside from SwitchLambda.java: the cases of that group no file of the program constructs (0 and 1 the link
 * signing / forwarding sections, 7-9 the sound, OSD and video source sections, 10 a text saver, the colour picker);
 * ConnectionSettingsKt's sections, SettingsScreens.SoundSettingsSection/OsdSettingsSection/VideoSourceSection and
 * ColorHandler.colorPicker are declared nowhere yet, so this file stays out of the build (README).
 */
public final class SwitchLambdaMergedCases implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ int classId;

    /**
     * The no-argument constructor selects case 10, the only branch that does not take its
     * arguments as a composer.
     */
    public SwitchLambdaMergedCases() {
        this.classId = 10;
    }

    /**
     * Only classId is stored, and it alone chooses the branch.
     */
    public SwitchLambdaMergedCases(int changed, int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 9 and the default each draw one settings section with flag 1 and return Unit.
        // The integer argument is read and ignored.
        switch (this.classId) {
            case 0:
                w0.i_2 it = (w0.i_2) obj;
                ((Number) obj2).intValue();
                ConnectionSettingsKt.signingSection(w0.j_2.volatile_(1), it);
                return Unit.INSTANCE;
            case 1:
                w0.i_2 it2 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                ConnectionSettingsKt.forwardSection(w0.j_2.volatile_(1), it2);
                return Unit.INSTANCE;
            case 7:
                w0.i_2 it8 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                SettingsScreens.SoundSettingsSection(w0.j_2.volatile_(1), it8);
                return Unit.INSTANCE;
            case 8:
                w0.i_2 it9 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                SettingsScreens.OsdSettingsSection(w0.j_2.volatile_(1), it9);
                return Unit.INSTANCE;
            case 9:
                w0.i_2 it10 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                SettingsScreens.VideoSourceSection(w0.j_2.volatile_(1), it10);
                return Unit.INSTANCE;
            case 10:
                // Builds a two-element array from arg.for_ and from arg.new_ wrapped in u2.j0_2,
                // both combined with ctx. The result of j9.l_2.catch_ on that array is returned
                // instead of Unit.
                Object[] objArr = new Object[2];
                h1.o_2 ctx = (h1.o_2) obj;
                z2.q_2 arg = (z2.q_2) obj2;
                objArr[0] = u2.z_2.for_(arg.for_, u2.z_2.for_, ctx);
                long timestamp = arg.new_;
                objArr[1] = u2.z_2.for_(new u2.j0_2(timestamp), u2.z_2.import_, ctx);
                return j9.l_2.catch_(objArr);
            // Any classId outside 0 to 10 draws the color picker.
            default:
                w0.i_2 it11 = (w0.i_2) obj;
                ((Number) obj2).intValue();
                ColorHandler.colorPicker(w0.j_2.volatile_(1), it11);
                return Unit.INSTANCE;
        }
    }
}
