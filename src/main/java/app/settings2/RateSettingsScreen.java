/*
 * Draws the rate-curve section of the settings: a chart of each axis's stick-to-rate curve, axis
 * and preset buttons, a readout, sliders and a collapsible list of detail parameters.
 * renderCurveEditor keeps only the axes from DrtqSettingsTab.axes that have a rate-max key in
 * parameterValues, and falls back to plain parameter rows when none remain. It turns two value
 * maps into curves through acroCurveFor: parameterValues gives the solid curve, and
 * currentFloatValues gives the draft curve, the readout, the preset match and the slider values.
 * It then calls renderParameterSlider for the rate-max, expo and super-expo keys, passing on its
 * own change flags. Remembered state holds the selected axis and the details-expanded flag across
 * recompositions. On each exit, both functions register an RcSettingsInputContent or
 * RcSettingsListContent object that carries their arguments and a variant number.
 */
package app.settings2;

import app.drawing.AcroCurve;
import app.drawing.AcroCurves;
import app.drawing.DrtqFeelAxis;
import app.drawing.DrtqPreset;
import app.drawing.DrtqPresets;
import app.drawing.DrtqSettingsTab;
import app.home.ActionDispatcher;
import app.hud.ToggleAction;
import app.presets.PresetApplyAction;
import app.rc.RcChannelMappings;
import app.rc.RcParamMappings;
import app.settings.SettingCounter;
import app.settings.SettingParameter;
import app.ui.StateLambda;
import app.ui.components.AlertComposables;
import app.ui.theme.ThemeColors;
import app.ui.theme.TextStyles;
import app.util.ComposeUtilsKt;
import com.seldetec.drtview.R;
import com.seldetec.drtview.data.parameter.ParameterMetaData;
import com.seldetec.drtview.data.parameter.ParameterMetadataManager;
import com.seldetec.drtview.mavlink.MavlinkStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Renders the rate (acro) settings: a rate-curve chart with axis and preset selectors,
 * sliders for the selected axis and an expandable details section.
 */
public abstract class RateSettingsScreen {

    /**
     * Passed with the modifiers of the label column and the chart, so that both share one size.
     */
    public static final float CHART_SIZE_DP = 120f;
    /**
     * Width of the label column to the left of the chart. Adding the 6-unit spacer gives
     * chartStart (52 + 6 = 58), which indents the stick labels and the readout so they line up
     * with the chart.
     */
    public static final float LABEL_GAP_DP = 52f;
    /**
     * Passed with the chart's modifier when the chart is drawn.
     */
    public static final float PADDING_DP = 6f;

