/*
 * Builds the battery failsafe section of the safety settings. With caseId 0 it lays out a padded
 * column: a picker for the failsafe action, then three percent editors for the warning, critical
 * and emergency levels. Any other caseId draws a full-width legend frame and nests a copy of this
 * block with caseId 0 as its content. The picker reports through onActionSelect and all three
 * editors report through onLevelChange, each through a handler kept in the composer across passes.
 */
package app.settings2;

import app.params.ParamCallback;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;
import com.seldetec.drtview.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SafetyBatteryActionsBlock implements app.coroutines.flow.TernaryFunction {
    public final int caseId;
    /**
     * Holds kotlin.Pair entries of numeric id to display label. The labels fill the picker, and
     * the ids are matched against selectedAction.
     */
    public final List actions;

    public final boolean enabled;
    public final db.i_2 onActionSelect;
    public final float warnSize;
    public final db.i_2 onLevelChange;
    public final float criticalSize;
    public final float emergencySize;
    /**
     * The chosen action id, compared with each pair's first value to find the picker position.
     */
    public final int selectedAction;


    public SafetyBatteryActionsBlock(List actions, boolean enabled, db.i_2 onActionSelect, float warnSize, db.i_2 onLevelChange, float criticalSize, float emergencySize, int selectedAction, int caseId) {
        this.caseId = caseId;
        this.actions = actions;

        this.enabled = enabled;
        this.onActionSelect = onActionSelect;
        this.warnSize = warnSize;
        this.onLevelChange = onLevelChange;
        this.criticalSize = criticalSize;
        this.emergencySize = emergencySize;
        this.selectedAction = selectedAction;


    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.caseId) {
            case 0:
                s.i_2 columnScope = (s.i_2) scopeArg;
                w0.i_2 composer = (w0.i_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                columnScope.getClass();
                // The body runs only when composer.j accepts. Its second argument is false when
                // bits 0 and 4 of the flags read exactly 16, and a false result runs composer.m
                // instead.
                if (composer.j(intValue & 1, (intValue & 17) != 16)) {
                    // The column gets 10 units of padding and 8 units between its children.
                    k1.k_2 padded = s.o_2.extends_(k1.h_2.for_, 10);
                    s.q_2 boxSpec = s.n_2.for_(s.ne.break_(8), k1.v_2.public_, composer, 6);
                    int hash = Long.hashCode(composer.i);
                    e1.d_2 map = composer.throw_();
                    k1.k_2 resolved = k1.l_2.try_(padded, composer);
                    j2.ba_2 spec = j2.ja_2.new_;
                    // The column node is opened here and closed by composer.public_(true) at the
                    // end of the branch, so the picker and the three editors become its children
                    // in this order.
                    composer.w();
                    if (composer.h_3) {
                        composer.super_(spec);
                    } else {
                        composer.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, boxSpec, composer);
                    w0.j_2.private_(j2.ja_2.else_, map, composer);
                    w0.j_2.import_(composer, hash, j2.ja_2.this_);
                    w0.j_2.extends_(composer, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, resolved, composer);
                    String actionTitle = ju.o_2.d(R.string.safety_bat_action, composer);
                    String actionDesc = ju.o_2.d(R.string.safety_bat_action_desc, composer);
                    List list = this.actions;
                    ArrayList arrayList = new ArrayList(qa.g_2.m(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Each action must be a kotlin.Pair whose second is a String label and whose
                        // first is a Number id. Any other type throws ClassCastException.
                        arrayList.add((String) ((kotlin.Pair) it.next()).getSecond());
                    }
                    // Position of the selected action in the list, or -1 when it is absent
                    Iterator it2 = list.iterator();
                    // Example: for actions (1,"A"), (3,"B") and selectedAction 3, the loop stops
                    // at i = 1. With selectedAction 7 every pair is passed and i ends as -1.
                    int i = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            i = -1;
                            break;
                        } else if (((Number) ((kotlin.Pair) it2.next()).getFirst()).intValue() == this.selectedAction) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    float warn = this.warnSize;
                    float critical = this.criticalSize;
                    float emergency = this.emergencySize;
                    boolean isEnabled = this.enabled;
                    // The non-short-circuit | makes both composer.break_ calls run on every pass,
                    // rather than skipping the second when the first already reports a change.
                    boolean changedSelect = composer.break_(this.onActionSelect) | composer.break_(list);
                    Object cached = composer.g();
                    w0.ly_2 empty = w0.d_2.for_;
                    // A new FailsafeActionSetter is built only when the handler or the list
                    // changed, or when the slot read by composer.g still holds the empty marker
                    // w0.d_2.for_; otherwise the stored one is reused. The same pattern guards
                    // each level handler below.
                    if (changedSelect || cached == empty) {
                        cached = new FailsafeActionSetter(0, list, this.onActionSelect);
                        composer.C(cached);
                    }
                    db.d_2 selectHandler = (db.d_2) cached;
                    // An index of -1 is passed on as is when the selected id is not in the list.
                    AlertComposables.showSelectedPage(actionTitle, arrayList, i, isEnabled, 0.0f, 0.0f, actionDesc, null, null, selectHandler, composer, 0, 432);
                    String warnTitle = ju.o_2.d(R.string.safety_bat_warn, composer);
                    // Each level row uses its own fixed color constant.
                    long color = r1.w_2.case_(4294286859L);
                    // Each editor reads its own composer slot, so the three handlers are cached
                    // separately even though all depend only on onLevelChange.
                    boolean changedWarn = composer.break_(this.onLevelChange);
                    Object warnHandler = composer.g();
                    if (changedWarn || warnHandler == empty) {
                        // The first ParamCallback argument, 9 here and 10 and 11 below, is the
                        // only value that differs between the warn, critical and emergency
                        // handlers.
                        warnHandler = new ParamCallback(9, this.onLevelChange);
                        composer.C(warnHandler);
                    }
                    db.d_2 warnHandler2 = (db.d_2) warnHandler;
                    SettingsScreens.PercentWeightEditor(warnTitle, warn, color, isEnabled, warnHandler2, composer, 384);
                    String criticalTitle = ju.o_2.d(R.string.safety_bat_critical, composer);
                    long color2 = r1.w_2.case_(4294930499L);
                    boolean changedCritical = composer.break_(this.onLevelChange);
                    Object criticalHandler = composer.g();
                    if (changedCritical || criticalHandler == empty) {
                        criticalHandler = new ParamCallback(10, this.onLevelChange);
                        composer.C(criticalHandler);
                    }
                    db.d_2 criticalHandler2 = (db.d_2) criticalHandler;
                    SettingsScreens.PercentWeightEditor(criticalTitle, critical, color2, isEnabled, criticalHandler2, composer, 384);
                    String emergencyTitle = ju.o_2.d(R.string.safety_bat_emergency, composer);
                    long color3 = r1.w_2.case_(4292943176L);
                    boolean changedEmergency = composer.break_(this.onLevelChange);
                    Object emergencyHandler = composer.g();
                    if (changedEmergency || emergencyHandler == empty) {
                        emergencyHandler = new ParamCallback(11, this.onLevelChange);
                        composer.C(emergencyHandler);
                    }
                    db.d_2 emergencyHandler2 = (db.d_2) emergencyHandler;
                    SettingsScreens.PercentWeightEditor(emergencyTitle, emergency, color3, isEnabled, emergencyHandler2, composer, 384);
                    composer.public_(true);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            default:
                s.r_2 rowScope = (s.r_2) scopeArg;
                w0.i_2 composer2 = (w0.i_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                rowScope.getClass();
                if (composer2.j(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // This branch draws no fields itself. It copies every field into a new block
                    // with caseId 0, under key 864371863 and flag value 54, so changing what the
                    // section shows means editing the caseId 0 branch.
                    ChartLayouts.drawLegend(s.o1_2.goto_(k1.h_2.for_, 1.0f), e1.g_2.try_(864371863, new SafetyBatteryActionsBlock(this.actions, this.enabled, this.onActionSelect, this.warnSize, this.onLevelChange, this.criticalSize, this.emergencySize, this.selectedAction, 0), composer2), composer2, 54);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
        }
    }
}
