/*
 * Renders one compass card from the values captured at construction: an outer column holding a
 * label row, then a label overlay, a heading line and an X/Y/Z axis row. The label row shows the
 * one-based compass number, a warning-coloured stale note only when stale is true, a weighted
 * spacer and a status dot. compassSource picks the colour shared by the dot and the overlay, and
 * magStream supplies both the field strength and the three axis values. invoke only reads the
 * fields, so each instance draws a fixed snapshot.
 */
package app.settings2;

import app.playback.PlayerUtils;
import app.telemetry2.HealthStatus;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.util3.ValueUtils;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.MagStreamData;

import java.util.Arrays;
import java.util.Locale;

public final class CompassPanel implements app.coroutines.flow.TernaryFunction {

    public final float heading;
    public final MagStreamData magStream;
    public final HealthStatus compassSource;
    public final boolean stale;
    /**
     * Zero-based; the label adds one, so index 0 is shown with the number 1.
     */
    public final int index;

    public CompassPanel(float heading, MagStreamData magStream,
                        HealthStatus compassSource, boolean stale, int index) {
        this.heading = heading;
        this.magStream = magStream;
        this.compassSource = compassSource;
        this.stale = stale;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        w0.i_2 composer = (w0.i_2) arg2;
        int changedValue = (Integer) arg3;
        // The body runs only when this test on changedValue passes; for example changedValue 16
        // gives 16 & 0x11 == 16, so the second argument is false and the first is 0. When it
        // fails, the else branch calls composer.m() instead of building anything.
        if (composer.j(changedValue & 1, (changedValue & 0x11) != 16)) {
            k1.h_2 baseModifier = k1.h_2.for_;
            k1.k_2 cardModifier = s.o1_2.try_(s.o_2.extends_(baseModifier, 12), 1.0F);

            // ── Outer column node ─────────────────────────────────────────
            s.q_2 colPolicy = s.n_2.for_(s.ne.break_(6), k1.v_2.public_, composer, 6);
            int colComposerHash = Long.hashCode(composer.i);
            e1.d_2 colCompositionLocals = composer.throw_();
            k1.k_2 colMod = k1.l_2.try_(cardModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            // The same factory and setter references serve the row node below, which repeats this
            // open, create-or-reuse and set sequence in the same order.
            j2.ly_2 measurePolicySetter = j2.ja_2.goto_;
            w0.j_2.private_(measurePolicySetter, colPolicy, composer);
            j2.ly_2 localsSetter = j2.ja_2.else_;
            w0.j_2.private_(localsSetter, colCompositionLocals, composer);
            Integer colHash = colComposerHash;
            j2.ly_2 keyHashSetter = j2.ja_2.this_;
            w0.j_2.import_(composer, colHash, keyHashSetter);
            j2.e_2 nodeUpdate = j2.ja_2.break_;
            w0.j_2.extends_(composer, nodeUpdate);
            j2.ly_2 modifierSetter = j2.ja_2.case_;
            w0.j_2.private_(modifierSetter, colMod, composer);

            // ── Label row node ────────────────────────────────────────────
            k1.k_2 rowModifier = s.o1_2.goto_(baseModifier, 1.0F);
            k1.a_2 rowAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, rowAlignment, composer, 48);
            int rowComposerHash = Long.hashCode(composer.i);
            e1.d_2 rowCompositionLocals = composer.throw_();
            k1.k_2 rowMod = k1.l_2.try_(rowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(measurePolicySetter, rowPolicy, composer);
            w0.j_2.private_(localsSetter, rowCompositionLocals, composer);
            l0.ba_2.switch_(rowComposerHash, composer, keyHashSetter, composer, nodeUpdate);
            w0.j_2.private_(modifierSetter, rowMod, composer);

            // ── Label "#N" with optional stale indicator ──────────────────
            String indexLabel = PlayerUtils.concatIntString(index + 1, "#");
            long labelColor = ThemeColors.surface;
            fb.l_2.new_(indexLabel, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TextStyles.subtitleStyle, composer, 384, 12582912, 131066);

            // Read once and reused both for this branch and for drawLabelOverlay, so the label and
            // the overlay agree on staleness.
            boolean staleValue = this.stale;
            if (staleValue) {
                // Each branch pairs composer.t with composer.public_(false) and differs only in
                // the key, so the call sequence stays balanced whether or not the note is drawn.
                composer.t(1295824813);
                fb.l_2.new_(l0.ba_2.class_(" ", ju.o_2.d(R.string.compass_stale, composer)), null,
                        ThemeColors.warning, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyles.overlineStyle, composer, 384, 12582912, 131066);
                composer.public_(false);
            } else {
                composer.t(1296062180);
                composer.public_(false);
            }

            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            s.o_2.this_(new s.w0_2(1.0F, true), composer);

            // ── Status dot ────────────────────────────────────────────────
            k1.k_2 dotModifier = s.o1_2.import_(baseModifier, 8);
            HealthStatus source = this.compassSource;
            // The dot colour comes from modeToLongValue(source), the same value later passed to
            // drawLabelOverlay as compassColor.
            s.g_2.for_(m.h_2.this_(dotModifier, SettingsScreens.modeToLongValue(source), a0.ly_2.for_),
                    composer, 0);

            // Matches the row node opened above, so the overlay, heading and axis row that follow
            // are placed in the outer column.
            composer.public_(true);

            MagStreamData mag = this.magStream;
            // The int cast drops the fraction before the unit is joined on, so 512.9 becomes 512.
            String fieldStrength = ValueUtils.concatIntAndString((int) mag.getFieldStrength(), " mG");
            long compassColor = SettingsScreens.modeToLongValue(source);
            float heading = this.heading;

            SettingsScreens.drawLabelOverlay(heading, fieldStrength, compassColor, staleValue, composer, 0, 0);

            // ── Heading degrees ───────────────────────────────────────────
            Object[] args = new Object[]{heading};
            // Rounds to whole degrees with no decimals, e.g. 123.6 gives 124 followed by the
            // degree sign; Locale.US keeps the digits from following the device locale.
            String headingLabel = String.format(Locale.US, "%.0f\u00b0", Arrays.copyOf(args, 1));

            u2.k0_2 headingStyle = u2.k0_2.for_(TextStyles.bodyStyle, 0L, 0L, y2.n_2.throw_, null, 0L, null, null,
                    0L, null, 16777211);
            k1.ne headingAlignment = k1.v_2.return_;
            fb.l_2.new_(headingLabel, new s.k0_2(headingAlignment), labelColor, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, headingStyle, composer, 384, 0, 131064);

            // ── X/Y/Z axis row ────────────────────────────────────────────
            float xMag = mag.getXMag();
            float yMag = mag.getYMag();
            float zMag = mag.getZMag();
            SettingsScreens.axisRow(xMag, yMag, zMag, composer, 0);

            // Matches the outer column opened at the start of the block.
            composer.public_(true);
        } else {
            composer.m();
        }

        return pa.r_2.for_;
    }
}