    /**
     * Renders a slider row for the first key in {@code options}, titled by the string resource {@code key}.
     * Nothing is shown when {@code options} is empty.
     */
    public static final void renderParameterSlider(List<String> options, String key, Map<String, Float> parameterValues,
                                                   Map<String, Float> currentFloatValues, SettingCounter settingsCounter,
                                                   boolean isClean, String specDescription, w0.i_2 composer, int i, int i2) {
        composer.u(-1902991861);
        // This copy is replaced with null when bit 64 of i2 is set, so callers can leave the
        // description out. The replaced value is what the restart object receives.
        String str = specDescription;
        int i3;
        // Compose change flags: one bit group per parameter
        if ((i & 6) == 0) {
            // These branches run only when the caller left an argument's flag group at zero. Each
            // group then gets its higher bit when the argument changed and its lower bit
            // otherwise. For example, a changed options list sets 4, and an unchanged one sets 2.
            i3 = (composer.class_(options) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.break_(key) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer.class_(parameterValues) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composer.class_(currentFloatValues) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= composer.break_(settingsCounter) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i3 |= composer.catch_(isClean) ? 131072 : 65536;
        }
        // Bit 64 of i2 means specDescription was not supplied. Its flag group is then filled with
        // 1572864, and the value is never compared.
        if ((i2 & 64) != 0) {
            i3 |= 1572864;
        } else if ((i & 1572864) == 0) {
            i3 |= composer.break_(str) ? 1048576 : 524288;
        }
        // When this test fails, nothing is recomposed and composer.m() runs in the else branch.
        // The restart object at the end is still registered.
        if (composer.j(i3 & 1, (599187 & i3) != 599186)) {
            if ((i2 & 64) != 0) {
                str = null;
            }
            String str2 = (String) qa.f_2.B(options);
            // A null key means there is no slider to show. The function still registers a restart
            // object (variant 0) with the same arguments before it returns.
            if (str2 == null) {
                w0.p1_2 endRestartGroup = composer.throws_();
                if (endRestartGroup != null) {
                    endRestartGroup.case_ = new RcSettingsInputContent(options, key, parameterValues, currentFloatValues, settingsCounter, isClean, str, i, i2, 0);
                    return;
                }
                return;
            }
            // Metadata, the current value and the description are all looked up for the first key
            // only. The other keys in options matter only for the anyMapped check below.
            ParameterMetaData meta = ParameterMetadataManager.INSTANCE.getMetaData(str2);
            Float f = currentFloatValues.get(str2);
            // A key that is missing from currentFloatValues is shown as 0.
            float fFloatValue = f != null ? f.floatValue() : 0.0f;
            // anyMapped becomes true as soon as any key in options passes
            // settingsCounter.containsKey2. It is handed to parameterField together with the
            // value.
            boolean anyMapped = false;
            if (!options.isEmpty()) {
                for (String str3 : options) {
                    if (settingsCounter.containsKey2(str3)) {
                        anyMapped = true;
                        break;
                    }
                }
            }
            // Locale.ROOT keeps the lowercasing independent of the device language. For example,
            // "ABC_X" becomes "drtq_desc_abc_x".
            String strPlus = "drtq_desc_".concat(str2.toLowerCase(Locale.ROOT));
            String strResolveStringResource = SettingsScreens.resolveStringResource(strPlus, composer, 0);
            // An empty resolved description becomes null, so it is treated the same as a missing
            // specDescription. The two texts are combined with a newline between them.
            String description = qa.f_2.F(qa.d_2.s(new String[]{strResolveStringResource.length() == 0 ? null : strResolveStringResource, str}), "\n", null, null, null, 62);
            // Shifting right by 3 moves key's flag bits (16/32) into the 2/4 slot of the resource
            // call. For example, 32 >> 3 & 14 = 4.
            String title = SettingsScreens.resolveStringResource(key, composer, i3 >> 3 & 14);
            // The change callback is rebuilt when meta, options, parameterValues or
            // settingsCounter changes. settingsCounter counts as changed when its flag group
            // (57344) equals 16384. Otherwise the remembered instance is reused.
            boolean zChanged = composer.class_(meta) | composer.class_(options) | ((57344 & i3) == 16384) | composer.class_(parameterValues);
            Object objRememberedValue3 = composer.g();
            if (zChanged || objRememberedValue3 == w0.d_2.for_) {
                objRememberedValue3 = new StateLambda(meta, options, settingsCounter, parameterValues, 10);
                composer.C(objRememberedValue3);
            }
            // Masking with 458752 keeps only isClean's flag group (65536/131072) in the same
            // position for parameterField.
            SettingsScreens.parameterField(title, description, fFloatValue, meta, anyMapped, isClean, (db.d_2) objRememberedValue3, composer, 458752 & i3);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup2 = composer.throws_();
        if (endRestartGroup2 == null) {
            return;
        }
        // Variant 1 is the restart object for the normal end of the function. Variant 0 was used
        // for the early exit.
        endRestartGroup2.case_ = new RcSettingsInputContent(options, key, parameterValues, currentFloatValues, settingsCounter, isClean, str, i, i2, 1);
    }

    /**
     * Renders the rate-curve editor for the axes whose rate-max parameters are present in
     * {@code parameterValues}; falls back to plain parameter rows when there are none.
     */
    public static final void renderCurveEditor(List<SettingParameter> list, Map<String, Float> parameterValues, Map<String, Float> currentFloatValues,
                                               SettingCounter settingsCounter, boolean isClean, w0.i_2 composer, int i) {
        k1.a_2 alignmentCenter = k1.v_2.import_;
        composer.u(-1552313095);
        // Flag groups here are list 2/4, parameterValues 16/32, currentFloatValues 128/256,
        // settingsCounter 1024/2048 and isClean 8192/16384. Unlike renderParameterSlider, every
        // group is computed regardless of what the caller passed in i.
        int i2 = i | (composer.class_(list) ? 4 : 2) | (composer.class_(parameterValues) ? 32 : 16)
                | (composer.class_(currentFloatValues) ? 256 : 128) | (composer.break_(settingsCounter) ? 2048 : 1024);
        int i3 = (composer.catch_(isClean) ? 16384 : 8192) | i2;
        if (composer.j(i3 & 1, (i3 & 9363) != 9362)) {
            DrtqSettingsTab instance = DrtqSettingsTab.INSTANCE;
            // An axis is kept when at least one of its rateMaxParams is a key in parameterValues.
            // Axes with an empty rateMaxParams list are skipped. availableAxes keeps the order of
            // DrtqSettingsTab.axes.
            Iterable axes = DrtqSettingsTab.axes;
            ArrayList availableAxes = new ArrayList<>();
            for (Object element : axes) {
                List rateMaxParams = ((DrtqFeelAxis) element).rateMaxParams;
                if (rateMaxParams.isEmpty()) {
                    continue;
                }
                Iterator it2 = rateMaxParams.iterator();
                while (it2.hasNext()) {
                    if (parameterValues.containsKey((String) it2.next())) {
                        availableAxes.add(element);
                        break;
                    }
                }
            }
            // With no usable axis, each SettingParameter in list becomes a plain row. The function
            // registers restart variant 0 and returns before any chart, preset or slider is built.
            if (availableAxes.isEmpty()) {
                composer.t(-1046240472);
                Iterator it4 = list.iterator();
                while (it4.hasNext()) {
                    SettingsScreens.parameterRow((SettingParameter) it4.next(), parameterValues, currentFloatValues, settingsCounter, isClean, composer, i3 & 65520);
                }
                composer.public_(false);
                w0.p1_2 endRestartGroup2 = composer.throws_();
                if (endRestartGroup2 != null) {
                    endRestartGroup2.case_ = new RcSettingsListContent(list, parameterValues, currentFloatValues, settingsCounter, isClean, i, 0);
                    return;
                }
                return;
            }
            composer.t(-1046147255);
            composer.public_(false);
            Object objRememberedValue = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // The selected axis is created once, starting at the first available axis.
            if (objRememberedValue == empty) {
                objRememberedValue = w0.j_2.static_(qa.f_2.z(availableAxes));
                composer.C(objRememberedValue);
            }
            w0.v0_2 mutableState = (w0.v0_2) objRememberedValue;
            // If the remembered axis is no longer available, for example because its keys left
            // parameterValues, the selection is reset to the first available axis.
            if (!availableAxes.contains((DrtqFeelAxis) mutableState.getValue())) {
                mutableState.setValue((DrtqFeelAxis) qa.f_2.z(availableAxes));
            }
            Object objRememberedValue2 = composer.g();
            // The details section starts collapsed. This flag is read by the expand icon and the
            // detail rows at the end.
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = w0.j_2.static_(Boolean.FALSE);
                composer.C(objRememberedValue2);
            }
            w0.v0_2 mutableState2 = (w0.v0_2) objRememberedValue2;
            u2.k0_2 textStyling2 = TextStyles.overlineStyle;
            // Finds the selected axis's first rate-max key that exists in parameterValues. The
            // filter above guarantees one exists. If none matched, the error call runs and the
            // function returns without closing its groups.
            Iterator it5 = ((DrtqFeelAxis) mutableState.getValue()).rateMaxParams.iterator();
            String primMaxOrdinal;
            do {
                if (!it5.hasNext()) {
                    j7.p_2.switch_("Collection contains no element matching the predicate.");
                    return;
                }
                primMaxOrdinal = (String) it5.next();
            } while (!parameterValues.containsKey(primMaxOrdinal));
            w0.s2_2 axisState = mutableState;
            // The draft curve is shown only when some parameter of the axis has an RC mapping
            List rateMaxParams = ((DrtqFeelAxis) axisState.getValue()).rateMaxParams;
            boolean anyMapped = false;
            if (!rateMaxParams.isEmpty()) {
                Iterator it6 = rateMaxParams.iterator();
                while (it6.hasNext()) {
                    if (settingsCounter.containsKey2((String) it6.next())) {
                        anyMapped = true;
                        break;
                    }
                }
            }
            // If no rate-max key is mapped, the check falls back to whether settingsCounter's
            // values contain the axis's expo key, its super-expo key or the shared deadzone key
            // DRT_STK_DZ.
            if (!anyMapped) {
                anyMapped = settingsCounter.getValues().containsKey(((DrtqFeelAxis) axisState.getValue()).expoParam)
                        || settingsCounter.getValues().containsKey(((DrtqFeelAxis) axisState.getValue()).superExpoParam)
                        || settingsCounter.getValues().containsKey("DRT_STK_DZ");
            }
            // Both curves read the rate maximum from the same key, primMaxOrdinal. The draft curve
            // reads from currentFloatValues, and only when anyMapped is true.
            AcroCurve rateCurve = acroCurveFor(parameterValues, (DrtqFeelAxis) axisState.getValue(), primMaxOrdinal);
            AcroCurve draftCurve = anyMapped ? acroCurveFor(currentFloatValues, (DrtqFeelAxis) axisState.getValue(), primMaxOrdinal) : null;
            // The chart scale is the larger of the two rate maxima. For example, applied 600 and
            // draft 720 give 720. Without a draft, the draft side counts as 0, so the applied rate
            // is used.
            float var16m = Math.max(rateCurve.rateMax, draftCurve != null ? draftCurve.rateMax : 0.0f);
            long currentCurve = r1.n_2.try_(0.9f, ThemeColors.primary);
            k1.h_2 modifierWidth = k1.h_2.for_;

            // Header row: title and legend
            k1.k_2 modifierWithSize = s.o1_2.goto_(modifierWidth, 1.0f);
            s.k1_2 rowMeasure = s.j1_2.for_(s.ne.for_, alignmentCenter, composer, 48);
            int changedKey = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 modifier = k1.l_2.try_(modifierWithSize, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            // The same node-setup sequence is repeated for every row and column below: create or
            // reuse the node, then set measure, locals, key hash and modifier. Each such node is
            // closed by a later composer.public_(true).
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowMeasure, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, changedKey, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, modifier, composer);
            fb.l_2.new_(ju.o_2.d(R.string.drtq_curve_title, composer), null, ThemeColors.textMuted, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, TextStyles.captionStyle, composer, 384, 12582912, 131066);
            fb.l_2.new_(l0.ba_2.super_(modifierWidth, 8, composer, R.string.drtq_curve_legend_current, composer), null, currentCurve, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, textStyling2, composer, 384, 12582912, 131066);
            // The draft legend entry is added only when a draft curve exists. Each branch opens
            // and closes its own keyed group, so the group structure stays distinct when the
            // branch changes.
            if (draftCurve != null) {
                composer.t(334243586);
                fb.l_2.new_(l0.ba_2.super_(modifierWidth, 6, composer, R.string.drtq_curve_legend_draft, composer), null, ThemeColors.secondary, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0,
                        u2.k0_2.for_(textStyling2, 0L, 0L, y2.n_2.final_, null, 0L, null, null, 0L, null, 16777211), composer, 384,
                        0, 131066);
                composer.public_(false);
            } else {
                composer.t(334492485);
                composer.public_(false);
            }
            double weight = 1.0f;
            if (!(weight > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            // A spacer with weight 1 sits between the legend and the axis buttons in the header
            // row.
            s.o_2.this_(new s.w0_2(1.0f, true), composer);

            // One selector button per available axis
            composer.t(980623375);
            // One button is drawn per available axis. It is marked active when it equals the
            // selected axis. Its click action receives the axis and the selection state, and is
            // rebuilt only when that axis object changes.
            int size = availableAxes.size();
            int i5 = 0;
            while (i5 < size) {
                DrtqFeelAxis parent2 = (DrtqFeelAxis) availableAxes.get(i5);
                i5++;
                String stringResource = SettingsScreens.resolveStringResource(parent2.labelKey, composer, 0);
                boolean active = parent2.equals((DrtqFeelAxis) axisState.getValue());
                float horizontalPadding = 12;
                float verticalPadding = 6;
                s.f1_2 contentPadding = new s.f1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                k1.k_2 modifier2 = s.o_2.abstract_(modifierWidth, verticalPadding, 0.0f, 0.0f, 0.0f, 14);
                boolean invalid = composer.class_(parent2);
                Object it8 = composer.g();
                if (invalid || it8 == empty) {
                    it8 = new ActionDispatcher(19, parent2, axisState);
                    composer.C(it8);
                }
                AlertComposables.PrimaryButton((db.l_2) it8, stringResource, modifier2, false, active, false, null, 0.0f, contentPadding, composer, 100663680, 232);
            }
            composer.public_(false);
            // This closes the header row opened before the title text.
            composer.public_(true);

            // Chart row: rate labels column and curve chart
            String var16mFmt = ComposeUtilsKt.toFixedString(var16m, 0);
            k1.k_2 chartRowLayout = s.o1_2.goto_(modifierWidth, 1.0f);
            s.i0_2 top = s.ne.for_;
            k1.a_2 topAlignment = k1.v_2.while_;
            s.k1_2 rowMeasure2 = s.j1_2.for_(top, topAlignment, composer, 0);
            int changedKey2 = Long.hashCode(composer.i);
            e1.d_2 localMap2 = composer.throw_();
            k1.k_2 modifier3 = k1.l_2.try_(chartRowLayout, composer);
            j2.ba_2 nodeFactory2 = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory2);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasure = j2.ja_2.goto_;
            w0.j_2.private_(setMeasure, rowMeasure2, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap2, composer);
            Integer boxedKey = changedKey2;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKey, setKeyHash);
            j2.e_2 nodeUpdate = j2.ja_2.break_;
            w0.j_2.extends_(composer, nodeUpdate);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, modifier3, composer);
            float for5 = LABEL_GAP_DP;
            k1.k_2 labelLayout = s.o1_2.static_(modifierWidth, for5);
            float for6 = CHART_SIZE_DP;
            k1.k_2 labelLayout2 = s.o1_2.break_(labelLayout, for6);
            k1.ne startAlignment = k1.v_2.static_;
            s.q_2 columnMeasure = s.n_2.for_(s.ne.goto_, startAlignment, composer, 54);
            int changedKey3 = Long.hashCode(composer.i);
            e1.d_2 localMap3 = composer.throw_();
            k1.k_2 modifier4 = k1.l_2.try_(labelLayout2, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory2);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasure, columnMeasure, composer);
            w0.j_2.private_(setLocalMap, localMap3, composer);
            l0.ba_2.switch_(changedKey3, composer, setKeyHash, composer, nodeUpdate);
            w0.j_2.private_(setModifier, modifier4, composer);
            // For example, a scale of 720 gives the column "+720 deg/s", "0" and "-720 deg/s" from
            // top to bottom.
            String maxLabel = "+" + var16mFmt + " deg/s";
            long mutedColor = ThemeColors.textMuted;
            fb.l_2.new_(maxLabel, null, mutedColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyling2, composer, 384, 12582912,
                    131066);
            fb.l_2.new_("0", null, mutedColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyling2, composer, 390, 12582912,
                    131066);
            fb.l_2.new_(l0.ba_2.const_("-", var16mFmt, " deg/s"), null, mutedColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    textStyling2, composer, 384, 12582912, 131066);
            composer.public_(true);
            // This 6-unit spacing separates the label column from the chart. It is reused as the
            // preset buttons' vertical padding and in chartStart.
            float spacing = 6;
            s.o_2.this_(s.o1_2.static_(modifierWidth, spacing), composer);

            // Live stick position from the RC channel mapped to the selected axis
            DrtqFeelAxis selectedAxis = (DrtqFeelAxis) axisState.getValue();
            composer.t(9342525);
            MavlinkStore store = MavlinkStore.INSTANCE;
            w0.s2_2 rcChannels = store.getRcChannels();
            w0.s2_2 rcChannelCount = store.getRcChannelCount();
            // The axis's RC channel parameter is read from currentFloatValues and converted to an
            // int. Only channels 1 to 18 are accepted, so 0 or 19 leave stickInput null and no
            // live stick position is drawn.
            Float channelValue = currentFloatValues.get(selectedAxis.rcChannelParam);
            Float stickInput;
            if (channelValue != null) {
                int channel = fb.l_2.abstract_(channelValue);
                Integer channelNumber = channel;
                if (1 > channel || channel >= 19) {
                    channelNumber = null;
                }
                if (channelNumber != null) {
                    // The raw value is read from the live channel array and channel count in
                    // MavlinkStore, with isClean passed along. It is then mapped through the
                    // current parameter values.
                    stickInput = RcChannelMappings.INSTANCE.mapChannelValue(currentFloatValues, channelNumber,
                            RcParamMappings.readRcValue((int[]) rcChannels.getValue(), ((Number) rcChannelCount.getValue()).intValue(),
                                    channelNumber, isClean), false);
                    // Every branch calls composer.public_(false), so the group opened at 9342525
                    // is closed on each path.
                    composer.public_(false);
                } else {
                    composer.public_(false);
                    stickInput = null;
                }
            } else {
                composer.public_(false);
                stickInput = null;
            }
            long draftColor = ThemeColors.secondary;
            long neutralColor = r1.n_2.case_;
            // The grid and fill colours are derived from the same neutral colour with factors 0.18
            // and 0.07.
            long gridColor = r1.n_2.try_(0.18f, neutralColor);
            long fillColor = r1.n_2.try_(0.07f, neutralColor);
            s.m1_2 rowScope = s.m1_2.for_;
            // The chart receives both curves, the stick position and the shared scale, so curves
            // and labels use the same range. Its width comes from a weight of 1 in the row, and it
            // uses CHART_SIZE_DP and PADDING_DP.
            ComposeUtilsKt.drawComposableContent(rateCurve, currentCurve, gridColor, fillColor,
                    s.o_2.package_(s.o1_2.break_(rowScope.new_(modifierWidth, 1.0f, true), for6), 0.0f, PADDING_DP, 1), draftCurve,
                    draftColor, stickInput, draftColor, var16m, composer, 102239664);
            composer.public_(true);

            // Stick axis labels under the chart
            k1.k_2 stickRowLayout = s.o1_2.goto_(modifierWidth, 1.0f);
            // This equals the label column width plus the spacer, so the stick labels start at the
            // chart's left edge.
            float chartStart = for5 + spacing;
            k1.k_2 stickRowLayout2 = s.o_2.abstract_(stickRowLayout, chartStart, 0.0f, 0.0f, 0.0f, 14);
            s.k1_2 rowMeasure3 = s.j1_2.for_(top, topAlignment, composer, 0);
            int changedKey4 = Long.hashCode(composer.i);
            e1.d_2 localMap4 = composer.throw_();
            k1.k_2 modifier5 = k1.l_2.try_(stickRowLayout2, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory2);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasure, rowMeasure3, composer);
            w0.j_2.private_(setLocalMap, localMap4, composer);
            l0.ba_2.switch_(changedKey4, composer, setKeyHash, composer, nodeUpdate);
            w0.j_2.private_(setModifier, modifier5, composer);
            // Three labels mark stick positions -1, 0 and +1 under the chart. Each takes an equal
            // weight of the row.
            fb.l_2.new_(l0.ba_2.abstract_(ju.o_2.d(R.string.drtq_curve_stick, composer), " -1"),
                    rowScope.new_(modifierWidth, 1.0f, true), mutedColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyling2, composer,
                    384, 12582912, 131064);
            fb.l_2.new_("0", rowScope.new_(modifierWidth, 1.0f, true), mutedColor, 0L, null, null, 0L, new f3.c_2(3), 0L, 0, false, 0,
                    0, textStyling2, composer, 390, 12582912, 130040);
            fb.l_2.new_("+1", rowScope.new_(modifierWidth, 1.0f, true), mutedColor, 0L, null, null, 0L, new f3.c_2(6), 0L, 0, false,
                    0, 0, textStyling2, composer, 390, 12582912, 130040);
            composer.public_(true);

