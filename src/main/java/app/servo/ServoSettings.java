/*
 * Static catalogue of the DRTS_ servo parameters and the helpers that read them. Six
 * FeatureSections group the parameter keys and derive their title, label and description resource
 * keys. From these sections the static block builds flat key lists, and paramFields maps keys to
 * ServoField display rules. The static methods work on a map from parameter name to value: they
 * decide visibility, enabled state and range, scale values, normalise and clamp PWM values, and
 * scan NAME_FUNCn entries for the output set to function 460 along with its min and max. Static
 * initialisers run top to bottom, so each list must be declared after the sections it uses.
 */
package app.servo;

import app.channels.ChannelLookup;
import app.collections.CollectionSizes;
import app.collections.CollectionUtil;
import app.collections.CollectionUtils;
import app.collections.MapCapacities;
import app.collections.SetFactory;
import app.lists.Lists;
import app.ordering.OrderHelpers;
import app.rc.Px4RcChannel;
import app.search.MatchGroups;
import app.search.RegexMatch;
import app.search.TextPattern;
import app.settings.FeatureSection;
import app.settings.SettingRow;
import app.strings.StringResources;
import app.tuples.Pair2;
import com.seldetec.drtview.data.parameter.ParameterMetaData;
import com.seldetec.drtview.mavlink.protocol.ValueMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ServoSettings {
    public static final ServoSettings instance = new ServoSettings();
    /**
     * createSection passes a null prefix to descriptionKey, so the && there short-circuits before
     * prefixedParams is read. This matters because prefixedParams is declared further down and is
     * still null while these sections are built.
     */
    public static final FeatureSection linkSection = createSection("link", "DRTS_EN", "DRTS_DIR");
    public static final FeatureSection rcSection = createSection("rc", "DRTS_MODE_IN", "DRTS_MAN_CH", "DRTS_MAN_MODE", "DRTS_DZ", "DRTS_MAN_RATE", "DRTS_RC_TOUT");
    public static final FeatureSection sweepSection = createSection("servo_sweep", "DRTS_SW_EN", "DRTS_SW_CH", "DRTS_SW_T1", "DRTS_SW_T2", "DRTS_SW1_PCT", "DRTS_SW1_RATE", "DRTS_SW2_PCT", "DRTS_SW2_RATE", "DRTS_SW_EASE", "DRTS_SW_ARMED");
    public static final FeatureSection stabSection = createSection("stab", "DRTS_DO_STAB", "DRTS_STAB_CH", "DRTS_STAB_KP", "DRTS_STAB_KFF", "DRTS_STAB_LPF", "DRTS_STAB_SET", "DRTS_ATT_TOUT");
    public static final FeatureSection restSection = createSection("rest", "DRTS_REST", "DRTS_REST_RATE", "DRTS_PA_EN", "DRTS_PA_MARGIN");
    public static final FeatureSection detailSection = createSection("detail", "DRTS_SMOOTH_EN", "DRTS_SMOOTH", "DRTS_SLOW_EN", "DRTS_SLOW_RATE", "DRTS_SLEW");
    /**
     * allSections keeps the declaration order of the six sections; basicSections and
     * advancedSections split the same objects three and three.
     */
    public static final List allSections = Lists.of(new FeatureSection[]{linkSection, rcSection, sweepSection, stabSection, restSection, detailSection});
    public static final List basicSections = Lists.of(new FeatureSection[]{linkSection, rcSection, restSection});
    public static final List advancedSections = Lists.of(new FeatureSection[]{sweepSection, stabSection, detailSection});
    /**
     * Section ids whose description key takes the page prefix in ServoSection.
     */
    public static final Set specialSectionKeys = SetFactory.setOf(new String[]{rcSection.id, stabSection.id});
    /**
     * Parameters whose description key takes the prefix in descriptionKey; this holds only
     * DRTS_DO_STAB.
     */
    public static final Set prefixedParams = StringResources.setOfOne("DRTS_DO_STAB");
    public static final Set descriptionParams = SetFactory.setOf(new String[]{"DRTS_DIR", "DRTS_DZ", "DRTS_MAN_RATE", "DRTS_RC_TOUT", "DRTS_SW_ARMED", "DRTS_SW_EASE", "DRTS_DO_STAB", "DRTS_STAB_KP", "DRTS_STAB_KFF", "DRTS_STAB_LPF", "DRTS_STAB_SET", "DRTS_ATT_TOUT", "DRTS_REST", "DRTS_REST_RATE", "DRTS_PA_EN", "DRTS_SMOOTH_EN", "DRTS_SMOOTH", "DRTS_SLOW_EN", "DRTS_SLEW"});
    /**
     * Each pair links a sweep percentage parameter to its rate parameter.
     */
    public static final List sweepPercentRatePairs = Lists.of(new Pair2[]{new Pair2("DRTS_SW1_PCT", "DRTS_SW1_RATE"), new Pair2("DRTS_SW2_PCT", "DRTS_SW2_RATE")});
    public static final List sectionParamNames;
    public static final Map paramFields;
    public static final ServoField timeField;
    public static final Set visibleParams;
    public static final TextPattern functionPattern;
    public static final TextPattern pwmPattern;
    public static final TextPattern pwmDisablePattern;
    public static final ArrayList sectionParamList;

    static {
        // Flattens every row key of every section, in section order and then row order; e.g. link
        // contributes DRTS_EN and then DRTS_DIR.
        ArrayList arrayList = new ArrayList();
        Iterator it = allSections.iterator();
        while (it.hasNext()) {
            Iterable rows = ((FeatureSection) it.next()).rows;
            ArrayList keys = new ArrayList(CollectionSizes.sizeOrDefault(rows, 10));
            for (SettingRow row : (Iterable<SettingRow>) rows) {
                keys.add(row.key);
            }
            CollectionUtil.addAll(arrayList, keys);
        }
        ArrayList arrayList2 = new ArrayList();
        // Flattens the pairs into SW1_PCT, SW1_RATE, SW2_PCT, SW2_RATE; distinct drops any repeats
        // before these are appended to the section keys.
        for (Pair2 pair2 : (List<Pair2>) sweepPercentRatePairs) {
            CollectionUtil.addAll(arrayList2, Lists.of(new String[]{(String) pair2.first, (String) pair2.second}));
        }
        sectionParamNames = CollectionUtils.plus(arrayList, (Iterable) CollectionUtils.distinct(arrayList2));
        // The array length must match the 21 assignments below; any slot left unassigned stays
        // null.
        Pair2[] pair2Arr = new Pair2[21];
        Unit unit = Unit.PERCENT;
        // The flag word picks scale and slider: 8 gives scale 100 without a slider, 4 gives scale
        // 1 with a slider, and 12 gives scale 1 without a slider.
        pair2Arr[0] = new Pair2("DRTS_DZ", new ServoField(unit, 0, 8));
        Unit unit2 = Unit.PERCENT_PER_SECOND;
        pair2Arr[1] = new Pair2("DRTS_MAN_RATE", new ServoField(unit2, 0, 4));
        Unit unit3 = Unit.SECONDS;
        pair2Arr[2] = new Pair2("DRTS_RC_TOUT", new ServoField(unit3, 1, 12));
        Unit unit4 = Unit.NONE;
        pair2Arr[3] = new Pair2("DRTS_SW_T1", new ServoField(unit4, 2, 12));
        pair2Arr[4] = new Pair2("DRTS_SW_T2", new ServoField(unit4, 2, 12));
        pair2Arr[5] = new Pair2("DRTS_SW1_PCT", new ServoField(unit, 0, 8));
        pair2Arr[6] = new Pair2("DRTS_SW2_PCT", new ServoField(unit, 0, 8));
        pair2Arr[7] = new Pair2("DRTS_SW1_RATE", new ServoField(unit2, 0, 12));
        pair2Arr[8] = new Pair2("DRTS_SW2_RATE", new ServoField(unit2, 0, 12));
        pair2Arr[9] = new Pair2("DRTS_SW_EASE", new ServoField(unit, 0, 8));
        pair2Arr[10] = new Pair2("DRTS_REST", new ServoField(unit, 0, 4));
        pair2Arr[11] = new Pair2("DRTS_REST_RATE", new ServoField(unit2, 0, 12));
        pair2Arr[12] = new Pair2("DRTS_PA_MARGIN", new ServoField(unit, 0, 12));
        pair2Arr[13] = new Pair2("DRTS_SMOOTH", new ServoField(unit4, 0, 4));
        pair2Arr[14] = new Pair2("DRTS_SLOW_RATE", new ServoField(unit2, 0, 12));
        pair2Arr[15] = new Pair2("DRTS_SLEW", new ServoField(unit2, 0, 12));
        // The only entry built with an explicit scale, 0.017453292, and it has the slider on.
        pair2Arr[16] = new Pair2("DRTS_STAB_KP", new ServoField(Unit.PERCENT_PER_DEGREE, 2, 0.017453292f, true));
        pair2Arr[17] = new Pair2("DRTS_STAB_KFF", new ServoField(unit4, 1, 12));
        pair2Arr[18] = new Pair2("DRTS_STAB_LPF", new ServoField(unit4, 2, 12));
        pair2Arr[19] = new Pair2("DRTS_STAB_SET", new ServoField(unit3, 1, 12));
        pair2Arr[20] = new Pair2("DRTS_ATT_TOUT", new ServoField(unit3, 1, 12));
        paramFields = MapCapacities.mapOf(pair2Arr);
        // Not stored in paramFields; flags 12 give it scale 1 and no slider, with zero decimals.
        timeField = new ServoField(Unit.MICROSECONDS, 0, 12);
        // These keys show only while DRTS_MODE_IN equals 2; see isVisibleInRcMode.
        visibleParams = SetFactory.setOf(new String[]{"DRTS_MAN_CH", "DRTS_DZ", "DRTS_SW_CH", "DRTS_SW_T1", "DRTS_SW_T2", "DRTS_STAB_CH"});
        // Captures the name before _FUNC and the trailing digits, e.g. PWM_AUX_FUNC3 gives PWM_AUX
        // and 3. Because .+ is greedy, A_FUNC1_FUNC2 gives A_FUNC1 and 2.
        functionPattern = new TextPattern("^(.+)_FUNC(\\d+)$");
        // Matches per-output PWM_MAIN or PWM_AUX parameters such as PWM_MAIN_MIN4, plus the two
        // _REV parameters, which carry no number.
        pwmPattern = new TextPattern("^PWM_(MAIN|AUX)_(FUNC|MIN|MAX|DIS|FAIL)\\d+$|^PWM_(MAIN|AUX)_REV$");
        // The DIS and FAIL subset of pwmPattern.
        pwmDisablePattern = new TextPattern("^PWM_(MAIN|AUX)_(DIS|FAIL)\\d+$");
        // Same flattening as the first loop, but the sweep pairs are not appended.
        ArrayList arrayList3 = new ArrayList();
        Iterator it2 = allSections.iterator();
        while (it2.hasNext()) {
            Iterable rows = ((FeatureSection) it2.next()).rows;
            ArrayList keys = new ArrayList(CollectionSizes.sizeOrDefault(rows, 10));
            for (SettingRow row : (Iterable<SettingRow>) rows) {
                keys.add(row.key);
            }
            CollectionUtil.addAll(arrayList3, keys);
        }
        sectionParamList = arrayList3;
    }

    public ServoSettings() {
    }

    /**
     * Builds a description resource key from the lowercased name. Example: (DRTS_DO_STAB, p) gives
     * p_desc_drts_do_stab, and (DRTS_DZ, p) gives drtservo_desc_drts_dz. A null prefix always
     * gives the drtservo_desc_ form, and a null key throws at getClass.
     */
    public static final String descriptionKey(String key, String prefix) {
        key.getClass();
        if (prefix != null && prefixedParams.contains(key)) {
            String lowerCase = key.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            return prefix + "_desc_" + lowerCase;
        }
        String lowerCase2 = key.toLowerCase(Locale.ROOT);
        lowerCase2.getClass();
        return "drtservo_desc_".concat(lowerCase2);
    }

    public static final boolean isLinkParam(String key) {
        key.getClass();
        // True for DRTS_EN, DRTS_DIR and any name matched by pwmPattern.
        return key.equals("DRTS_EN") || key.equals("DRTS_DIR") || pwmPattern.matches(key);
    }

    public static final boolean isEnabled(String key, Map params) {
        Float f = (Float) params.get(key);
        // A missing key counts as 0 and so gives false. Any other value, negatives and NaN
        // included, counts as enabled. Values must be Float or the cast throws.
        return !((f != null ? f.floatValue() : 0.0f) == 0.0f);
    }

    /**
     * Both bounds are inclusive and optional: a value equal to min or max is inside. A null
     * metadata or a null bound never flags a value, and NaN compares false on both checks, so it
     * is never outside.
     */
    public static final boolean isOutsideRange(ParameterMetaData metadata, float value) {
        if (metadata != null) {
            Number min = metadata.getMin();
            if (min != null && value < min.floatValue()) {
                return true;
            }
        }
        if (metadata != null) {
            Number max = metadata.getMax();
            if (max != null && value > max.floatValue()) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isVisibleInRcMode(String key, Map params) {
        key.getClass();
        if (visibleParams.contains(key)) {
            Float f = (Float) params.get("DRTS_MODE_IN");
            // The mode is truncated before the comparison, so 2.9 passes, while a missing mode
            // hides the key.
            return f != null && ((int) f.floatValue()) == 2;
        }
        return false;
    }

    public static final float scaleValue(String key, float value) {
        key.getClass();
        ServoField field = (ServoField) paramFields.get(key);
        // Keys without a field are multiplied by 1; e.g. DRTS_DZ at 0.05 gives 5, while DRTS_SW_T1
        // at 0.25 stays 0.25.
        return value * (field != null ? field.scale : 1.0f);
    }

    public static final Float normalizeChannel(Map params, Integer channel, Float pwm) {
        if (pwm == null) {
            return null;
        }
        ArrayList expoCurve = Px4RcChannel.expoCurve;
        Px4RcChannel rcChannel = ChannelLookup.find(params, channel);
        // When ChannelLookup finds a channel, its own toNormalized mapping is used. Otherwise (pwm
        // - 1500) / 500 is passed through clamp with bounds -1 and 1. For example, 1750 gives 0.5,
        // and 2200 gives 1.4, which clamps to 1.
        return rcChannel != null ? Float.valueOf(rcChannel.toNormalized(pwm.floatValue())) : Float.valueOf(StringResources.clamp((pwm.floatValue() - 1500.0f) / 500.0f, -1.0f, 1.0f));
    }

    public static final Float clampPwm(boolean clampHigh, float pwm, Float limit) {
        // Math.rint rounds ties to even, so 1500.5 becomes 1500, before the result is clamped to
        // 500..2500.
        float clamped = StringResources.clamp((float) Math.rint(pwm), 500.0f, 2500.0f);
        // Reaching the limit gives null: at or above it with clampHigh, at or below it otherwise.
        // Example: 2600 with clampHigh and limit 2400 clamps to 2500 and returns null; with no
        // limit it returns 2500.
        if (limit != null) {
            if (clampHigh) {
                if (clamped >= limit.floatValue()) {
                    return null;
                }
            } else if (clamped <= limit.floatValue()) {
                return null;
            }
        }
        return Float.valueOf(clamped);
    }

    /**
     * Keeps only entries whose key matches functionPattern. Each one becomes a pair of
     * OutputParams (name prefix and output number) with the value truncated to int; e.g.
     * PWM_MAIN_FUNC2 = 460.0 gives (PWM_MAIN, 2) with 460. Values must be Numbers, and a digit
     * group beyond int range makes parseInt throw.
     */
    public static final List collectFunctionParams(Map params) {
        Iterable entries = params.entrySet();
        ArrayList arrayList = new ArrayList();
        Iterator it = entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Sorted by ValueMapper(9), with ties broken by ValueMapper(10);
                // findFunctionOutput takes the first match in this order.
                return CollectionUtils.sortedWith(arrayList, OrderHelpers.compareByAll(new ValueMapper(9), new ValueMapper(10)));
            }
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            float value = ((Number) entry.getValue()).floatValue();
            RegexMatch match = functionPattern.matchWhole(str);
            Pair2 pair2 = null;
            if (match != null) {
                MatchGroups groups = (MatchGroups) match.groups();
                pair2 = new Pair2(new OutputParams((String) groups.get(1), Integer.parseInt((String) ((MatchGroups) match.groups()).get(2))), Integer.valueOf((int) value));
            }
            if (pair2 != null) {
                arrayList.add(pair2);
            }
        }
    }

    /**
     * The title key is drtservo_section_ plus the id. Each parameter becomes a row with lowercased
     * label and description keys, e.g. DRTS_EN gives drtservo_label_drts_en and
     * drtservo_desc_drts_en; both boolean flags are false.
     */
    public static final FeatureSection createSection(String id, String... keys) {
        String titleKey = "drtservo_section_".concat(id);
        int length = keys.length;
        ArrayList arrayList = new ArrayList(length);
        for (String key : keys) {
            String lowerCase = key.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            String labelKey = "drtservo_label_".concat(lowerCase);
            String descKey = descriptionKey(key, null);
            arrayList.add(new SettingRow(key, labelKey, descKey, false, false));
        }
        return new FeatureSection(arrayList, id, titleKey);
    }

    /** Finds the first output whose function value is 460 and reads its limits from the parameters. */
    public static final ServoOutput findFunctionOutput(Map params) {
        Object next;
        Iterator it = collectFunctionParams(params).iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // Values were truncated when collected, so a raw 460.7 also matches here.
            if (((Number) ((Pair2) next).second).intValue() == 460) {
                break;
            }
        }
        Pair2 pair2 = (Pair2) next;
        if (pair2 == null) {
            return null;
        }
        OutputParams outputParams = (OutputParams) pair2.first;
        if (outputParams == null) {
            return null;
        }
        // A missing min or max stays null in the ServoOutput; present values are truncated toward
        // zero.
        Float f = (Float) params.get(outputParams.minName());
        Integer numValueOf = null;
        Integer numValueOf2 = f != null ? Integer.valueOf((int) f.floatValue()) : null;
        Float f2 = (Float) params.get(outputParams.maxName());
        if (f2 != null) {
            numValueOf = Integer.valueOf((int) f2.floatValue());
        }
        return new ServoOutput(outputParams, numValueOf2, numValueOf);
    }
}
