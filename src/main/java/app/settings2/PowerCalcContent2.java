/*
 * Builds the power calculation panel from captured values: two apply panels bound to the vehicle
 * and measured state holders, a power_calc_error row with a percentage and a min-to-max range when
 * measuredCurrent is non-null, and a power_calc_result row with the old scale, an arrow, the new
 * scale and an Apply button when resultCurrent is non-null. $switch 0 emits this body; any other
 * value wraps a fresh $switch-0 copy in e1.g_2.try_ and passes it to ChartLayouts.drawLegend.
 * Callbacks are kept in slots read through composer.g() so that later passes reuse them.
 */
package app.settings2;

import app.playback.PlayerUtils;
import app.text2.Helpers;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.vehicle2.ActionDispatcher;
import com.seldetec.drtview.R;
import java.util.Arrays;

public final class PowerCalcContent2 implements app.coroutines.flow.TernaryFunction {

    /**
     * Chooses the invoke branch: 0 builds the body, anything else wraps a copy; the constructor
     * takes it from its last argument.
     */
    public final int $switch;
    public final boolean tag;
    public final Float measuredCurrent;
    public final Float resultCurrent;
    /**
     * Both holders are read as Strings for the panels and cast to app.compose2.MutableState when
     * their ValueSetters are built, so they must be that type at runtime.
     */
    public final w0.v0_2 vehicleCurrentState;
    public final w0.v0_2 measuredState;
    public final Float minValue;
    public final Float maxValue;
    /**
     * The current scale, printed with four decimals to the left of the arrow in the result row.
     */
    public final float scopeState;
    /**
     * Wrapped together with resultCurrent in a FloatCallback that becomes the Apply button's
     * action.
     */
    public final db.d_2 onApply;

