/*
 * Draws a text label for a ratio value followed by a padded graphic that depends on the health
 * status and the ratio. The class is a three-argument callback holding the ratio and status. Each
 * call either draws the content with the composer argument or, when composer.j returns false,
 * calls composer.m instead. The graphic's callback is kept between calls and rebuilt only when
 * needed.
 */
package app.settings2;

import app.playback.PlayerUtils;
import app.telemetry2.HealthStatus;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import lambdas.StatusRatioLambda;

import java.util.Arrays;
import java.util.Locale;

public final class CompassRatioContent implements app.coroutines.flow.TernaryFunction {
    public final /* synthetic */ HealthStatus status;
    public final /* synthetic */ float ratio;

    public CompassRatioContent(float ratio, HealthStatus status) {
        this.ratio = ratio;
        this.status = status;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String text;
        s.r_2 it = (s.r_2) obj;
        w0.i_2 composer = (w0.i_2) obj2;
        int intValue = ((Number) obj3).intValue();
        it.getClass();
        int dirty = intValue;
        if (composer.j(dirty & 1, (dirty & 17) != 16)) {
            float f = this.ratio;
            // A negative ratio shows the unaided string resource instead of a number, so any value
            // below zero acts as a "no value" marker.
            if (f < 0.0f) {
                text = PlayerUtils.setIntAndFormat(composer, -1542027038, R.string.compass_ratio_unaided, composer, false);
            } else {
                composer.t(-1542024502);
                composer.public_(false);
                // The ratio is printed with two decimals against a fixed 2.0, using the US locale
                // so the decimal point is always a dot; for example, 1.234 gives "1.23 / 2.0".
                text = String.format(Locale.US, "%.2f / %.1f", Arrays.copyOf(new Object[]{Float.valueOf(f), Float.valueOf(2.0f)}, 2));
            }
            fb.l_2.new_(text, null, ThemeColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.subtitleStyle, composer, 384, 12582912, 131066);
            k1.k_2 padding = s.o1_2.break_(s.o_2.abstract_(s.o1_2.goto_(k1.h_2.for_, 1.0f), 0.0f, 6, 0.0f, 0.0f, 13), 4);
            HealthStatus healthStatus = this.status;
            // The status is compared by its ordinal and the ratio by value, and the two results
            // are OR-ed so that a change in either one counts.
            boolean changed = composer.goto_(healthStatus.ordinal()) | composer.else_(f);
            Object it2 = composer.g();
            // Recreate the remembered lambda when the status or ratio changed
            if (changed || it2 == w0.d_2.for_) {
                Object it3 = new StatusRatioLambda(healthStatus, f, 4);
                composer.C(it3);
                it2 = it3;
            }
            m.h_2.new_(padding, (Function1) it2, composer, 6);
        } else {
            // This branch runs when composer.j returns false, and nothing is drawn in it.
            composer.m();
        }
        return Unit.INSTANCE;
    }
}
