/*
 * Builds a return-to-launch safety panel in two stages selected by mode. Mode 0 receives a column
 * scope and calls ChartLayouts.drawLegend with a content slot holding a new SafetyActionList in
 * mode 1 that carries the same states and callback. Mode 1 receives an s.i_2 scope, sets up a
 * layout node and emits three AlertComposables.showApplyPanel rows for return altitude, descend
 * altitude and land delay. Each row shows its state's String value, edits it through a cached
 * ValueSetter and applies it through a cached ParamValueAction that also holds onAction.
 */
package app.settings2;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;
import com.seldetec.drtview.R;

public final class SafetyActionList implements TernaryFunction {
    /**
     * 0 runs the outer legend stage; any other value runs the three-row stage, which is how the
     * nested instance built in case 0 is used.
     */
    public final int mode;
    public final w0.v0_2 rtlReturnState;
    /**
     * Passed unchanged as the fifth argument of all three panels.
     */
    public final boolean showDescend;
    /**
     * Shared by all three apply actions, which differ only in mode 5, 6 or 7 and in the state they
     * hold.
     */
    public final BinaryFunction onAction;
    public final w0.v0_2 descendState;
    public final w0.v0_2 landDelayState;

    /**
     * Each state is later cast to both app.compose2.MutableState and
     * androidx.compose.runtime.MutableState, so it must implement both or the cast throws
     * ClassCastException.
     */
    public SafetyActionList(w0.v0_2 mutableState, boolean z, BinaryFunction binaryFunction, w0.v0_2 mutableState2, w0.v0_2 mutableState3, int i) {
        this.mode = i;
        this.rtlReturnState = mutableState;
        this.showDescend = z;
        this.onAction = binaryFunction;
        this.descendState = mutableState2;
        this.landDelayState = mutableState3;
    }

