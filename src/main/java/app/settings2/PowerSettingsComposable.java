/*
 * Renders the power settings card using two modes of one class. Mode 0 takes a column scope and
 * calls ChartLayouts.drawLegend with a full-width modifier; its content is a new mode-1 instance
 * carrying every captured value. Mode 1 sets up a padded layout node and emits a power source
 * picker, a cell count picker, and charged voltage, empty voltage and capacity inputs. A total
 * voltage row follows only when all three numbers are positive. Each handler is kept in the
 * composer and rebuilt only when its inputs report a change.
 */
package app.settings2;

import app.home.BatteryAlertAction;
import app.ui.MultiStepLambda2;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;

import com.seldetec.drtview.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** Composable body of the power settings card: power source and cell count
 *  selectors, voltage and capacity inputs, and the total voltage range. */
public final class PowerSettingsComposable implements app.coroutines.flow.TernaryFunction {

    public final db.i_2 onChange;
    /**
     * Each entry is a pa.ne whose this_ field is the String label and whose goto_ field is a
     * Number id compared with selectedIndex.
     */
    public final List items;
    public final boolean enabled;
    public final int mode;
    public final String key;
    /**
     * Same shape as items: a String label in this_ and a Number in goto_, matched against
     * cellCount.
     */
    public final ArrayList cellOptions;
    public final int selectedIndex;
    public final w0.v0_2 voltageState;
    /**
     * Per-cell voltage. It is multiplied by cellCount for the total range row.
     */
    public final float maxVoltage;
    public final w0.v0_2 emptyState;
    public final w0.v0_2 capacityState;
    public final float minVoltage;
    public final int cellCount;
    public final db.i_2 voltageHandler;

