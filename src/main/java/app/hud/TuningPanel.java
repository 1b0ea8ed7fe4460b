/*
 * Renders four labelled sliders through DeviceCommands.tuningSlider inside a node set up from
 * s.n_2 and k1.l_2. A warning text sits between the first and second slider when $raised is true.
 * The first slider shows the plain float $wallDist, and the other three read their values from the
 * s2_2 states $xyVel, $stepH and $altMax. All four change callbacks wrap the shared $onChange in a
 * ValueCallback and are told apart by the tags 2 to 5.
 */
package app.hud;

import app.callbacks.ValueCallback;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;

import app.compose2.s2_2;

public final class TuningPanel implements app.coroutines.flow.TernaryFunction {
    public final float $wallDist;
    public final float $raisedDist;
    public final db.i_2 $onChange;
    public final boolean $raised;
    public final float $walkingMax;
    public final s2_2 $xyVel;
    public final s2_2 $stepH;
    public final s2_2 $altMax;

    public TuningPanel(float f, float f2, db.i_2 binaryFunction, boolean z, float f3, s2_2 state, s2_2 state2, s2_2 state3) {
        this.$wallDist = f;
        this.$raisedDist = f2;
        this.$onChange = binaryFunction;
        this.$raised = z;
        this.$walkingMax = f3;
        this.$xyVel = state;
        this.$stepH = state2;
        this.$altMax = state3;
    }

    @Override // db.j_2
    public final Object invoke(Object p0, Object p1, Object p2) {
        j.w_2 receiver$0 = (j.w_2) p0;
        w0.i_2 composer = (w0.i_2) p1;
        ((Integer) p2).getClass();
        receiver$0.getClass();
        k1.k_2 preview$iv = s.o_2.abstract_(k1.h_2.for_, 0.0f, 3, 0.0f, 0.0f, 13);
        s.q_2 measurePolicy$iv = s.n_2.for_(s.ne.break_(2), k1.v_2.public_, composer, 6);
        int compositeKeyHash$iv = Long.hashCode(composer.i);
        e1.d_2 currentCompositionLocalScope$iv = composer.throw_();
        k1.k_2 modifierMaterialized$iv = k1.l_2.try_(preview$iv, composer);
        j2.ne.for_.getClass();
        j2.ba_2 factory$iv = j2.ja_2.new_;
        // If composer.h_3 is true a node is created from factory$iv through super_, otherwise F()
        // is called. In both cases the private_, import_ and extends_ calls that follow pass the
        // measure policy, local scope, key hash and materialized modifier under keys from j2.ja_2.
        composer.w();
        if (composer.h_3) {
            composer.super_(factory$iv);
        } else {
            composer.F();
        }
        w0.j_2.private_(j2.ja_2.goto_, measurePolicy$iv, composer);
        w0.j_2.private_(j2.ja_2.else_, currentCompositionLocalScope$iv, composer);
        w0.j_2.import_(composer, compositeKeyHash$iv, j2.ja_2.this_);
        w0.j_2.extends_(composer, j2.ja_2.break_);
        w0.j_2.private_(j2.ja_2.case_, modifierMaterialized$iv, composer);
        String mcl_cfg_wall_dist = ju.o_2.d(R.string.mcl_cfg_wall_dist, composer);
        db.i_2 binaryFunction = this.$onChange;
        boolean zChanged = composer.break_(binaryFunction);
        Object value = composer.g();
        w0.ly_2 empty = w0.d_2.for_;
        // g() yields the value kept from the last run. A new ValueCallback(2, $onChange) is built
        // and stored with C() only when break_ reports $onChange as changed or g() returned
        // w0.d_2.for_, so an unchanged $onChange keeps the same callback instance.
        if (zChanged || value == empty) {
            value = new ValueCallback(2, binaryFunction);
            composer.C(value);
        }
        // Only this slider passes a field, $raisedDist, as its fourth argument; the other three
        // pass constants there.
        DeviceCommands.tuningSlider(mcl_cfg_wall_dist, this.$wallDist, 0.1f, this.$raisedDist, 10.0f, 1, (db.d_2) value, composer, 221568);
        // Both branches call t with their own constant and then public_(false). Only the true
        // branch emits text: the mcl_cfg_wall_raised string filled with $walkingMax formatted by
        // DeviceCommands.formatValue, drawn in ThemeColors.warning.
        if (this.$raised) {
            composer.t(403639903);
            fb.l_2.new_(ju.o_2.e(R.string.mcl_cfg_wall_raised, new Object[]{DeviceCommands.formatValue(this.$walkingMax)}, composer), null, ThemeColors.warning, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.labelStyle, composer, 384, 12582912, 131066);
            composer.public_(false);
        } else {
            composer.t(403892646);
            composer.public_(false);
        }
        String mcl_cfg_xy_vel = ju.o_2.d(R.string.mcl_cfg_xy_vel, composer);
        // Each state value is cast to Number and read as a float, so any Number subtype works; a
        // non-Number value throws ClassCastException.
        float fFloatValue = ((Number) this.$xyVel.getValue()).floatValue();
        boolean zChanged2 = composer.break_(binaryFunction);
        Object value2 = composer.g();
        // Tags 3, 4 and 5 repeat the tag 2 pattern: each callback is rebuilt only when $onChange
        // has changed or g() returns w0.d_2.for_.
        if (zChanged2 || value2 == empty) {
            value2 = new ValueCallback(3, binaryFunction);
            composer.C(value2);
        }
        DeviceCommands.tuningSlider(mcl_cfg_xy_vel, fFloatValue, 0.1f, 0.2f, 5.0f, 1, (db.d_2) value2, composer, 224640);
        String mcl_cfg_step_h = ju.o_2.d(R.string.mcl_cfg_step_h, composer);
        float fFloatValue2 = ((Number) this.$stepH.getValue()).floatValue();
        boolean zChanged3 = composer.break_(binaryFunction);
        Object value3 = composer.g();
        if (zChanged3 || value3 == empty) {
            value3 = new ValueCallback(4, binaryFunction);
            composer.C(value3);
        }
        DeviceCommands.tuningSlider(mcl_cfg_step_h, fFloatValue2, 0.1f, 0.1f, 5.0f, 1, (db.d_2) value3, composer, 224640);
        String mcl_cfg_alt_max = ju.o_2.d(R.string.mcl_cfg_alt_max, composer);
        float fFloatValue3 = ((Number) this.$altMax.getValue()).floatValue();
        boolean zChanged4 = composer.break_(binaryFunction);
        Object value4 = composer.g();
        if (zChanged4 || value4 == empty) {
            value4 = new ValueCallback(5, binaryFunction);
            composer.C(value4);
        }
        DeviceCommands.tuningSlider(mcl_cfg_alt_max, fFloatValue3, 1.0f, 5.0f, 500.0f, 0, (db.d_2) value4, composer, 224640);
        composer.public_(true);
        return pa.r_2.for_;
    }
}