    public PowerCalcContent2(boolean z, Float f, Float f2, w0.v0_2 vehicleCurrentState, w0.v0_2 measuredState, Float minValue, Float maxValue, float f3, db.d_2 onApply, int i) {
        $switch = i;
        tag = z;
        measuredCurrent = f;
        resultCurrent = f2;
        this.vehicleCurrentState = vehicleCurrentState;
        this.measuredState = measuredState;
        this.minValue = minValue;
        this.maxValue = maxValue;
        scopeState = f3;
        this.onApply = onApply;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int inputState = $switch;
        switch (inputState) {
            case 0: {
                s.i_2 scope = (s.i_2) obj;
                w0.i_2 composer = (w0.i_2) obj2;
                int changed = (Integer) obj3;
                k1.a_2 alignment = k1.v_2.import_;
                scope.getClass();
                // The body is built only when composer.j returns true for bit 0 of changed and for
                // whether changed & 17 differs from 16; e.g. 16 gives (0, false) and 17 gives (1,
                // true). Otherwise composer.m() is called and nothing is added.
                if (composer.j(changed & 1, (changed & 17) != 16)) {
                    k1.h_2 modifierFactory = k1.h_2.for_;
                    k1.k_2 modifierPadding = s.o_2.extends_(modifierFactory, 10);
                    // Spacing 8 separates the column items and the two texts in the error row's
                    // inner row; the result row's inner row uses 6.
                    float spacing = 8;
                    s.q_2 columnMeasurePolicy = s.n_2.for_(s.ne.break_(spacing), k1.v_2.public_, composer, 6);
                    // The key hash, local map and padded modifier are taken before composer.w();
                    // then composer.super_ gets the node factory when h_3 is set, else
                    // composer.F() runs, and the setters follow; every row below repeats this
                    // order, using Helpers.applyValues for the hash and key block.
                    int compositeKeyHash = Long.hashCode(composer.i);
                    e1.d_2 persistentMapCurrentCompositionLocalMap = composer.throw_();
                    k1.k_2 modifierBuildModifier = k1.l_2.try_(modifierPadding, composer);
                    j2.ne.for_.getClass();
                    j2.ba_2 composeUiNode = j2.ja_2.new_;
                    composer.w();
                    if (composer.h_3) {
                        composer.super_(composeUiNode);
                    } else {
                        composer.F();
                    }
                    j2.ly_2 setter = j2.ja_2.goto_;
                    w0.j_2.private_(setter, columnMeasurePolicy, composer);
                    j2.ly_2 setter2 = j2.ja_2.else_;
                    w0.j_2.private_(setter2, persistentMapCurrentCompositionLocalMap, composer);
                    Integer num = compositeKeyHash;
                    j2.ly_2 setter3 = j2.ja_2.this_;
                    w0.j_2.import_(composer, num, setter3);
                    j2.e_2 composerKeyBlock = j2.ja_2.break_;
                    w0.j_2.extends_(composer, composerKeyBlock);
                    j2.ly_2 setter4 = j2.ja_2.case_;
                    w0.j_2.private_(setter4, modifierBuildModifier, composer);
                    // Vehicle panel: label and description come from string resources, the text
                    // from vehicleCurrentState, the unit is the literal "A", and tag is passed in
                    // the fifth position, as for the measured panel.
                    String string = ju.o_2.d(R.string.power_calc_vehicle_a, composer);
                    String string2 = ju.o_2.d(R.string.power_calc_vehicle_a_desc, composer);
                    w0.v0_2 autoSaver = this.vehicleCurrentState;
                    String str = (String) autoSaver.getValue();
                    // composer.g() yields the stored slot; only when it equals the sentinel
                    // w0.d_2.for_ is a ValueSetter over the holder built and stored with
                    // composer.C, so later passes reuse the first setter.
                    Object objNextSlot = composer.g();
                    w0.ly_2 obj5 = w0.d_2.for_;
                    if (objNextSlot == obj5) {
                        objNextSlot = new ValueSetter((app.compose2.MutableState) autoSaver, 13);
                        composer.C(objNextSlot);
                    }
                    db.d_2 callback = (db.d_2) objNextSlot;
                    // Each panel gets its own ActionDispatcher(18), created once in its own slot
                    // by the same sentinel check.
                    Object objNextSlot2 = composer.g();
                    if (objNextSlot2 == obj5) {
                        objNextSlot2 = new ActionDispatcher(18);
                        composer.C(objNextSlot2);
                    }
                    db.l_2 unfold = (db.l_2) objNextSlot2;
                    boolean z = this.tag;
                    AlertComposables.showApplyPanel(string, str, callback, "A", z, false, string2, null, null, false, unfold, composer, 200064, 6, 896);
                    String string3 = ju.o_2.d(R.string.power_calc_measured_a, composer);
                    String string4 = ju.o_2.d(R.string.power_calc_measured_a_desc, composer);
                    w0.v0_2 autoSaver2 = this.measuredState;
                    String str2 = (String) autoSaver2.getValue();
                    Object objNextSlot3 = composer.g();
                    if (objNextSlot3 == obj5) {
                        // The measured panel's ValueSetter uses 14 where the vehicle panel used
                        // 13, besides wrapping a different holder.
                        objNextSlot3 = new ValueSetter((app.compose2.MutableState) autoSaver2, 14);
                        composer.C(objNextSlot3);
                    }
                    db.d_2 callback2 = (db.d_2) objNextSlot3;
                    Object objNextSlot4 = composer.g();
                    if (objNextSlot4 == obj5) {
                        objNextSlot4 = new ActionDispatcher(18);
                        composer.C(objNextSlot4);
                    }
                    AlertComposables.showApplyPanel(string3, str2, callback2, "A", z, false, string4, null, null, false, (db.l_2) objNextSlot4, composer, 200064, 6, 896);
                    Float currentScale = this.measuredCurrent;
                    // The null branch only calls composer.public_(false); each branch passes a
                    // distinct key to composer.t.
                    if (currentScale != null) {
                        composer.t(1460897468);
                        // The outer row uses s.ne.goto_ and the modifier from
                        // s.o1_2.goto_(modifierFactory, 1.0f); it holds the power_calc_error label
                        // and an inner row spaced by 8.
                        k1.k_2 modifierFillMaxSize = s.o1_2.goto_(modifierFactory, 1.0f);
                        s.k1_2 rowMeasurePolicy = s.j1_2.for_(s.ne.goto_, alignment, composer, 54);
                        int compositeKeyHash2 = Long.hashCode(composer.i);
                        e1.d_2 persistentMapCurrentCompositionLocalMap2 = composer.throw_();
                        k1.k_2 modifierBuildModifier2 = k1.l_2.try_(modifierFillMaxSize, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(composeUiNode);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setter, rowMeasurePolicy, composer);
                        w0.j_2.private_(setter2, persistentMapCurrentCompositionLocalMap2, composer);
                        Helpers.applyValues(compositeKeyHash2, composer, setter3, composer, composerKeyBlock);
                        w0.j_2.private_(setter4, modifierBuildModifier2, composer);
                        String string5 = ju.o_2.d(R.string.power_calc_error, composer);
                        long j = ThemeColors.labelColor;
                        u2.k0_2 fontFamily = TextStyles.bodyStyle;
                        fb.l_2.new_(string5, null, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, fontFamily, composer, 384, 12582912, 131066);
                        s.k1_2 rowMeasurePolicy2 = s.j1_2.for_(s.ne.break_(spacing), alignment, composer, 54);
                        int compositeKeyHash3 = Long.hashCode(composer.i);
                        e1.d_2 persistentMapCurrentCompositionLocalMap3 = composer.throw_();
                        k1.k_2 modifierBuildModifier3 = k1.l_2.try_(modifierFactory, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(composeUiNode);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setter, rowMeasurePolicy2, composer);
                        w0.j_2.private_(setter2, persistentMapCurrentCompositionLocalMap3, composer);
                        Helpers.applyValues(compositeKeyHash3, composer, setter3, composer, composerKeyBlock);
                        w0.j_2.private_(setter4, modifierBuildModifier3, composer);
                        // One decimal plus a literal percent sign, e.g. 12.345f gives "12.3%";
                        // String.format uses the default locale, so the decimal separator may
                        // differ. The colour comes from PowerScreenKt.cellVoltageColor for the
                        // same value.
                        String str3 = String.format("%.1f%%", Arrays.copyOf(new Object[]{currentScale}, 1));
                        long jCellVoltageColor = PowerScreenKt.cellVoltageColor(currentScale);
                        // The value style copies the body style with y2.n_2.throw_ as fourth
                        // argument; the result row builds the same copy for the new scale.
                        u2.k0_2 bodyStyle = u2.k0_2.for_(fontFamily, 0L, 0L, y2.n_2.throw_, null, 0L, null, null, 0L, null, 16777211);
                        fb.l_2.new_(str3, null, jCellVoltageColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                        // The range reads "min → max A" with one decimal, e.g. 1.0f and 2.5f give
                        // "1.0 → 2.5 A"; a null bound prints as "null".
                        String str4 = String.format("%.1f → %.1f A", Arrays.copyOf(new Object[]{this.minValue, this.maxValue}, 2));
                        long j2 = ThemeColors.textColor;
                        u2.k0_2 captionStyle = TextStyles.captionStyle;
                        fb.l_2.new_(str4, null, j2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 384, 12582912, 131066);
                        PlayerUtils.setFlags((app.compose2.i_2) composer, true, true, false);
                    } else {
                        composer.t(1461720642);
                        composer.public_(false);
                    }
                    // The result row needs a non-null resultCurrent; old and new scale use four
                    // decimals, e.g. 0.5f and 0.52f give "0.5000 → 0.5200".
                    Float currentScale2 = this.resultCurrent;
                    if (currentScale2 != null) {
                        composer.t(1461820648);
                        k1.k_2 modifierFillMaxSize2 = s.o1_2.goto_(modifierFactory, 1.0f);
                        s.k1_2 rowMeasurePolicy3 = s.j1_2.for_(s.ne.goto_, alignment, composer, 54);
                        int compositeKeyHash4 = Long.hashCode(composer.i);
                        e1.d_2 persistentMapCurrentCompositionLocalMap4 = composer.throw_();
                        k1.k_2 modifierBuildModifier4 = k1.l_2.try_(modifierFillMaxSize2, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(composeUiNode);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setter, rowMeasurePolicy3, composer);
                        w0.j_2.private_(setter2, persistentMapCurrentCompositionLocalMap4, composer);
                        Helpers.applyValues(compositeKeyHash4, composer, setter3, composer, composerKeyBlock);
                        w0.j_2.private_(setter4, modifierBuildModifier4, composer);
                        String string6 = ju.o_2.d(R.string.power_calc_result, composer);
                        long j3 = ThemeColors.labelColor;
                        u2.k0_2 fontFamily2 = TextStyles.bodyStyle;
                        fb.l_2.new_(string6, null, j3, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, fontFamily2, composer, 384, 12582912, 131066);
                        // This inner row is spaced by 6 rather than the 8 used above.
                        s.k1_2 rowMeasurePolicy4 = s.j1_2.for_(s.ne.break_(6), alignment, composer, 54);
                        int compositeKeyHash5 = Long.hashCode(composer.i);
                        e1.d_2 persistentMapCurrentCompositionLocalMap5 = composer.throw_();
                        k1.k_2 modifierBuildModifier5 = k1.l_2.try_(modifierFactory, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(composeUiNode);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setter, rowMeasurePolicy4, composer);
                        w0.j_2.private_(setter2, persistentMapCurrentCompositionLocalMap5, composer);
                        Helpers.applyValues(compositeKeyHash5, composer, setter3, composer, composerKeyBlock);
                        w0.j_2.private_(setter4, modifierBuildModifier5, composer);
                        String str5 = String.format("%.4f", Arrays.copyOf(new Object[]{Float.valueOf(this.scopeState)}, 1));
                        long j4 = ThemeColors.valueColor;
                        u2.k0_2 captionStyle2 = TextStyles.captionStyle;
                        fb.l_2.new_(str5, null, j4, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle2, composer, 384, 12582912, 131066);
                        fb.l_2.new_("→", null, ThemeColors.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle2, composer, 390, 12582912, 131066);
                        fb.l_2.new_(String.format("%.4f", Arrays.copyOf(new Object[]{currentScale2}, 1)), null, PowerScreenKt.cardColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, u2.k0_2.for_(fontFamily2, 0L, 0L, y2.n_2.throw_, null, 0L, null, null, 0L, null, 16777211), composer, 384, 0, 131066);
                        db.d_2 unaryFunction = this.onApply;
                        // The bitwise | evaluates both composer.break_ calls every time; a new
                        // FloatCallback is stored when either returns true or the slot still holds
                        // the sentinel, otherwise the stored one is reused.
                        boolean zChanged = composer.break_(unaryFunction) | composer.break_(currentScale2);
                        Object objNextSlot5 = composer.g();
                        if (zChanged || objNextSlot5 == obj5) {
                            // onApply must be an app.coroutines.flow.UnaryFunction at runtime for
                            // this cast to succeed.
                            objNextSlot5 = new FloatCallback((app.coroutines.flow.UnaryFunction) unaryFunction, currentScale2, 1);
                            composer.C(objNextSlot5);
                        }
                        // The label comes from common_apply; the cached callback is cast to db.l_2
                        // for the button.
                        AlertComposables.Button((db.l_2) objNextSlot5, ju.o_2.d(R.string.common_apply, composer), null, false, false, false, null, 0.0f, null, composer, 24576, 492);
                        PlayerUtils.setFlags((app.compose2.i_2) composer, true, true, false);
                    } else {
                        composer.t(1462970562);
                        composer.public_(false);
                    }
                    // Runs after both optional sections, whichever of them were shown.
                    composer.public_(true);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
            default: {
                // In this mode the first argument is an s.r_2, not an s.i_2, and the same changed
                // check guards the call.
                s.r_2 scope = (s.r_2) obj;
                w0.i_2 composer = (w0.i_2) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                if (composer.j(changed & 1, (changed & 17) != 16)) {
                    // The copy gets every field unchanged with $switch 0, so its own invoke takes
                    // case 0; it is created on each pass and passed under the fixed key
                    // 1836198666.
                    ChartLayouts.drawLegend(s.o1_2.goto_(k1.h_2.for_, 1.0f), e1.g_2.try_(1836198666, new PowerCalcContent2(this.tag, this.measuredCurrent, this.resultCurrent, this.vehicleCurrentState, this.measuredState, this.minValue, this.maxValue, this.scopeState, this.onApply, 0), composer), composer, 54);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
        }
    }
}
