/*
 * Draws power-calculator content as a composable lambda that takes a composer and a flags int;
 * actionIndex picks one of three layouts. Index 2, set by the second constructor, draws Frame,
 * then the voltage-divider card and the amps-per-volt card, each wired to a remembered
 * ParamCallback around one Function2. Index 0 wraps a copy of itself with index 1 in
 * ChartLayouts.drawLegend. Index 1 draws the measured-voltage panel plus optional error and result
 * rows. Fields are typed Object because each constructor stores different kinds of value in them.
 */
package app.settings2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.params.ParamCallback;
import app.playback.PlayerUtils;
import app.text2.Helpers;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.vehicle2.ActionDispatcher;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Power calculator card content: voltage divider and amps-per-volt calculation. */
public final class PowerCalcContent implements app.coroutines.flow.TernaryFunction {

    /**
     * The first constructor supplies 0 or 1. Any other value reaches the default branch, which
     * casts the Float fields to Function2 and throws ClassCastException. The second constructor
     * always sets 2.
     */
    public final int actionIndex;

    public final boolean showDesc;

    /**
     * Branch 1 prints it as the left voltage of the arrow caption; branch 2 passes it first to
     * VoltageDividerCard.
     */
    public final float measuredV;

    /**
     * With the first constructor this is a nullable Float: its presence turns on the error row,
     * and its value is printed as a percentage. With the second constructor it is the Function2
     * wrapped by both ParamCallback instances.
     */
    public final Object measuredValue;

    /**
     * Holds the text shown in the measured-voltage panel. It is read on every pass and is also the
     * holder given to ValueChangeHandler.
     */
    public final MutableState valueHolder;

    /**
     * With the first constructor this is a nullable Float that, when present, turns on the result
     * row and its apply button. With the second constructor it is a Function2 handed to Frame.
     */
    public final Object targetValue;

    /**
     * With the first constructor this is the Function1 wrapped with the result Float in the apply
     * button's FloatCallback. With the second constructor it is a State whose value must be a
     * Number.
     */
    public final Object stateSource;

    public final float resultValue;

    /**
     * With the first constructor this is the Float printed as the right-hand voltage of the
     * caption. With the second constructor it is a MutableState handed to Frame.
     */
    public final Object limitValue;


    /**
     * Argument order differs from field order. The Floats f, f2 and f4 land in measuredValue,
     * targetValue and limitValue, while f3 and f5 become measuredV and resultValue. Branch 0
     * rebuilds itself through this order.
     */
    public PowerCalcContent(boolean showDesc, Float f, Float f2,
                            MutableState mutableState, float f3, Float f4, float f5,
                            Function1 unaryFunction, int actionIndex) {
        this.actionIndex = actionIndex;
        this.showDesc = showDesc;
        this.measuredValue = f;
        this.targetValue = f2;
        this.valueHolder = mutableState;
        this.measuredV = f3;
        this.limitValue = f4;
        this.resultValue = f5;
        this.stateSource = unaryFunction;
    }


