/*
 * Composable pieces of a power settings screen. Each composable function builds change flags for
 * its arguments and asks composer.j whether to run its body. When the body runs, it reads or
 * creates remembered state through composer.g and composer.C and emits its layout. At the end it
 * stores a lambda capturing its arguments on the scope returned by composer.throws_().
 * BatterySourceCard turns the view model's parameter list into a name-to-value map.
 * PowerSourceSettings and AdvancedPowerSection read named parameters through lookup functions and
 * seed editable text states from them. VoltageDividerCard and ApvCalcCard derive a scaled value
 * and an error percentage from typed text.
 */
package app.settings2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.MavParameter;
import com.seldetec.drtview.mavlink.MavlinkStore;

import app.ui.components.ChartLayouts;
import app.map.SwitchedComposableLambda;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.util3.ValueUtils;
import app.vehicle2.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class PowerScreenKt {
    /**
     * Combines the connection flag, the parameter list, the progress value and a ParamController
     * created from viewModel and content. It lays out an optional not-connected warning, an
     * optional progress bar and a two-slot panel inside one group.
     */
    public static final void BatterySourceCard(MainViewModel viewModel, db.i_2 content, w0.i_2 composer, int changed) {
        viewModel.getClass();
        content.getClass();
        composer.u(308895235);
        // viewModel always contributes bit 4 or 2 to dirty. content's bits 32 or 16 are added only
        // when the caller left bits 0x30 of changed clear.
        int dirty = changed | (composer.class_(viewModel) ? 4 : 2);
        if ((changed & 0x30) == 0) {
            dirty |= composer.class_(content) ? 32 : 16;
        }
        // 0x13 masks bit 1 and the two argument slots, and 18 is 2 + 16. So the second argument is
        // false only when bit 1 is clear and both viewModel and content carry their 2 and 16
        // flags.
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            w0.s2_2 mavlinkConnected = MavlinkStore.INSTANCE.isMavlinkConnected();
            w0.s2_2 params = w0.j_2.break_(viewModel.parameters, composer);
            w0.v0_2 fractionState = w0.j_2.break_(viewModel.progress, composer);
            ParamController controller = SettingsScreens.createParamWriter(viewModel, content, composer);
            boolean paramsChanged = composer.break_((List) params.getValue());
            Object cache = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // Parameter name to value, rebuilt whenever the parameter list changes
            if (paramsChanged || cache == empty) {
                Iterable paramList = (List) params.getValue();
                // The computed size is raised to 16 when it is smaller, so the map always starts
                // with capacity of at least 16.
                int size = qa.s_2.d(qa.g_2.m(paramList, 10));
                int capacity = size >= 16 ? size : 16;
                LinkedHashMap newMap = new LinkedHashMap(capacity);
                cache = newMap;
                for (MavParameter param : (Iterable<MavParameter>) paramList) {
                    // LinkedHashMap keeps list order, and a later parameter with a repeated name
                    // overwrites the earlier value.
                    newMap.put(param.getName(), param.getValue());
                }
                composer.C(cache);
            }
            Map map = (Map) cache;
            // Only the presence of the key is checked, not its value, so a BAT2_SOURCE of any
            // value sets the flag.
            boolean hasBat2Source = map.containsKey("BAT2_SOURCE");
            s.w_2 sizeUnit = s.o1_2.try_;
            float gap = 4;
            k1.k_2 rowPadding = s.o_2.package_(sizeUnit, gap, 0.0F, 2);
            s.q_2 boxSpec = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 compositionLocals = composer.throw_();
            k1.k_2 rowModifier = k1.l_2.try_(rowPadding, composer);
            j2.ba_2 colorSpec = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(colorSpec);
            } else {
                composer.F();
            }
            j2.ly_2 roleGoto = j2.ja_2.goto_;
            w0.j_2.private_(roleGoto, boxSpec, composer);
            j2.ly_2 roleElse = j2.ja_2.else_;
            w0.j_2.private_(roleElse, compositionLocals, composer);
            j2.ly_2 roleThis = j2.ja_2.this_;
            Integer hashBoxed = compositeKeyHash;
            w0.j_2.import_(composer, hashBoxed, roleThis);
            j2.e_2 keyBlock = j2.ja_2.break_;
            w0.j_2.extends_(composer, keyBlock);
            j2.ly_2 roleCase = j2.ja_2.case_;
            w0.j_2.private_(roleCase, rowModifier, composer);
            boolean booleanValue = (Boolean) mavlinkConnected.getValue();
            k1.h_2 modifierCompanion = k1.h_2.for_;
            // Each branch opens with composer.t and its own key and closes with public_(false).
            // Both paths therefore make the same pair of calls whether or not the warning is
            // shown.
            if (!booleanValue) {
                composer.t(688843382);
                String notConnectedText = ju.o_2.d(R.string.common_not_connected, composer);
                long textColor = ThemeColors.warning;
                u2.k0_2 style = u2.k0_2.for_(TextStyles.body, 0L, 0L, y2.n_2.final_, null, 0L, null, null, 0L, null, 16777211);
                fb.l_2.new_(notConnectedText, s.o_2.package_(modifierCompanion, 0.0F, 8, 1), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        style, composer, 432, 0, 131064);
                composer.public_(false);
            } else {
                composer.t(689117577);
                composer.public_(false);
            }
            // Progress bar with a percentage, shown while the progress value is set
            if ((Float) fractionState.getValue() != null) {
                composer.t(689220652);
                k1.k_2 weightModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
                float spacing8 = 8;
                k1.k_2 columnPadding = s.o_2.package_(weightModifier, 0.0F, spacing8, 1);
                k1.a_2 alignment = k1.v_2.import_;
                s.k1_2 brush = s.j1_2.for_(s.ne.break_(spacing8), alignment, composer, 54);
                int compositeKeyHash1 = Long.hashCode(composer.i);
                e1.d_2 locals2 = composer.throw_();
                k1.k_2 columnModifier = k1.l_2.try_(columnPadding, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(colorSpec);
                } else {
                    composer.F();
                }
                w0.j_2.private_(roleGoto, brush, composer);
                w0.j_2.private_(roleElse, locals2, composer);
                l0.ba_2.switch_(compositeKeyHash1, composer, roleThis, composer, keyBlock);
                w0.j_2.private_(roleCase, columnModifier, composer);
                // The StateResetter is rebuilt and stored again only when fractionState differs
                // from the last call or nothing is stored yet.
                boolean weightChanged = composer.break_(fractionState);
                Object resetter = composer.g();
                if (weightChanged || resetter == empty) {
                    resetter = new StateResetter(fractionState, 7);
                    composer.C(resetter);
                }
                db.l_2 onReset = (db.l_2) resetter;
                if (!(1.0F > 0.0)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                k1.k_2 fillAlignment = o1.ja_2.new_(s.o1_2.break_(new s.w0_2(1.0F, true), gap), Spacing.rounded);
                long surfaceColor = ThemeColors.primary;
                long onSurfaceColor = ThemeColors.track;
                float zeroDp = 0;
                // Unlike the resetter, the TypedMapper has no change check, so it is created once
                // and reused afterwards.
                Object mapper = composer.g();
                if (mapper == empty) {
                    mapper = new TypedMapper(0);
                    composer.C(mapper);
                }
                t0.l3_2.new_(onReset, fillAlignment, surfaceColor, onSurfaceColor, 0, zeroDp, (db.d_2) mapper, composer, 1772928, 0);
                Float fractionValue = (Float) fractionState.getValue();
                // The fraction is multiplied by 100 and truncated by the int cast, so 0.456 shows
                // "45%". A value that turns null between the check and this read shows "0%".
                fb.l_2.new_(ValueUtils.concatIntAndString((int) ((fractionValue != null ? fractionValue.floatValue() : 0.0F) * 100), "%"), null,
                        ThemeColors.secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.small, composer, 384, 12582912,
                        131066);
                composer.public_(true);
                composer.public_(false);
            } else {
                composer.t(690088745);
                composer.public_(false);
            }
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            w0.s2_2 connectedArg;
            ParamController controllerArg;
            Map paramMapArg;
            // Both slots receive the same parameter map, controller and connection state. Only the
            // first slot also gets hasBat2Source.
            ChartLayouts.TwoSlotPanel(new s.w0_2(1.0F, true), 0.0F, s.o_2.case_(gap, 2), s.ne.break_(6), null,
                    e1.g_2.try_(-39707618, new FileSource(paramMapArg = map, controllerArg = controller, hasBat2Source, connectedArg = mavlinkConnected, 2),
                    composer), e1.g_2.try_(-1076824195, new ServoParamWriter(paramMapArg, controllerArg, connectedArg, 0), composer), composer, 1772928, 18);
            composer.public_(true);
        } else {
            composer.m();
        }
        // The stored lambda captures the original changed value, not dirty, along with viewModel
        // and content.
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new SwitchedComposableLambda(viewModel, (app.coroutines.flow.BinaryFunction) content, changed, 6);
        }
    }

    /**
     * Calculator section that keeps one remembered text field. It combines the number parsed from
     * it with inputVoltage and outputVoltage into a scaled value and an error percentage, then
     * passes everything to PowerCalcContent.
     */
    public static final void VoltageDividerCard(float inputVoltage, float outputVoltage, boolean flag, db.d_2 paramLookup, w0.i_2 composer, int changed) {
        composer.u(135041469);
        // Each of the four arguments takes its own flag slot: 4/2, 32/16, 256/128 and 2048/1024.
        int dirty = changed | (composer.else_(inputVoltage) ? 4 : 2) | (composer.else_(outputVoltage) ? 32 : 16) | (composer.catch_(flag) ? 256 : 128)
                | (composer.class_(paramLookup) ? 2048 : 1024);
        // 0x493 is 1171, which is bit 1 plus the four slot masks. 1170 is the sum of all four low
        // flags, 2 + 16 + 128 + 1024.
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            // The text state starts as "" and is stored only once, so typed text survives later
            // calls even when the voltages change.
            Object stateObj = composer.g();
            if (stateObj == w0.d_2.for_) {
                stateObj = w0.j_2.static_("");
                composer.C(stateObj);
            }
            w0.v0_2 textState = (w0.v0_2) stateObj;
            Float parsedBase = mb.m_2.d((String) textState.getValue());
            // Requires a positive parsed base and both voltages positive. A base of 10 with input
            // 12 and output 3 gives 10 * 12 / 3 = 40.
            Float computedValue = parsedBase != null && parsedBase.floatValue() > 0.0F && outputVoltage > 0.0F && inputVoltage > 0.0F
                    ? Float.valueOf(parsedBase.floatValue() * inputVoltage / outputVoltage) : null;
            // Unlike computedValue this does not check inputVoltage. Output 3 against base 10
            // gives |3 - 10| / 10 * 100 = 70.
            Float errorPercent = parsedBase != null && parsedBase.floatValue() > 0.0F && outputVoltage > 0.0F
                    ? Float.valueOf(Math.abs(outputVoltage - parsedBase.floatValue()) / parsedBase.floatValue() * 100.0F) : null;
            ChartLayouts.Section(ju.o_2.d(R.string.power_calc_vdiv, composer), null, false, 0L,
                    e1.g_2.try_(912807251, new PowerCalcContent(flag, errorPercent, computedValue, (androidx.compose.runtime.MutableState) textState, outputVoltage, parsedBase, inputVoltage, paramLookup, 0), composer), composer, 24960, 10);
        } else {
            composer.m();
        }
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new PowerCalcLambda(inputVoltage, outputVoltage, flag, paramLookup, changed);
        }
    }

    /**
     * Two remembered text fields are parsed and combined with inputValue into a result and an
     * error percentage, which are shown through PowerCalcContent2.
     */
    public static final void ApvCalcCard(float inputValue, boolean flag, db.d_2 paramLookup, w0.i_2 composer, int changed) {
        composer.u(1135276778);
        // Slots are 4/2 for inputValue, 32/16 for flag and 256/128 for paramLookup. 0x93 and 146
        // below cover the same three slots plus bit 1.
        int dirty = (composer.else_(inputValue) ? 4 : 2) | changed | (composer.catch_(flag) ? 32 : 16) | (composer.class_(paramLookup) ? 256 : 128);
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            Object o = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (o == empty) {
                o = w0.j_2.static_("");
                composer.C(o);
            }
            w0.v0_2 firstState = (w0.v0_2) o;
            Object o2 = composer.g();
            if (o2 == empty) {
                o2 = w0.j_2.static_("");
                composer.C(o2);
            }
            w0.v0_2 secondState = (w0.v0_2) o2;
            Float firstValue = mb.m_2.d((String) firstState.getValue());
            Float secondValue = mb.m_2.d((String) secondState.getValue());
            // Both parsed values and inputValue must be positive. First 20, input 5 and second 4
            // give 20 * 5 / 4 = 25.
            Float resultValue = firstValue != null && firstValue.floatValue() > 0.0F && secondValue != null && secondValue.floatValue() > 0.0F && inputValue > 0.0F
                    ? Float.valueOf(firstValue.floatValue() * inputValue / secondValue.floatValue()) : null;
            // inputValue plays no part here. First 20 and second 25 give |25 - 20| / 20 * 100 =
            // 25.
            Float errorPercent = firstValue != null && firstValue.floatValue() > 0.0F && secondValue != null && secondValue.floatValue() > 0.0F
                    ? Float.valueOf(Math.abs(secondValue.floatValue() - firstValue.floatValue()) / firstValue.floatValue() * 100.0F) : null;
            ChartLayouts.Section(ju.o_2.d(R.string.power_calc_apv, composer), null, false, 0L,
                    e1.g_2.try_(1662830996, new PowerCalcContent2(flag, errorPercent, resultValue, secondState, firstState, secondValue, firstValue, inputValue, paramLookup, 1), composer), composer, 24960, 10);
        } else {
            composer.m();
        }
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new FloatActionLambda(inputValue, flag, paramLookup, changed);
        }
    }

    /**
     * A full-width row with label and value as two texts. The value text reuses the body style
     * with a different weight argument.
     */
    public static final void LabeledValueRow(String label, String value, w0.i_2 composer, int changed) {
        composer.u(-172241926);
        int dirty = changed | (composer.break_(label) ? 4 : 2) | (composer.break_(value) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            k1.k_2 modifier = s.o_2.package_(s.o1_2.goto_(k1.h_2.for_, 1.0F), 0.0F, 4, 1);
            k1.a_2 alignment = k1.v_2.import_;
            s.k1_2 brush = s.j1_2.for_(s.ne.goto_, alignment, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 compositionLocals = composer.throw_();
            k1.k_2 rowModifier = k1.l_2.try_(modifier, composer);
            j2.ba_2 colorSpec = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(colorSpec);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, brush, composer);
            w0.j_2.private_(j2.ja_2.else_, compositionLocals, composer);
            w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, rowModifier, composer);
            long labelColor = ThemeColors.label;
            u2.k0_2 style = TextStyles.body;
            // dirty & 0xe passes label's own flag bits on in the first slot, combined with 0x180.
            fb.l_2.new_(label, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, dirty & 0xe | 0x180,
                    12582912, 131066);
            // Shifting dirty right by 3 moves value's slot (32/16) down to 4/2, so value's flags
            // reach the text's first slot.
            fb.l_2.new_(value, null, ThemeColors.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(style, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer,
                    dirty >> 3 & 0xe | 0x180, 0, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new SectionDispatcher(label, value, changed, 2);
        }
    }

    /**
     * Reads BAT1_V_DIV and BAT1_A_PER_V through paramLookup and keeps an editable text state for
     * each. Both texts, the battery voltage state and the two callbacks are handed to
     * PowerCalcContent.
     */
    public static final void AdvancedPowerSection(boolean enabled, db.d_2 paramLookup, db.i_2 content, db.i_2 action, w0.i_2 composer, int changed) {
        composer.u(1786680711);
        // No flag is computed for paramLookup's neighbour slot 4/2. That slot comes only from
        // changed, while the mask 0x2493 still includes it.
        int dirty = changed | (composer.catch_(enabled) ? 32 : 16) | (composer.class_(paramLookup) ? 256 : 128) | (composer.class_(content) ? 2048 : 1024)
                | (composer.class_(action) ? 16384 : 8192);
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            // paramLookup must return a Number for each key, or the cast throws a
            // ClassCastException.
            float voltageDiv = ((Number) paramLookup.invoke("BAT1_V_DIV")).floatValue();
            float ampPerVolt = ((Number) paramLookup.invoke("BAT1_A_PER_V")).floatValue();
            w0.s2_2 batteryVoltage = MavlinkStore.INSTANCE.getBatteryVoltage();
            boolean changedDiv = composer.else_(voltageDiv);
            Object divText = composer.g();
            String emptyString = "";
            w0.ly_2 empty = w0.d_2.for_;
            // The text is rebuilt whenever the divider value changes, replacing any edit in
            // progress. 10.1 becomes "10.1000" and values of zero or less become "". String.format
            // uses the default locale, so the decimal separator may be a comma.
            if (changedDiv || divText == empty) {
                divText = w0.j_2.static_(voltageDiv > 0.0F
                        ? String.format("%.4f", Arrays.copyOf(new Object[]{Float.valueOf(voltageDiv)}, 1)) : "");
                composer.C(divText);
            }
            w0.v0_2 divState = (w0.v0_2) divText;
            boolean changedApv = composer.else_(ampPerVolt);
            Object apvText = composer.g();
            // Same rule as the divider text: rebuilt on change, four decimals, and "" when the
            // value is not positive.
            if (changedApv || apvText == empty) {
                apvText = w0.j_2.static_(ampPerVolt > 0.0F
                        ? String.format("%.4f", Arrays.copyOf(new Object[]{Float.valueOf(ampPerVolt)}, 1)) : emptyString);
                composer.C(apvText);
            }
            w0.v0_2 apvState = (w0.v0_2) apvText;
            ChartLayouts.Section(ju.o_2.d(R.string.power_section_advanced, composer), null, false, 0L,
                    e1.g_2.try_(42339249, new PowerCalcContent(voltageDiv, enabled, content, ampPerVolt, (androidx.compose.runtime.MutableState) divState, action, (androidx.compose.runtime.MutableState) apvState, (androidx.compose.runtime.State) batteryVoltage), composer),
                    composer, 24576, 14);
        } else {
            composer.m();
        }
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new ComposeBinding(enabled, paramLookup, content, action, changed, 0);
        }
    }

    /**
     * Three bands: below 2, from 2 up to but not including 5, and 5 or more. For example, 3.7
     * takes the middle colour. NaN fails both comparisons and gets the last colour.
     */
    public static final long cellVoltageColor(float voltage) {
        if (voltage < 2.0F) {
            return r1.w_2.case_(4283215696L);
        }
        if (voltage < 5.0F) {
            return r1.w_2.case_(4294944550L);
        }
        return r1.w_2.case_(4293874512L);
    }

    /**
     * Section for one power source whose parameter names start with prefix. It reads source, cell
     * count, charged and empty voltages and capacity, then builds the option lists and text states
     * that PowerSettingsComposable receives.
     */
    public static final void PowerSourceSettings(String title, String prefix, boolean enabled, db.d_2 intLookup, db.d_2 floatLookup, db.i_2 onSource, db.i_2 onCells,
            w0.i_2 composer, int changed) {
        composer.u(-1854914087);
        // prefix gets no computed flag, so its slot (32/16) comes only from changed. 0x92493 is
        // 599187, and 599186 is the sum of the seven low flags.
        int dirty = changed | (composer.break_(title) ? 4 : 2) | (composer.catch_(enabled) ? 256 : 128) | (composer.class_(intLookup) ? 2048 : 1024)
                | (composer.class_(floatLookup) ? 16384 : 8192) | (composer.class_(onSource) ? 131072 : 65536)
                | (composer.class_(onCells) ? 1048576 : 524288);
        if (composer.j(dirty & 1, (dirty & 0x92493) != 599186)) {
            // With prefix "BAT2" the keys are BAT2_SOURCE, BAT2_N_CELLS, BAT2_V_CHARGED,
            // BAT2_V_EMPTY and BAT2_CAPACITY. Each lookup result must be a Number.
            int sourceId = ((Number) intLookup.invoke(prefix.concat("_SOURCE"))).intValue();
            int cellCount = ((Number) intLookup.invoke(prefix.concat("_N_CELLS"))).intValue();
            float chargedV = ((Number) floatLookup.invoke(prefix.concat("_V_CHARGED"))).floatValue();
            float emptyV = ((Number) floatLookup.invoke(prefix.concat("_V_EMPTY"))).floatValue();
            float capacityValue = ((Number) floatLookup.invoke(prefix.concat("_CAPACITY"))).floatValue();
            // The source choices pair ids -1, 0, 1 and 2 with their labels, in that order.
            pa.ne[] sourceEntries = new pa.ne[4];
            Integer disabledId = -1;
            String disabledLabel = ju.o_2.d(R.string.power_src_disabled, composer);
            sourceEntries[0] = new pa.ne(disabledId, disabledLabel);
            Integer powerModuleId = 0;
            String powerModuleLabel = ju.o_2.d(R.string.power_src_power_module, composer);
            sourceEntries[1] = new pa.ne(powerModuleId, powerModuleLabel);
            Integer externalId = 1;
            String externalLabel = ju.o_2.d(R.string.power_src_external, composer);
            sourceEntries[2] = new pa.ne(externalId, externalLabel);
            Integer escsId = 2;
            String escsLabel = ju.o_2.d(R.string.power_src_escs, composer);
            sourceEntries[3] = new pa.ne(escsId, escsLabel);
            List sourceList = j9.l_2.protected_(sourceEntries);
            String autoLabel = ju.o_2.d(R.string.power_cells_auto, composer);
            // Cell count options 0..14, where 0 means automatic
            jb.ly_2 cellRange = new jb.ja_2(0, 14, 1);
            ArrayList cellOptions = new ArrayList(qa.g_2.m(cellRange, 10));
            Iterator cellIterator = cellRange.iterator();
            while (true) {
                // The iterator is cast to jb.ba_2 and its break_ flag decides when the loop stops.
                jb.ba_2 cursor = (jb.ba_2) cellIterator;
                if (!cursor.break_) {
                    break;
                }
                int cellNum = cursor.nextInt();
                Integer cellBoxed = cellNum;
                // 0 takes the auto label and other counts get an "S" suffix, so 4 becomes "4S".
                String cellLabel = cellNum == 0 ? autoLabel : ValueUtils.concatIntAndString(cellNum, "S");
                cellOptions.add(new pa.ne(cellBoxed, cellLabel));
            }
            boolean changedCharged = composer.else_(chargedV);
            Object chargedText = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // Only an exact 0 falls back to "4.05". Any other value, negative ones included, is
            // formatted with two decimals, and a new value replaces the edited text.
            if (changedCharged || chargedText == empty) {
                chargedText = w0.j_2.static_(chargedV == 0.0F ? "4.05"
                        : String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(chargedV)}, 1)));
                composer.C(chargedText);
            }
            w0.v0_2 chargedState = (w0.v0_2) chargedText;
            boolean changedEmpty = composer.else_(emptyV);
            Object emptyText = composer.g();
            // Same rule as the charged voltage, with "3.60" as the text for an exact 0.
            if (changedEmpty || emptyText == empty) {
                emptyText = w0.j_2.static_(emptyV == 0.0F ? "3.60"
                        : String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(emptyV)}, 1)));
                composer.C(emptyText);
            }
            w0.v0_2 emptyState = (w0.v0_2) emptyText;
            boolean changedCap = composer.else_(capacityValue);
            Object capText = composer.g();
            // Capacity is shown with no decimals, so 5000.4 gives "5000". Zero or negative values
            // give "".
            if (changedCap || capText == empty) {
                capText = w0.j_2.static_(capacityValue > 0.0F
                        ? String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(capacityValue)}, 1)) : "");
                composer.C(capText);
            }
            w0.v0_2 capState = (w0.v0_2) capText;
            ChartLayouts.Section(title, null, false, 0L,
                    e1.g_2.try_(-1536676497,
                    new PowerSettingsComposable(sourceList, enabled, onSource, prefix, cellOptions, chargedState, onCells, emptyState, capState, cellCount, chargedV, emptyV, sourceId,
                    0), composer), composer, dirty & 0xe | 0x6000, 14);
        } else {
            composer.m();
        }
        w0.p1_2 recomposeScope = composer.throws_();
        if (recomposeScope != null) {
            recomposeScope.case_ = new ItemActionInvoker(title, prefix, enabled, intLookup, floatLookup, onSource, onCells, changed);
        }
    }

    public static final int defaultFlags = 0;
    /**
     * Computed once when the class loads, by passing this packed value to r1.w_2.case_.
     */
    public static final long cardColor = r1.w_2.case_(4294286859L);
}
