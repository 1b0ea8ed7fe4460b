/*
 * Packs eight different UI calls into one two-argument function, and the value of state chooses
 * between them. The constructors set state and fill first, second and third with objects specific
 * to a branch; invoke casts them back before making the call. Branches 0 and 7 check a guard on
 * the composer first and call composer.m() when it fails. The other branches cast only the first
 * argument and pass a fixed int built by w0.j_2.volatile_.
 */
package app.ui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.components.ChannelBarLabels;
import app.settings.FeatureSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.feedback2.ContentLambda;
import app.home.SettingsScreensKt;
import app.settings2.ServoScreenKt;
import setup.SettingsScreens;
import track.Tile;
import app.hud.TrackMode;

public final class StatefulAction implements app.coroutines.flow.BinaryFunction {

    /**
     * Set once per instance. Values 0 and 7 come from their own constructors, and any other int
     * comes from the general constructor, where anything outside 0 to 7 falls to the FeatureCard
     * branch.
     */
    public final int state;

    /**
     * Holds a different type for each state, so it must match what that state's branch casts it
     * to. A mismatch fails with ClassCastException at invoke.
     */
    public final Object first;

    public final boolean flag;

    public final Object second;

    public final Object third;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                w0.v0_2 r6 = (w0.v0_2) this.first;
                w0.v0_2 r7 = (w0.v0_2) this.second;
                w0.v0_2 r8 = (w0.v0_2) this.third;
                w0.i_2 composer = (w0.i_2) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.j(1 & intValue, (intValue & 3) != 2)) {
                    Function4 navFeed = (Function4) composer.final_(AlertKt.NavFeed);
                    Boolean selected = this.flag;
                    boolean toggleChanged = composer.break_(r6);
                    Object toggleCallback = composer.g();
                    // Remembered callbacks are only recreated when their inputs change
                    if (toggleChanged || toggleCallback == w0.d_2.for_) {
                        toggleCallback = new b0.q_2(r6, 3);
                        composer.C(toggleCallback);
                    }
                    navFeed.invoke(selected, (Function0) toggleCallback, composer, 0);
                    long myLooper = ((r1.n_2) composer.final_(AlertKt.LocalAccentColor)).for_;
                    boolean trackComposition2 = this.flag;
                    // Bitwise | runs all three checks on every call instead of stopping at the
                    // first one that reports a change. The callback captures flag, r7 and r6, so a
                    // change in any of them rebuilds it.
                    boolean minV = composer.catch_(trackComposition2) | composer.break_(r7) | composer.break_(r6);
                    Object trackJobConfig = composer.g();
                    if (minV || trackJobConfig == w0.d_2.for_) {
                        trackJobConfig = new ValueCallbackAction(trackComposition2, r7, r6, 0);
                        composer.C(trackJobConfig);
                    }
                    // r8 goes only into the ChannelBarColors content, not into a remembered
                    // callback, so it is never checked for changes.
                    AlertKt.showAlert(myLooper, (Function0) trackJobConfig, e1.g_2.try_(1619147089, new ChannelBarColors(r8, 0), composer), composer, 384);
                    return Unit.INSTANCE;
                }
                composer.m();
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 6 and the default never read the second argument and always pass a
                // fixed int, then fall through to the shared return.
                ChartLayouts.ImageToggleButton((w1.o_2) this.first, (String) this.second, this.flag, (Function0) this.third, (w0.i_2) obj, w0.j_2.volatile_(9));
                break;
            case 2:
                SettingsScreensKt.SettingRow((String) this.first, (String) this.second, this.flag, (Function1) this.third, (w0.i_2) obj, w0.j_2.volatile_(1));
                break;
            case 3:
                Tile.TrackModeTile((TrackMode) this.first, (ChannelBarLabels) this.second, this.flag, (Function1) this.third, (w0.i_2) obj, w0.j_2.volatile_(3073));
                break;
            case 4:
                SettingsScreens.OptionList((ArrayList) this.first, (w0.y0_2) this.second, this.flag, (Function0) this.third, (w0.i_2) obj, w0.j_2.volatile_(1));
                break;
            case 5:
                ServoScreenKt.ValueSlider((List) this.first, (Float) this.second, this.flag, (Function1) this.third, (w0.i_2) obj, w0.j_2.volatile_(1));
                break;
            case 6:
                ServoScreenKt.ValueCard((a5.p0) this.first, (Float) this.second, this.flag, (Function0) this.third, (w0.i_2) obj, w0.j_2.volatile_(3073));
                break;
            case 7:
                w0.i_2 composer2 = (w0.i_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.j(1 & intValue2, (intValue2 & 3) != 2)) {
                    boolean r4 = this.flag;

                    Function0 r1 = (Function0) this.first;
                    x1.ba_2 r2 = (x1.ba_2) this.second;
                    String r3 = (String) this.third;

                    // flag is passed twice: once to t0.p3_2.try_ and once into the ContentLambda,
                    // together with second and third.
                    t0.p3_2.try_(r1, null, r4, null, null, e1.g_2.try_(716244553, new ContentLambda(r2, r3, r4), composer2), composer2, 1572864, 58);
                    return Unit.INSTANCE;
                }
                composer2.m();
                return Unit.INSTANCE;
            default:
                SettingsScreens.FeatureCard((FeatureSection) this.first, (Map) this.second, this.flag, (Function0) this.third, (w0.i_2) obj, w0.j_2.volatile_(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the state-7 action. The parameter order differs from the fields: onClick goes to
     * second and contentAnimator goes to third.
     */
    public StatefulAction(Function0 iconContent, boolean isSelected, x1.ba_2 onClick, String contentAnimator) {
        this.state = 7;
        this.first = iconContent;
        this.flag = isSelected;
        this.second = onClick;
        this.third = contentAnimator;
    }

    /**
     * General constructor. i2 becomes state and i is never read, so the caller picks the branch
     * and must supply first, second and third of the types that branch casts to.
     */
    public StatefulAction(Object obj, Object obj2, boolean z, pa.e_2 function0, int i, int i2) {
        this.state = i2;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.third = function0;
    }

    /**
     * Builds the state-0 action. Its three w0.v0_2 values feed the two remembered callbacks and
     * the alert content.
     */
    public StatefulAction(boolean z, w0.v0_2 mutableState, w0.v0_2 mutableState2, w0.v0_2 mutableState3) {
        this.state = 0;
        this.flag = z;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }
}