    /**
     * Branch 2 casts the Object fields back in exactly this pairing of Function2 values and
     * states.
     */
    public PowerCalcContent(float f, boolean z, Function2 binaryFunction, float f2, MutableState mutableState, Function2 binaryFunction2, MutableState mutableState2, State state) {
        this.actionIndex = 2;
        this.measuredV = f;
        this.showDesc = z;
        this.measuredValue = binaryFunction;
        this.resultValue = f2;
        this.valueHolder = mutableState;
        this.targetValue = binaryFunction2;
        this.limitValue = mutableState2;
        this.stateSource = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.actionIndex) {
            case 0:
                Float f = (Float) this.measuredValue;
                Float f2 = (Float) this.targetValue;
                Float f3 = (Float) this.limitValue;
                Function1 unaryFunction = (Function1) this.stateSource;
                w0.i_2 composer = (w0.i_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                // j receives (1 & intValue) and whether (intValue & 17) differs from 16. For
                // example, 16 gives 0 and false, and 17 gives 1 and true. When j returns false,
                // only m runs and nothing is drawn.
                if (!composer.j(1 & intValue, (intValue & 17) != 16)) {
                    composer.m();
                    } else {
                    k1.h_2 modifierFactory = k1.h_2.for_;
                    k1.k_2 fillWidth = s.o1_2.goto_(modifierFactory, 1.0f);
                    boolean z = this.showDesc;
                    MutableState mutableState = (MutableState) this.valueHolder;
                    // The nested instance gets the same values in the first constructor's order
                    // with index 1, so its fields line up with this one's. The integer passed to
                    // try_ is kept as written.
                    ChartLayouts.drawLegend(fillWidth, e1.g_2.try_(-1465684579, new PowerCalcContent(z, f, f2, mutableState, this.measuredV, f3, this.resultValue, unaryFunction, 1), composer), composer, 54);
                    }
                return Unit.INSTANCE;
            case 1:
                // f4, f5 and f6 are the first, second and third Floats of the first constructor;
                // the null checks on f4 and f5 below decide which optional rows appear.
                Float f4 = (Float) this.measuredValue;
                Float f5 = (Float) this.targetValue;
                Float f6 = (Float) this.limitValue;
                Function1 unaryFunction2 = (Function1) this.stateSource;
                w0.i_2 composer2 = (w0.i_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                k1.h_2 modifierFactory2 = k1.h_2.for_;
                if (!composer2.j(1 & intValue2, (intValue2 & 17) != 16)) {
                    composer2.m();
                    } else {
                    k1.k_2 padded = s.o_2.extends_(modifierFactory2, 10);
                    s.q_2 rowScope = s.n_2.for_(s.ne.break_(8), k1.v_2.public_, composer2, 6);
                    int hashCode = Long.hashCode(composer2.i);
                    e1.d_2 localMap = composer2.throw_();
                    k1.k_2 materialized = k1.l_2.try_(padded, composer2);
                    j2.ba_2 COLOR_ROLES = j2.ja_2.new_;
                    j2.ly_2 ROLE_ENGINE = j2.ja_2.goto_;
                    // The sequence w, then super_ or F, then private_, import_ and extends_, sets
                    // up this layout with its scope, local map, hash and modifier. Each nested row
                    // below repeats the same sequence with its own values, so keep that order when
                    // editing one.
                    composer2.w();
                    if (composer2.h_3) {
                        composer2.super_(COLOR_ROLES);
                    } else {
                        composer2.F();
                    }
                    w0.j_2.private_(ROLE_ENGINE, rowScope, composer2);
                    j2.ly_2 ROLE_NUM = j2.ja_2.else_;
                    w0.j_2.private_(ROLE_NUM, localMap, composer2);
                    Integer valueOf = Integer.valueOf(hashCode);
                    j2.ly_2 ROLE_ERROR = j2.ja_2.this_;
                    w0.j_2.import_(composer2, valueOf, ROLE_ERROR);
                    j2.e_2 KEY_BLOCK = j2.ja_2.break_;
                    w0.j_2.extends_(composer2, KEY_BLOCK);
                    j2.ly_2 ROLE_LABEL = j2.ja_2.case_;
                    w0.j_2.private_(ROLE_LABEL, materialized, composer2);
                    String measuredLabel = ju.o_2.d(com.seldetec.drtview.R.string.power_calc_measured_v, composer2);
                    String measuredDesc = ju.o_2.d(com.seldetec.drtview.R.string.power_calc_measured_v_desc, composer2);
                    MutableState mutableState2 = (MutableState) this.valueHolder;
                    String value = (String) mutableState2.getValue();
                    // When g returns the sentinel held in empty, a ValueChangeHandler over the
                    // text holder is built and passed to C; otherwise whatever g returned is used.
                    // The same check guards the ActionDispatcher below.
                    Object rememberedValue = composer2.g();
                    final w0.ly_2 empty = w0.d_2.for_;
                    if (rememberedValue == empty) {
                        rememberedValue = new ValueChangeHandler(mutableState2, 12);
                        composer2.C(rememberedValue);
                    }
                    Function1 rememberedValue2 = (Function1) rememberedValue;
                    Object rememberedValue4 = composer2.g();
                    if (rememberedValue4 == empty) {
                        rememberedValue4 = new ActionDispatcher(18);
                        composer2.C(rememberedValue4);
                    }
                    Function0 rememberedValue3 = (Function0) rememberedValue4;
                    // The panel gets the label, the current text, the unit "V", and the two
                    // remembered objects as callbacks; the trailing integers are passed through as
                    // written.
                    AlertComposables.showApplyPanel(measuredLabel, value, (db.d_2) rememberedValue2, "V", this.showDesc, false, measuredDesc, null, null, false, (db.l_2) rememberedValue3, composer2, 200064, 6, 896);
                    // The error row appears only when the first Float is non-null. Otherwise only
                    // the t and public_(false) pair runs, and the row is skipped; the result row
                    // below follows the same rule for the second Float.
                    if (f4 != null) {
                        composer2.t(1072320932);
                        k1.k_2 fillWidth2 = s.o1_2.goto_(modifierFactory2, 1.0f);
                        s.k1_2 rowScope2 = s.j1_2.for_(s.ne.goto_, k1.v_2.import_, composer2, 54);
                        int hashCode1 = Long.hashCode(composer2.i);
                        e1.d_2 localMap1 = composer2.throw_();
                        k1.k_2 materialized1 = k1.l_2.try_(fillWidth2, composer2);
                        composer2.w();
                        if (composer2.h_3) {
                            composer2.super_(COLOR_ROLES);
                        } else {
                            composer2.F();
                        }
                        w0.j_2.private_(ROLE_ENGINE, rowScope2, composer2);
                        w0.j_2.private_(ROLE_NUM, localMap1, composer2);
                        Helpers.applyValues(hashCode1, composer2, ROLE_ERROR, composer2, KEY_BLOCK);
                        w0.j_2.private_(ROLE_LABEL, materialized1, composer2);
                        long errorColor = ThemeColors.errorColor;
                        String errorLabel = ju.o_2.d(com.seldetec.drtview.R.string.power_calc_error, composer2);
                        u2.k0_2 bodyStyle = TextStyles.bodyStyle;
                        fb.l_2.new_(errorLabel, null, errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer2, 384, 12582912, 131066);
                        s.k1_2 rowScope3 = s.j1_2.for_(s.ne.break_(8), k1.v_2.import_, composer2, 54);
                        int hashCode2 = Long.hashCode(composer2.i);
                        e1.d_2 localMap2 = composer2.throw_();
                        k1.k_2 materialized2 = k1.l_2.try_(modifierFactory2, composer2);
                        composer2.w();
                        if (composer2.h_3) {
                            composer2.super_(COLOR_ROLES);
                        } else {
                            composer2.F();
                        }
                        w0.j_2.private_(ROLE_ENGINE, rowScope3, composer2);
                        w0.j_2.private_(ROLE_NUM, localMap2, composer2);
                        Helpers.applyValues(hashCode2, composer2, ROLE_ERROR, composer2, KEY_BLOCK);
                        w0.j_2.private_(ROLE_LABEL, materialized2, composer2);
                        // Shows the first Float with one decimal as a percentage, e.g. 12.34f
                        // becomes "12.3%", coloured by cellVoltageColor. String.format uses the
                        // default locale, so the separator may be a comma.
                        fb.l_2.new_(String.format("%.1f%%", Arrays.copyOf(new Object[]{f4}, 1)), null, PowerScreenKt.cellVoltageColor(f4), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, u2.k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.throw_, null, 0L, null, null, 0L, null, 16777211), composer2, 0, 0, 131066);
                        // Pairs measuredV with the third Float, e.g. 3.3 and 3.25 give "3.30 →
                        // 3.25 V".
                        fb.l_2.new_(String.format("%.2f \u2192 %.2f V", Arrays.copyOf(new Object[]{Float.valueOf(this.measuredV), f6}, 2)), null, ThemeColors.secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer2, 384, 12582912, 131066);
                        PlayerUtils.setFlags((app.compose2.i_2) composer2, true, true, false);
                        } else {
                        composer2.t(1073406459);
                        composer2.public_(false);
                        }
                    if (f5 != null) {
                        composer2.t(1073506434);
                        k1.k_2 fillWidth4 = s.o1_2.goto_(modifierFactory2, 1.0f);
                        s.k1_2 rowScope4 = s.j1_2.for_(s.ne.goto_, k1.v_2.import_, composer2, 54);
                        int hashCode3 = Long.hashCode(composer2.i);
                        e1.d_2 localMap3 = composer2.throw_();
                        k1.k_2 materialized3 = k1.l_2.try_(fillWidth4, composer2);
                        composer2.w();
                        if (composer2.h_3) {
                            composer2.super_(COLOR_ROLES);
                        } else {
                            composer2.F();
                        }
                        w0.j_2.private_(ROLE_ENGINE, rowScope4, composer2);
                        w0.j_2.private_(ROLE_NUM, localMap3, composer2);
                        Helpers.applyValues(hashCode3, composer2, ROLE_ERROR, composer2, KEY_BLOCK);
                        w0.j_2.private_(ROLE_LABEL, materialized3, composer2);
                        long resultColor = ThemeColors.errorColor;
                        String resultLabel = ju.o_2.d(com.seldetec.drtview.R.string.power_calc_result, composer2);
                        u2.k0_2 bodyStyle2 = TextStyles.bodyStyle;
                        fb.l_2.new_(resultLabel, null, resultColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle2, composer2, 384, 12582912, 131066);
                        s.k1_2 rowScope5 = s.j1_2.for_(s.ne.break_(6), k1.v_2.import_, composer2, 54);
                        int hashCode4 = Long.hashCode(composer2.i);
                        e1.d_2 localMap4 = composer2.throw_();
                        k1.k_2 materialized4 = k1.l_2.try_(modifierFactory2, composer2);
                        composer2.w();
                        if (composer2.h_3) {
                            composer2.super_(COLOR_ROLES);
                        } else {
                            composer2.F();
                        }
                        w0.j_2.private_(ROLE_ENGINE, rowScope5, composer2);
                        w0.j_2.private_(ROLE_NUM, localMap4, composer2);
                        Helpers.applyValues(hashCode4, composer2, ROLE_ERROR, composer2, KEY_BLOCK);
                        w0.j_2.private_(ROLE_LABEL, materialized4, composer2);
                        // resultValue and the second Float are both printed to four decimals
                        // around an arrow, e.g. 0.5 and 0.52 give "0.5000 → 0.5200".
                        fb.l_2.new_(String.format("%.4f", Arrays.copyOf(new Object[]{Float.valueOf(this.resultValue)}, 1)), null, ThemeColors.primaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer2, 384, 12582912, 131066);
                        fb.l_2.new_("\u2192", null, ThemeColors.secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer2, 390, 12582912, 131066);
                        fb.l_2.new_(String.format("%.4f", Arrays.copyOf(new Object[]{f5}, 1)), null, PowerScreenKt.cardColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, u2.k0_2.for_(bodyStyle2, 0L, 0L, y2.n_2.throw_, null, 0L, null, null, 0L, null, 16777211), composer2, 384, 0, 131066);
                        // The non-short-circuit | makes both break_ calls run on every pass. A new
                        // FloatCallback over the Function1 and the second Float is built when
                        // either returns true or the slot is still empty; otherwise the stored one
                        // is reused.
                        boolean changed2 = composer2.break_(unaryFunction2) | composer2.break_(f5);
                        Object applyCallback = composer2.g();
                        if (changed2 || applyCallback == empty) {
                            applyCallback = new FloatCallback((app.coroutines.flow.UnaryFunction) unaryFunction2, f5, 0);
                            composer2.C(applyCallback);
                        }
                        AlertComposables.Button((db.l_2) applyCallback, ju.o_2.d(com.seldetec.drtview.R.string.common_apply, composer2), null, false, false, false, null, 0.0f, null, composer2, 24576, 492);
                        PlayerUtils.setFlags((app.compose2.i_2) composer2, true, true, false);
                        } else {
                        composer2.t(1074655387);
                        composer2.public_(false);
                        }
                    composer2.public_(true);
                    }
                return Unit.INSTANCE;
            default:
                // Here the Object fields hold the second constructor's values: two Function2
                // values, a MutableState and a State.
                Function2 binaryFunction = (Function2) this.measuredValue;
                Function2 binaryFunction2 = (Function2) this.targetValue;
                MutableState mutableState3 = (MutableState) this.limitValue;
                State state = (State) this.stateSource;
                w0.i_2 composer3 = (w0.i_2) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                if (!composer3.j(1 & intValue3, (intValue3 & 17) != 16)) {
                    composer3.m();
                    } else {
                    k1.h_2 modifierFactory3 = k1.h_2.for_;
                    k1.k_2 fillWidth3 = s.o1_2.goto_(modifierFactory3, 1.0f);
                    boolean z2 = this.showDesc;
                    MutableState mutableState4 = (MutableState) this.valueHolder;
                    ChartLayouts.drawLegend(fillWidth3, e1.g_2.try_(1062331815, new Frame(mutableState4, z2, binaryFunction2, mutableState3, state), composer3), composer3, 54);
                    s.o_2.this_(s.o1_2.break_(modifierFactory3, 4), composer3);
                    // The State must hold a Number. Its float is read on each pass and given to
                    // VoltageDividerCard as the second argument.
                    float floatValue = ((Number) state.getValue()).floatValue();
                    // Both remembered callbacks are keyed on the Function2 and the constant
                    // "BAT1". They differ only in the first ParamCallback argument: 7 for the
                    // divider card and 8 for the amps-per-volt card.
                    boolean changed3 = composer3.break_(binaryFunction) | composer3.break_("BAT1");
                    final w0.ly_2 empty2 = w0.d_2.for_;
                    Object rememberedValue5 = composer3.g();
                    if (changed3 || rememberedValue5 == empty2) {
                        rememberedValue5 = new ParamCallback(7, binaryFunction);
                        composer3.C(rememberedValue5);
                    }
                    Function1 rememberedValue6 = (Function1) rememberedValue5;
                    PowerScreenKt.VoltageDividerCard(this.measuredV, floatValue, z2, (db.d_2) rememberedValue6, composer3, 0);
                    s.o_2.this_(s.o1_2.break_(modifierFactory3, 4), composer3);
                    boolean changed4 = composer3.break_(binaryFunction) | composer3.break_("BAT1");
                    Object rememberedValue7 = composer3.g();
                    if (changed4 || rememberedValue7 == empty2) {
                        rememberedValue7 = new ParamCallback(8, binaryFunction);
                        composer3.C(rememberedValue7);
                    }
                    Function1 rememberedValue8 = (Function1) rememberedValue7;
                    PowerScreenKt.ApvCalcCard(this.resultValue, z2, (db.d_2) rememberedValue8, composer3, 0);
                    }
                return Unit.INSTANCE;
        }
    }
}