            // Readout of the draft rates at the sample stick positions
            DrtqFeelAxis readoutAxis = (DrtqFeelAxis) axisState.getValue();
            Iterable sampleSticks = AcroCurves.sampleSticks;
            // The readout uses the first rate-max key found in currentFloatValues. That key can
            // differ from primMaxOrdinal, which was chosen by its presence in parameterValues.
            // Missing expo, super-expo or deadzone values count as 0.
            Iterator it7 = readoutAxis.rateMaxParams.iterator();
            Float rateMaxValue;
            do {
                if (!it7.hasNext()) {
                    rateMaxValue = null;
                    break;
                }
                rateMaxValue = currentFloatValues.get((String) it7.next());
            } while (rateMaxValue == null);
            float rateMax = rateMaxValue != null ? rateMaxValue.floatValue() : 0.0f;
            Float expoValue = currentFloatValues.get(readoutAxis.expoParam);
            float expo = expoValue != null ? expoValue.floatValue() : 0.0f;
            Float superExpoValue = currentFloatValues.get(readoutAxis.superExpoParam);
            float superExpo = superExpoValue != null ? superExpoValue.floatValue() : 0.0f;
            Float deadzoneValue = currentFloatValues.get("DRT_STK_DZ");
            float deadzone = deadzoneValue != null ? deadzoneValue.floatValue() : 0.0f;
            // One rate is computed per sample stick position with AcroCurves.rateAt. Each rate is
            // formatted with 0 decimals plus " deg/s".
            ArrayList rates = new ArrayList<>(qa.g_2.m(sampleSticks, 10));
            for (Number number : (Iterable<Number>) sampleSticks) {
                rates.add(Float.valueOf(AcroCurves.rateAt(number.floatValue(), rateMax, expo, superExpo, deadzone)));
            }
            ArrayList rateLabels = new ArrayList<>(qa.g_2.m(rates, 10));
            int size1 = rates.size();
            int i6 = 0;
            while (i6 < size1) {
                Object rate = rates.get(i6);
                i6++;
                rateLabels.add(ComposeUtilsKt.toFixedString(((Number) rate).floatValue(), 0) + " deg/s");
            }
            // Only the first three labels fill the readout string. sampleSticks must therefore
            // have at least three entries, or get(2) throws.
            String readout = ju.o_2.e(R.string.drtq_readout, new Object[]{rateLabels.get(0), rateLabels.get(1), rateLabels.get(2)}, composer);
            long mutedColor2 = ThemeColors.textMuted;
            u2.k0_2 captionStyle = TextStyles.captionStyle;
            fb.l_2.new_(readout, s.o_2.abstract_(modifierWidth, chartStart, 0.0f, 0.0f, 0.0f, 14), mutedColor2, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, captionStyle, composer, 432, 12582912, 131064);