    @Override // app.coroutines.flow.TernaryFunction
    public final Object invoke(Object obj, Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                s.r_2 columnScope = (s.r_2) obj;
                w0.i_2 composer2 = (w0.i_2) p1;
                int iIntValue = ((Integer) p2).intValue();
                columnScope.getClass();
                if (composer2.j(iIntValue & 1, (iIntValue & 17) != 16)) {
                    // A fresh mode-1 instance carrying the current field values is created on
                    // every pass and wrapped in a content slot under key 117489194.
                    ChartLayouts.drawLegend(s.o1_2.goto_(k1.h_2.for_, 1.0f), e1.g_2.try_(117489194, new SafetyActionList(this.rtlReturnState, this.showDescend, this.onAction, this.descendState, this.landDelayState, 1), composer2), composer2, 54);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
            default:
                // This stage expects an s.i_2 receiver, unlike the s.r_2 of mode 0; passing the
                // other scope type fails with ClassCastException here.
                s.i_2 scope = (s.i_2) obj;
                w0.i_2 composer3 = (w0.i_2) p1;
                int iIntValue2 = ((Integer) p2).intValue();
                scope.getClass();
                if (composer3.j(iIntValue2 & 1, (iIntValue2 & 17) != 16)) {
                    // Spacing inputs differ from LogDateGroupList: the modifier is built with 10
                    // and the measure policy with s.ne.break_(8) instead of 6.
                    k1.k_2 modifierInvoke = s.o_2.extends_(k1.h_2.for_, 10);
                    s.q_2 measurePolicy = s.n_2.for_(s.ne.break_(8), k1.v_2.public_, composer3, 6);
                    int iHashCode = Long.hashCode(composer3.i);
                    e1.d_2 local2 = composer3.throw_();
                    k1.k_2 modifierBuild = k1.l_2.try_(modifierInvoke, composer3);
                    j2.ne.for_.getClass();
                    j2.ba_2 function0 = j2.ja_2.new_;
                    // Same node set-up sequence as LogDateGroupList: w(), then super_(function0)
                    // or F() depending on composer.h_3, then the five w0.j_2 calls; the
                    // public_(true) after the last panel comes after all of it.
                    composer3.w();
                    if (composer3.h_3) {
                        composer3.super_(function0);
                    } else {
                        composer3.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer3);
                    w0.j_2.private_(j2.ja_2.else_, local2, composer3);
                    w0.j_2.import_(composer3, iHashCode, j2.ja_2.this_);
                    w0.j_2.extends_(composer3, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, modifierBuild, composer3);
                    // Title and description are read from string resources with the current
                    // composer on each pass.
                    String strStringResource1 = ju.o_2.d(R.string.safety_rtl_return_alt, composer3);
                    String strStringResource2 = ju.o_2.d(R.string.safety_rtl_return_alt_desc, composer3);
                    w0.v0_2 mutableState = this.rtlReturnState;
                    String str = (String) mutableState.getValue();
                    // Only the state is passed to break_ here, so onAction plays no part in
                    // rebuilding this setter.
                    boolean zChanged = composer3.break_(mutableState);
                    Object objRememberedValue = composer3.g();
                    if (zChanged || objRememberedValue == w0.d_2.for_) {
                        // ValueSetter modes 20, 21 and 22 pair with the three states in order;
                        // keep mode and state together if a row is moved.
                        objRememberedValue = new ValueSetter((app.compose2.MutableState) mutableState, 20);
                        composer3.C(objRememberedValue);
                    }
                    UnaryFunction unaryFunction = (UnaryFunction) objRememberedValue;
                    BinaryFunction binaryFunction = this.onAction;
                    // Both break_ calls always run because of the bitwise |; a change reported for
                    // either onAction or the state rebuilds the apply action.
                    boolean zChanged2 = composer3.break_(binaryFunction) | composer3.break_(mutableState);
                    Object objRememberedValue2 = composer3.g();
                    if (zChanged2 || objRememberedValue2 == w0.d_2.for_) {
                        objRememberedValue2 = new ParamValueAction(5, binaryFunction, (androidx.compose.runtime.MutableState) mutableState);
                        composer3.C(objRememberedValue2);
                    }
                    // The first row uses unit "m"; the flags 3072, 0 and 928 are the same for all
                    // three panels.
                    AlertComposables.showApplyPanel(strStringResource1, str, unaryFunction, "m", this.showDescend, false, strStringResource2, null, null, false, (NullaryFunction) objRememberedValue2, composer3, 3072, 0, 928);
                    // The second row repeats the first with descendState, setter mode 21 and
                    // action mode 6.
                    String strStringResource12 = ju.o_2.d(R.string.safety_rtl_descend_alt, composer3);
                    String strStringResource22 = ju.o_2.d(R.string.safety_rtl_descend_alt_desc, composer3);
                    w0.v0_2 mutableState2 = this.descendState;
                    String str2 = (String) mutableState2.getValue();
                    boolean zChanged3 = composer3.break_(mutableState2);
                    Object objRememberedValue3 = composer3.g();
                    if (zChanged3 || objRememberedValue3 == w0.d_2.for_) {
                        objRememberedValue3 = new ValueSetter((app.compose2.MutableState) mutableState2, 21);
                        composer3.C(objRememberedValue3);
                    }
                    UnaryFunction unaryFunction2 = (UnaryFunction) objRememberedValue3;
                    boolean zChanged4 = composer3.break_(binaryFunction) | composer3.break_(mutableState2);
                    Object objRememberedValue4 = composer3.g();
                    if (zChanged4 || objRememberedValue4 == w0.d_2.for_) {
                        objRememberedValue4 = new ParamValueAction(6, binaryFunction, (androidx.compose.runtime.MutableState) mutableState2);
                        composer3.C(objRememberedValue4);
                    }
                    AlertComposables.showApplyPanel(strStringResource12, str2, unaryFunction2, "m", this.showDescend, false, strStringResource22, null, null, false, (NullaryFunction) objRememberedValue4, composer3, 3072, 0, 928);
                    // The third row uses unit "s" instead of "m", with landDelayState, setter mode
                    // 22 and action mode 7.
                    String strStringResource13 = ju.o_2.d(R.string.safety_rtl_land_delay, composer3);
                    String strStringResource23 = ju.o_2.d(R.string.safety_rtl_land_delay_desc, composer3);
                    w0.v0_2 mutableState3 = this.landDelayState;
                    String str3 = (String) mutableState3.getValue();
                    boolean zChanged5 = composer3.break_(mutableState3);
                    Object objRememberedValue5 = composer3.g();
                    if (zChanged5 || objRememberedValue5 == w0.d_2.for_) {
                        objRememberedValue5 = new ValueSetter((app.compose2.MutableState) mutableState3, 22);
                        composer3.C(objRememberedValue5);
                    }
                    UnaryFunction unaryFunction3 = (UnaryFunction) objRememberedValue5;
                    boolean zChanged6 = composer3.break_(binaryFunction) | composer3.break_(mutableState3);
                    Object objRememberedValue6 = composer3.g();
                    if (zChanged6 || objRememberedValue6 == w0.d_2.for_) {
                        objRememberedValue6 = new ParamValueAction(7, binaryFunction, (androidx.compose.runtime.MutableState) mutableState3);
                        composer3.C(objRememberedValue6);
                    }
                    AlertComposables.showApplyPanel(strStringResource13, str3, unaryFunction3, "s", this.showDescend, false, strStringResource23, null, null, false, (NullaryFunction) objRememberedValue6, composer3, 3072, 0, 928);
                    // Runs once after the third panel, so any added row must come before it.
                    composer3.public_(true);
                } else {
                    composer3.m();
                }
                return pa.r_2.for_;
        }
    }
}