    /**
     * captureId becomes selectedIndex and captureId2 the mode. Mode 0 builds its nested instance
     * with this.selectedIndex and 1 in those positions.
     */
    public PowerSettingsComposable(List list, boolean enabled, db.i_2 onChange, String key, ArrayList cellOptions, w0.v0_2 voltageState, db.i_2 voltageHandler, w0.v0_2 emptyState, w0.v0_2 capacityState, int cellCount, float maxVoltage, float minVoltage, int captureId, int captureId2) {
        this.mode = captureId2;
        this.items = list;
        this.enabled = enabled;
        this.onChange = onChange;
        this.key = key;
        this.cellOptions = cellOptions;
        this.voltageState = voltageState;
        this.voltageHandler = voltageHandler;
        this.emptyState = emptyState;
        this.capacityState = capacityState;
        this.cellCount = cellCount;
        this.maxVoltage = maxVoltage;
        this.minVoltage = minVoltage;
        this.selectedIndex = captureId;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                s.r_2 columnScope = (s.r_2) obj;
                w0.i_2 composer = (w0.i_2) obj2;
                int intValue = ((Number) obj3).intValue();
                // columnScope.getClass() throws NullPointerException if the scope is null.
                columnScope.getClass();
                // The first argument is bit 0 of the flags, and the second is whether the 1 and 16
                // bits are other than exactly 16. With flags 16 the second is false. When the
                // check fails, composer.m() is called and nothing is drawn.
                if (composer.j(intValue & 1, (intValue & 17) != 16)) {
                    ChartLayouts.drawLegend(s.o1_2.goto_(k1.h_2.for_, 1.0f), e1.g_2.try_(77569465, new PowerSettingsComposable(this.items, this.enabled, this.onChange, this.key, this.cellOptions, this.voltageState, this.voltageHandler, this.emptyState, this.capacityState, this.cellCount, this.maxVoltage, this.minVoltage, this.selectedIndex, 1), composer), composer, 54);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            default:
                s.i_2 composeScopeCore = (s.i_2) obj;
                w0.i_2 composer2 = (w0.i_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                composeScopeCore.getClass();
                if (composer2.j(intValue2 & 1, (intValue2 & 17) != 16)) {
                    k1.k_2 padding = s.o_2.extends_(k1.h_2.for_, 10);
                    s.q_2 rememberBox = s.n_2.for_(s.ne.break_(8), k1.v_2.public_, composer2, 6);
                    int hashCode = Long.hashCode(composer2.i);
                    e1.d_2 currentCompositionLocals = composer2.throw_();
                    k1.k_2 materialized = k1.l_2.try_(padding, composer2);
                    j2.ba_2 nodeFactory = j2.ja_2.new_;
                    // The node is created with nodeFactory when composer2.h_3 is true, otherwise
                    // composer2.F() is called. Then rememberBox, the composition locals, the hash
                    // code and the padded modifier are written through w0.j_2 with j2.ja_2 keys.
                    // All rows below must come after this sequence.
                    composer2.w();
                    if (composer2.h_3) {
                        composer2.super_(nodeFactory);
                    } else {
                        composer2.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, rememberBox, composer2);
                    w0.j_2.private_(j2.ja_2.else_, currentCompositionLocals, composer2);
                    w0.j_2.import_(composer2, hashCode, j2.ja_2.this_);
                    w0.j_2.extends_(composer2, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, materialized, composer2);
                    // Titles and descriptions come from string resources through ju.o_2.d with the
                    // composer.
                    String string = ju.o_2.d(R.string.power_source, composer2);
                    String string2 = ju.o_2.d(R.string.power_source_desc, composer2);
                    List list = this.items;
                    // Labels are collected in list order, so label n belongs to item n and the
                    // index found below lines up with it.
                    ArrayList arrayList = new ArrayList(qa.g_2.m(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add((String) ((pa.ne) it.next()).this_);
                    }
                    Iterator it2 = list.iterator();
                    // The picker index is the position of the first item whose id equals
                    // selectedIndex, or -1 when none match. For example, ids {0, 2, 5} with
                    // selectedIndex 5 give 2.
                    int i = 0;
                    while (true) {
                        if (it2.hasNext()) {
                            if (((Number) ((pa.ne) it2.next()).goto_).intValue() == this.selectedIndex) {
                                break;
                            } else {
                                i++;
                            }
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    float f = 140;
                    db.i_2 onChange = this.onChange;
                    // A new ConnectivityState is made and passed to composer2.C when onChange, key
                    // or list reports a change through composer2.break_, or when composer2.g()
                    // returned w0.d_2.for_. Otherwise the value from g() is reused.
                    boolean changed = composer2.break_(onChange) | composer2.break_(this.key) | composer2.break_(list);
                    Object rememberedValue = composer2.g();
                    if (changed || rememberedValue == w0.d_2.for_) {
                        rememberedValue = new ConnectivityState(onChange, this.key, list, 2);
                        composer2.C(rememberedValue);
                    }
                    // The source picker is 140 wide and receives -1 unchanged when no id matched.
                    AlertComposables.showSelectedPage(string, arrayList, i, this.enabled, f, 0.0f, string2, null, null, (db.d_2) rememberedValue, composer2, 24576, 416);
                    String string3 = ju.o_2.d(R.string.power_cells, composer2);
                    String string4 = ju.o_2.d(R.string.power_cells_desc, composer2);
                    ArrayList arrayList2 = this.cellOptions;
                    ArrayList arrayList3 = new ArrayList(qa.g_2.m(arrayList2, 10));
                    Iterator it3 = arrayList2.iterator();
                    while (it3.hasNext()) {
                        arrayList3.add((String) ((pa.ne) it3.next()).this_);
                    }
                    Iterator it4 = arrayList2.iterator();
                    int i2 = 0;
                    while (true) {
                        if (it4.hasNext()) {
                            if (((Number) ((pa.ne) it4.next()).goto_).intValue() == this.cellCount) {
                                break;
                            } else {
                                i2++;
                            }
                        } else {
                            i2 = -1;
                            break;
                        }
                    }
                    float f2 = 100;
                    // The cell options list is checked with composer2.class_ instead of break_,
                    // unlike the list check for the source picker.
                    boolean changed2 = composer2.break_(onChange) | composer2.break_(this.key) | composer2.class_(arrayList2);
                    Object rememberedValue2 = composer2.g();
                    if (changed2 || rememberedValue2 == w0.d_2.for_) {
                        // MultiStepLambda2 with tag 26 becomes the cell count handler, and this
                        // picker is 100 wide.
                        rememberedValue2 = new MultiStepLambda2(onChange, this.key, arrayList2, 26);
                        composer2.C(rememberedValue2);
                    }
                    AlertComposables.showSelectedPage(string3, arrayList3, i2, this.enabled, f2, 0.0f, string4, null, null, (db.d_2) rememberedValue2, composer2, 24576, 416);
                    String string5 = ju.o_2.d(R.string.power_v_charged, composer2);
                    String string6 = ju.o_2.d(R.string.power_v_charged_desc, composer2);
                    w0.v0_2 mutableState = this.voltageState;
                    // The input shows the string currently held in voltageState. Its edit handler
                    // depends only on that state, while the apply handler also depends on
                    // voltageHandler and key.
                    String str = (String) mutableState.getValue();
                    boolean changed3 = composer2.break_(mutableState);
                    Object rememberedValue3 = composer2.g();
                    if (changed3 || rememberedValue3 == w0.d_2.for_) {
                        rememberedValue3 = new ValueSetter((app.compose2.MutableState) mutableState, 15);
                        composer2.C(rememberedValue3);
                    }
                    db.d_2 onChargedChange = (db.d_2) rememberedValue3;
                    db.i_2 forward = this.voltageHandler;
                    boolean changed4 = composer2.break_(forward) | composer2.break_(this.key) | composer2.break_(mutableState);
                    Object rememberedValue4 = composer2.g();
                    if (changed4 || rememberedValue4 == w0.d_2.for_) {
                        // voltageHandler is cast to BinaryFunction, so it must implement that
                        // interface or the cast throws. BatteryAlertAction tags 3, 1 and 2 tell
                        // apart the charged, empty and capacity inputs.
                        rememberedValue4 = new BatteryAlertAction((app.coroutines.flow.BinaryFunction) forward, this.key, (app.compose2.MutableState) mutableState, 3);
                        composer2.C(rememberedValue4);
                    }
                    AlertComposables.showApplyPanel(string5, str, onChargedChange, "V", this.enabled, false, string6, null, null, false, (db.l_2) rememberedValue4, composer2, 3072, 0, 928);
                    String string7 = ju.o_2.d(R.string.power_v_empty, composer2);
                    String string8 = ju.o_2.d(R.string.power_v_empty_desc, composer2);
                    w0.v0_2 mutableState2 = this.emptyState;
                    // Empty voltage follows the same pattern, with ValueSetter tag 8 and
                    // BatteryAlertAction tag 1.
                    String str2 = (String) mutableState2.getValue();
                    boolean changed5 = composer2.break_(mutableState2);
                    Object rememberedValue5 = composer2.g();
                    if (changed5 || rememberedValue5 == w0.d_2.for_) {
                        rememberedValue5 = new ValueSetter((app.compose2.MutableState) mutableState2, 8);
                        composer2.C(rememberedValue5);
                    }
                    db.d_2 onEmptyChange = (db.d_2) rememberedValue5;
                    boolean changed6 = composer2.break_(forward) | composer2.break_(this.key) | composer2.break_(mutableState2);
                    Object rememberedValue6 = composer2.g();
                    if (changed6 || rememberedValue6 == w0.d_2.for_) {
                        rememberedValue6 = new BatteryAlertAction((app.coroutines.flow.BinaryFunction) forward, this.key, (app.compose2.MutableState) mutableState2, 1);
                        composer2.C(rememberedValue6);
                    }
                    AlertComposables.showApplyPanel(string7, str2, onEmptyChange, "V", this.enabled, false, string8, null, null, false, (db.l_2) rememberedValue6, composer2, 3072, 0, 928);
                    String string9 = ju.o_2.d(R.string.power_capacity, composer2);
                    String string10 = ju.o_2.d(R.string.power_capacity_desc, composer2);
                    w0.v0_2 mutableState3 = this.capacityState;
                    // Capacity uses ValueSetter tag 9, BatteryAlertAction tag 2 and the unit mAh
                    // instead of V.
                    String str3 = (String) mutableState3.getValue();
                    boolean changed7 = composer2.break_(mutableState3);
                    Object rememberedValue7 = composer2.g();
                    if (changed7 || rememberedValue7 == w0.d_2.for_) {
                        rememberedValue7 = new ValueSetter((app.compose2.MutableState) mutableState3, 9);
                        composer2.C(rememberedValue7);
                    }
                    db.d_2 onCapacityChange = (db.d_2) rememberedValue7;
                    boolean changed8 = composer2.break_(forward) | composer2.break_(this.key) | composer2.break_(mutableState3);
                    Object rememberedValue8 = composer2.g();
                    if (changed8 || rememberedValue8 == w0.d_2.for_) {
                        rememberedValue8 = new BatteryAlertAction((app.coroutines.flow.BinaryFunction) forward, this.key, (app.compose2.MutableState) mutableState3, 2);
                        composer2.C(rememberedValue8);
                    }
                    AlertComposables.showApplyPanel(string9, str3, onCapacityChange, "mAh", this.enabled, false, string10, null, null, false, (db.l_2) rememberedValue8, composer2, 3072, 0, 928);
                    // The range row needs cellCount, maxVoltage and minVoltage all positive. For
                    // example, 4 cells at 3.5 and 4.2 show 14.0 ~ 16.8 V. String.format uses the
                    // default locale, so the decimal separator follows it.
                    if (this.cellCount > 0 && this.maxVoltage > 0.0f && this.minVoltage > 0.0f) {
                        // Each branch calls composer2.t with its own key and ends with
                        // composer2.public_(false), so both paths make the same pair of calls.
                        composer2.t(2082581744);
                        String string11 = ju.o_2.d(R.string.power_total_voltage, composer2);
                        Object[] args = {Float.valueOf(this.minVoltage * this.cellCount), Float.valueOf(this.maxVoltage * this.cellCount)};
                        PowerScreenKt.LabeledValueRow(string11, String.format("%.1f ~ %.1f V", Arrays.copyOf(args, 2)), composer2, 0);
                        composer2.public_(false);
                    } else {
                        composer2.t(2082811423);
                        composer2.public_(false);
                    }
                    // Keep this call after the last row, so every row is emitted after the node
                    // setup above.
                    composer2.public_(true);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
        }
    }
}