            // Preset row
            k1.k_2 presetRowLayout = s.o1_2.goto_(modifierWidth, 1.0f);
            s.k1_2 rowMeasure4 = s.j1_2.for_(s.ne.for_, alignmentCenter, composer, 48);
            int changedKey5 = Long.hashCode(composer.i);
            e1.d_2 localMap5 = composer.throw_();
            k1.k_2 modifier6 = k1.l_2.try_(presetRowLayout, composer);
            j2.ba_2 nodeFactory3 = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory3);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowMeasure4, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap5, composer);
            w0.j_2.import_(composer, changedKey5, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, modifier6, composer);
            fb.l_2.new_(ju.o_2.d(R.string.drtq_preset_label, composer), null, mutedColor2, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, captionStyle, composer, 384, 12582912, 131066);
            composer.t(-1160020835);
            // Each preset compares only the values whose keys exist in currentFloatValues. Keys
            // the vehicle lacks are ignored.
            for (DrtqPreset preset : (List<DrtqPreset>) DrtqPresets.presets) {
                String presetLabel = SettingsScreens.resolveStringResource(preset.labelKey, composer, 0);
                Object presetValues = preset.values;
                LinkedHashMap applicableValues = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) presetValues).entrySet()) {
                    if (currentFloatValues.containsKey((String) entry.getKey())) {
                        applicableValues.put(entry.getKey(), entry.getValue());
                    }
                }
                // A preset is active when every applicable value matches the current value
                boolean presetActive = false;
                // A preset with no applicable values is never marked active. Otherwise every
                // applicable value must lie within 0.0001 of the current one. For example, preset
                // 0.5 against current 0.50005 matches, but 0.501 does not.
                if (!applicableValues.isEmpty()) {
                    presetActive = true;
                    for (Map.Entry entry : (Set<Map.Entry>) applicableValues.entrySet()) {
                        String key = (String) entry.getKey();
                        float presetValue = ((Number) entry.getValue()).floatValue();
                        Float current = currentFloatValues.get(key);
                        if (!(current != null && Math.abs(current.floatValue() - presetValue) < 0.0001f)) {
                            presetActive = false;
                            break;
                        }
                    }
                }
                float horizontalPadding = 12;
                s.f1_2 presetPadding = new s.f1_2(horizontalPadding, spacing, horizontalPadding, spacing);
                k1.k_2 presetModifier = s.o_2.abstract_(modifierWidth, spacing, 0.0f, 0.0f, 0.0f, 14);
                // (i3 & 7168) == 2048 tests whether settingsCounter's flag group reports a change.
                // That, or a new preset or parameterValues, rebuilds the apply action.
                boolean presetChanged = composer.class_(preset) | composer.class_(parameterValues) | (i3 & 7168) == 2048;
                Object presetAction = composer.g();
                if (presetChanged || presetAction == empty) {
                    presetAction = new PresetApplyAction(preset, parameterValues, settingsCounter, 15);
                    composer.C(presetAction);
                }
                // isClean is passed as the button's fourth argument. Shifting right by 3 moves its
                // flag bits (8192/16384) to 1024/2048, the slot of that argument.
                AlertComposables.PrimaryButton((db.l_2) presetAction, presetLabel, presetModifier, isClean, presetActive, false, null, 0.0f, presetPadding,
                        composer, 100663680 | i3 >> 3 & 7168, 224);
            }
            composer.public_(false);
            composer.public_(true);

            // Sliders for the selected axis
            Iterable axisRateMaxParams = ((DrtqFeelAxis) axisState.getValue()).rateMaxParams;
            ArrayList availableRateMax = new ArrayList<>();
            for (Object param : axisRateMaxParams) {
                if (parameterValues.containsKey((String) param)) {
                    availableRateMax.add(param);
                }
            }
            DrtqFeelAxis splitAxis = (DrtqFeelAxis) axisState.getValue();
            composer.t(106749866);
            List splitParams = splitAxis.rateMaxParams;
            String splitDescription = null;
            // A split note is made only when the axis has at least two rate-max keys and the first
            // two current values are both present and differ. For example, 600 and 720 give the
            // drtq_axis_split text with "600" and "720".
            if (splitParams.size() >= 2) {
                Float firstRate = currentFloatValues.get(splitParams.get(0));
                if (firstRate != null) {
                    Float secondRate = currentFloatValues.get(splitParams.get(1));
                    if (secondRate != null && firstRate.floatValue() != secondRate.floatValue()) {
                        splitDescription = ju.o_2.e(R.string.drtq_axis_split,
                                new Object[]{ComposeUtilsKt.toFixedString(firstRate.floatValue(), 0), ComposeUtilsKt.toFixedString(secondRate.floatValue(), 0)}, composer);
                    }
                }
            }
            composer.public_(false);
            int shifted = i3 << 3;
            // Shifting left by 3 moves this function's flag groups into renderParameterSlider's
            // slots: parameterValues 32→256, currentFloatValues 256→2048, settingsCounter
            // 2048→16384, isClean 16384→131072. The 48 fills the key slot, so the constant key is
            // not compared. The options slot stays 0, so the slider computes it itself.
            int sliderFlags = shifted & 896 | 48 | shifted & 7168 | 57344 & shifted | shifted & 458752;
            renderParameterSlider(availableRateMax, "drtq_slider_rate_max", parameterValues, currentFloatValues, settingsCounter, isClean, splitDescription, composer, sliderFlags, 0);
            String expoParam = ((DrtqFeelAxis) axisState.getValue()).expoParam;
            // null is passed when the expo key is absent from parameterValues. i2 = 64 marks the
            // description as omitted, so no split note is shown for expo or super expo.
            renderParameterSlider(j9.l_2.transient_(!parameterValues.containsKey(expoParam) ? null : expoParam), "drtq_slider_expo", parameterValues, currentFloatValues,
                    settingsCounter, isClean, null, composer, sliderFlags, 64);
            String superExpoParam = ((DrtqFeelAxis) axisState.getValue()).superExpoParam;
            renderParameterSlider(j9.l_2.transient_(!parameterValues.containsKey(superExpoParam) ? null : superExpoParam), "drtq_slider_superexpo", parameterValues,
                    currentFloatValues, settingsCounter, isClean, null, composer, sliderFlags, 64);

            // Expandable details section
            ArrayList detailParameters = DrtqSettingsTab.detailParameters;
            ArrayList visibleDetails = new ArrayList<>();
            int size2 = detailParameters.size();
            int i9 = 0;
            while (i9 < size2) {
                Object parameter = detailParameters.get(i9);
                i9++;
                if (parameterValues.containsKey(((SettingParameter) parameter).key)) {
                    visibleDetails.add(parameter);
                }
            }
            if (visibleDetails.isEmpty()) {
                w0.p1_2 endRestartGroup3 = composer.throws_();
                if (endRestartGroup3 != null) {
                    endRestartGroup3.else_(new RcSettingsListContent(list, parameterValues, currentFloatValues, settingsCounter, isClean, i, 1));
                    return;
                }
                return;
            }
            k1.k_2 headerLayout = s.o1_2.this_(modifierWidth);
            Object toggle = composer.g();
            if (toggle == empty) {
                // Built once, this action flips the expanded flag when the header row is clicked.
                toggle = new ToggleAction(mutableState2, 5);
                composer.C(toggle);
            }
            k1.k_2 headerLayout2 = s.o_2.package_(m.h_2.super_(null, (db.l_2) toggle, false, headerLayout, 15), 0.0f, spacing, 1);
            s.k1_2 rowMeasure5 = s.j1_2.for_(s.ne.for_, alignmentCenter, composer, 48);
            int changedKey6 = Long.hashCode(w0.j_2.throw_(composer));
            e1.d_2 localMap6 = composer.abstract_();
            k1.k_2 modifier7 = k1.l_2.try_(headerLayout2, composer);
            j2.ba_2 nodeFactory4 = l0.ba_2.goto_(j2.ne.for_, composer);
            if (composer.interface_()) {
                composer.super_(nodeFactory4);
            } else {
                composer.F();
            }
            l0.ba_2.package_(composer, l0.ba_2.break_(composer, rowMeasure5, composer, localMap6, changedKey6), composer, composer, modifier7);
            String detailsTitle = ju.o_2.d(R.string.drtq_details, composer);
            long detailsColor = ThemeColors.primaryColor();
            u2.k0_2 detailsStyle = TextStyles.sectionTitleStyle();
            fb.l_2.new_(detailsTitle, null, detailsColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, detailsStyle, composer, 384, 12582912, 131066);
            if (!(weight > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            s.o_2.this_(new s.w0_2(1.0f, true), composer);
            x1.ba_2 expandIcon = ComposeUtilsKt.getGetExpandMoreIcon();
            long iconTint = ThemeColors.textMutedColor();
            // The expand icon is rotated 180 degrees while the section is expanded and 0 degrees
            // while it is collapsed.
            t0.u1_2.new_(expandIcon, null,
                    o1.ja_2.break_(s.o1_2.import_(modifierWidth, 20),
                            ((Boolean) mutableState2.getValue()).booleanValue() ? 180.0f : 0.0f), iconTint, composer, 3120, 0);
            composer.static_();
            // Detail rows are added only while expanded. They use the same i3 & 65520 flags as the
            // fallback rows, which drops the lowest four bits.
            if ((Boolean) mutableState2.getValue()) {
                composer.t(-1039904847);
                int size3 = visibleDetails.size();
                int i10 = 0;
                while (i10 < size3) {
                    Object parameter = visibleDetails.get(i10);
                    i10++;
                    SettingsScreens.parameterRow((SettingParameter) parameter, parameterValues, currentFloatValues, settingsCounter, isClean, composer, i3 & 65520);
                }
                composer.switch_();
            } else {
                composer.t(-1039820279);
                composer.switch_();
            }
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // Variant 2 marks the end reached after the details section, or the skipped case when
            // nothing was recomposed.
            endRestartGroup.else_(new RcSettingsListContent(list, parameterValues, currentFloatValues, settingsCounter, isClean, i, 2));
        }
    }

    /**
     * Builds a curve from one value map in the order rate max, expo, super expo, deadzone, with
     * any missing key read as 0. For example, only maxPrimaryKey = 600 gives (600, 0, 0, 0). The
     * deadzone key DRT_STK_DZ is the same for every axis.
     */
    public static final AcroCurve acroCurveFor(Map<String, Float> values, DrtqFeelAxis axis, String maxPrimaryKey) {
        return new AcroCurve(
                values.get(maxPrimaryKey) != null ? (float) (Float) values.get(maxPrimaryKey) : 0.0f,
                values.get(axis.expoParam) != null ? (float) (Float) values.get(axis.expoParam) : 0.0f,
                values.get(axis.superExpoParam) != null ? (float) (Float) values.get(axis.superExpoParam) : 0.0f,
                values.get("DRT_STK_DZ") != null ? (float) (Float) values.get("DRT_STK_DZ") : 0.0f
        );
    }
}
