/*
 * Composes servo test UI in one of two modes chosen by the constructor. Kind 0 forwards a
 * NavCountdownContent, NavHoldIndicatorColors, a modifier and two floats to
 * ChartRenderer.drawPanelContent. Kind 1 draws a channel bar for an optional Float reading against
 * the two captured floats, with a text that depends on where the reading falls between them. When
 * either of two controller keys is enabled, kind 1 also adds a clickable row that runs a
 * ToggleAction built on a captured w0.v0_2 and shows an icon whose rotation follows that holder.
 */
package app.ui.components;

import app.hud.ToggleAction;
import app.playback.PlaybackController;
import app.servo.ServoSettings;
import app.settings2.ServoScreenKt;
import app.telemetry2.NavCountdownContent;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ServoTestLambda implements app.coroutines.flow.BinaryFunction {
    /**
     * The Float constructor sets 1 and the NavCountdownContent constructor sets 0; any value other
     * than 0 takes the default branch.
     */
    public final /* synthetic */ int kind;
    /**
     * These three fields hold different types per kind (for kind 1: Float, PlaybackController,
     * w0.v0_2), and invoke casts them by kind.
     */
    public final /* synthetic */ Object $project;
    public final /* synthetic */ Object $viewState;
    public final /* synthetic */ Object $cameraX;
    public final /* synthetic */ float $blend;
    public final /* synthetic */ float $alpha;

    public ServoTestLambda(Float service, float blend, float alpha, PlaybackController project, w0.v0_2 viewState) {
        this.kind = 1;
        this.$project = service;
        this.$blend = blend;
        this.$alpha = alpha;
        this.$viewState = project;
        this.$cameraX = viewState;
    }

    public ServoTestLambda(NavCountdownContent countdownContent, NavHoldIndicatorColors scale, k1.k_2 project, float blend, float alpha, int unused) {
        this.kind = 0;
        this.$project = countdownContent;
        this.$viewState = scale;
        this.$cameraX = project;
        this.$blend = blend;
        this.$alpha = alpha;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
        case 0: {
            final NavCountdownContent countdownContent = (NavCountdownContent)this.$project;
            final NavHoldIndicatorColors scale = (NavHoldIndicatorColors)this.$viewState;
            final k1.k_2 cameraX = (k1.k_2)this.$cameraX;
            final w0.i_2 composer = (w0.i_2)p1;
            ((Integer)p2).intValue();
            // 0x1 | 0x1 is just 1; this kind uses no stored changed word.
            final int $$changed = w0.j_2.volatile_(0x1 | 0x1);
            ChartRenderer.drawPanelContent(countdownContent, scale, cameraX, this.$blend, this.$alpha, composer, $$changed);
            return Unit.INSTANCE;
        }
        default: {
            final Float service = (Float)this.$project;
            final PlaybackController controller = (PlaybackController)this.$viewState;
            final w0.v0_2 toggled = (w0.v0_2)this.$cameraX;
            final w0.i_2 c = (w0.i_2)p1;
            final int n2 = (Integer)p2;
            // When c.j returns false, the body is skipped and only c.m() runs. Its second argument
            // is false when the low two bits of p2 equal 2.
            if (c.j(n2 & 0x1, (n2 & 0x3) != 0x2)) {
                // The list keeps constructor order, blend then alpha, unsorted, whereas the label
                // below uses their min and max.
                final List listOf = j9.l_2.protected_(new Float[] { this.$blend, this.$alpha });
                String label;
                // With no reading the label is null, but the channel bar is still drawn with a
                // null value.
                if (service == null) {
                    // Each branch sits in its own group opened by c.t with a distinct key and
                    // closed by c.public_(false).
                    c.t(-751677366);
                    c.public_(false);
                    label = null;
                }
                else {
                    c.t(-751677365);
                    final float floatValue = service.floatValue();
                    final ServoSettings instance = ServoSettings.INSTANCE;
                    // Ordering the bounds lets blend and alpha come in either order, and both ends
                    // count as inside. With blend 0.8 and alpha 0.2, a reading of 0.2 gives
                    // sweep1, 0.1 gives stage off and 0.9 gives sweep2.
                    final float min = Math.min(this.$blend, this.$alpha);
                    final float max = Math.max(this.$blend, this.$alpha);
                    // Below the range the stage is off; above it and inside it pick the matching sweep text.
                    label = ju.o_2.d(floatValue < min ? R.string.drtservo_stage_off
                            : floatValue > max ? R.string.drtservo_servo_test_sweep2
                            : R.string.drtservo_servo_test_sweep1, c);
                    c.public_(false);
                }
                ServoScreenKt.channelBar(service, null, listOf, label, c, 0, 2);
                // The row appears only if at least one of the two keys is enabled; otherwise an
                // empty group is recorded.
                if (!controller.isKeyEnabled("DRTS_SW_T1") && !controller.isKeyEnabled("DRTS_SW_T2")) {
                    c.t(-750512261);
                    c.public_(false);
                }
                else {
                    c.t(-751185922);
                    Object rememberedValue = c.g();
                    // A new ToggleAction is built and stored through c.C only when c.g() yields
                    // the w0.d_2.for_ sentinel; any other value from c.g() is reused as the click
                    // action.
                    if (rememberedValue == w0.d_2.for_) {
                        rememberedValue = new ToggleAction(toggled, 11);
                        c.C(rememberedValue);
                    }
                    final Function0 onToggle = (Function0)rememberedValue;
                    final k1.h_2 instance2 = k1.h_2.for_;
                    // The click handler is the remembered onToggle, so each click runs the same
                    // ToggleAction.
                    final k1.k_2 clickableModifier = m.h_2.super_(null, onToggle, false, instance2, 15);
                    final float n3 = 0.0f;
                    final k1.k_2 modifier2 = s.o_2.package_(clickableModifier, 0.0f, 6, 1);
                    final k1.a_2 instance3 = k1.v_2.import_;
                    final s.k1_2 row = s.j1_2.for_(s.ne.for_, instance3, c, 48);
                    final int hashCode = Long.hashCode(c.i);
                    final e1.d_2 currentMap = c.throw_();
                    final k1.k_2 build = k1.l_2.try_(modifier2, c);
                    j2.ne.for_.getClass();
                    final j2.ba_2 companion = j2.ja_2.new_;
                    c.w();
                    // c.h_3 chooses between c.super_(companion) and c.F(), and then the following
                    // w0.j_2 calls write the row's values in a fixed order.
                    if (c.h_3) {
                        c.super_(companion);
                    }
                    else {
                        c.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, row, c);
                    w0.j_2.private_(j2.ja_2.else_, currentMap, c);
                    w0.j_2.import_(c, hashCode, j2.ja_2.this_);
                    w0.j_2.extends_(c, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, build, c);
                    ServoScreenKt.labelText(ju.o_2.d(R.string.drtservo_threshold_toggle, c), 0L, null, c, 0, 6);
                    final x1.ba_2 icon = l9.ly_2.default_();
                    final long iconTint = ThemeColors.iconTint;
                    // The icon is turned upside down while the toggle is on.
                    t0.u1_2.new_(icon, null,
                            o1.ja_2.break_(s.o1_2.import_(instance2, 18),
                            ((Boolean)toggled.getValue()).booleanValue() ? 180.0F : n3), iconTint, c, 3120, 0);
                    c.public_(true);
                    c.public_(false);
                }
            }
            else {
                c.m();
            }
            return Unit.INSTANCE;
        }
        }
    }
}
