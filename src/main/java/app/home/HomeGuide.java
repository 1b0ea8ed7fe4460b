/*
 * Builds the home guide pages for settings, map, battery, warnings and flight modes from a small
 * set of shared text and row builders, all driven through the composer argument. The four page
 * methods that take a Button2 test it against Button2.NEXA1 to pick strings, colours and
 * sub-sections, while mapGuide has no such switch. Each page opens one column and calls introText,
 * stepItem, titledBlock, styledText, warningItem, batteryStep or modeItem in a fixed top-to-bottom
 * order, with numeric gaps between them. Every method opens with composer.u and a fixed number,
 * folds its arguments into a dirty bit mask, then either emits content or calls composer.m. Every
 * method then hands the object from composer.throws_ a restart object built from its own
 * arguments. The only state kept across calls is the selected index held in modesSection, which is
 * read for the scene panel and the item highlight and handed to an IndexedSelector per item.
 */
package app.home;

import com.seldetec.drtview.R;

import java.util.Iterator;
import java.util.List;

import app.feed.state.IndexedSelector;
import app.feedback2.ContentLambda;
import app.hud.DisplayMode;
import app.hud.HudOverlay;
import app.hud.ModeSelectorKt;
import app.hud.StatusHud;
import app.outline.NodeOutlines;
import app.outline.SpacedStrings;
import app.settings2.QuickSetup;
import app.settings2.VehiclePreset;
import app.ui.components.ContentSlotFactory;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.ui.theme.ThemeShapes;
import app.motor.b3_2;

/**
 * Declares only static members, and nothing in this class creates an instance; both mode lists and
 * every builder method are reached through the class name.
 */
public abstract class HomeGuide {
    /**
     * The eleven entries used when button2 is not NEXA1. rawName is matched against "Position" by
     * modesSection, passed to scenePanel, StatusHud.modeIcon and StatusHud.modeColor, and shown as
     * the small label in modeItem, so renaming an entry changes all of those lookups. "Position"
     * sits at index 4 here, which is where the modesSection selection starts for this list.
     */
    public static final List<GuidedMode> basicModes = j9.l_2.protected_(new GuidedMode[]{
            new GuidedMode("Manual", R.string.home_guide_basic_mode_manual_name, R.string.home_guide_basic_mode_manual_desc),
            new GuidedMode("Stabilized", R.string.home_guide_basic_mode_stabilized_name, R.string.home_guide_basic_mode_stabilized_desc),
            new GuidedMode("Acro", R.string.home_guide_basic_mode_acro_name, R.string.home_guide_basic_mode_acro_desc),
            new GuidedMode("Altitude", R.string.home_guide_mode_altitude_name, R.string.home_guide_basic_mode_altitude_desc),
            new GuidedMode("Position", R.string.home_guide_mode_position_name, R.string.home_guide_basic_mode_position_desc),
            new GuidedMode("Loiter", R.string.home_guide_mode_loiter_name, R.string.home_guide_basic_mode_hold_desc),
            new GuidedMode("Mission", R.string.home_guide_basic_mode_mission_name, R.string.home_guide_basic_mode_mission_desc),
            new GuidedMode("RTL", R.string.home_guide_mode_rtl_name, R.string.home_guide_basic_mode_rtl_desc),
            new GuidedMode("Land", R.string.home_guide_mode_land_name, R.string.home_guide_mode_land_desc),
            new GuidedMode("Takeoff", R.string.home_guide_basic_mode_takeoff_name, R.string.home_guide_basic_mode_takeoff_desc),
            new GuidedMode("Offboard", R.string.home_guide_basic_mode_offboard_name, R.string.home_guide_basic_mode_offboard_desc)});
    /**
     * The five entries used when button2 is NEXA1. "Position" is first, so the modesSection
     * selection starts at index 0. Four entries share their name string with basicModes but point
     * to a different description string, while Land shares both strings.
     */
    public static final List<GuidedMode> advancedModes = j9.l_2.protected_(new GuidedMode[]{
            new GuidedMode("Position", R.string.home_guide_mode_position_name, R.string.home_guide_mode_position_desc),
            new GuidedMode("Altitude", R.string.home_guide_mode_altitude_name, R.string.home_guide_mode_altitude_desc),
            new GuidedMode("Loiter", R.string.home_guide_mode_loiter_name, R.string.home_guide_mode_loiter_desc),
            new GuidedMode("RTL", R.string.home_guide_mode_rtl_name, R.string.home_guide_mode_rtl_desc),
            new GuidedMode("Land", R.string.home_guide_mode_land_name, R.string.home_guide_mode_land_desc)});

    /**
     * Settings page: an intro chosen by isNexa1, a full-width "Position" scene panel, three
     * numbered steps, then presetSection for NEXA1 or basicSettingsGuide for any other button2.
     * The restart object stores button2 and the original changed, not the dirty mask, with tag 0;
     * batteryGuide, warningsGuide and modesSection use the same class with tags 1, 2 and 3.
     */
    public static final void settingsGuide(Button2 button2, w0.i_2 composer, int changed) {
        composer.u(118995106);
        // Adds 4 or 2 to changed, depending on what composer.goto_ returns for the ordinal; with
        // changed 0 the mask is just 4 or 2.
        int dirty = (composer.goto_(button2.ordinal()) ? 4 : 2) | changed;
        // The second argument is false only when the low two bits read exactly 2. For example,
        // changed 0 with goto_ false gives 2, and changed 2 with goto_ true gives 6, whose low
        // bits are also 2. In that case composer.m runs instead of any layout.
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            boolean isNexa1 = button2 == Button2.NEXA1;
            // The same container setup recurs throughout this class. First the policy, a hash of
            // composer.i, the value from composer.throw_ and the modifier passed through
            // k1.l_2.try_ are read. Then composer.w runs, then super_ with the node factory when
            // composer.h_3 is true, or F otherwise. Last come the five w0.j_2 calls that pass
            // policy, locals, key hash and modifier, paired with the j2.ja_2 fields goto_, else_,
            // this_, break_ and case_ in that order.
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 columnModifier = k1.l_2.try_(companion, composer);
            // The result is discarded; the call only dereferences j2.ne.for_, which would throw
            // NullPointerException if it were null.
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, columnModifier, composer);
            // NEXA1 gets the topic intro string and any other button2 gets the basic intro string.
            introText(ju.o_2.d(isNexa1 ? R.string.home_guide_topic_settings_intro
                    : R.string.home_guide_basic_settings_intro, composer), composer, 0);
            s.o_2.this_(s.o1_2.break_(companion, 16), composer);
            // Passes the literal "Position" with true, 438 and 0, whereas modesSection passes the
            // selected mode's rawName with false, 48 and 4.
            HomeScreenKt3.scenePanel("Position", s.o1_2.goto_(companion, 1.0F), true, composer, 438, 0);
            s.o_2.this_(s.o1_2.break_(companion, 18), composer);
            // Opens a group keyed -653363327 that the composer.public_(false) after the loop
            // closes. In this class each composer.t is matched by a public_(false) and each
            // composer.w by a public_(true), and edits need to keep those pairs matched and nested
            // in the same order.
            composer.t(-653363327);
            // Three resource ids, drawn in list order as steps 1, 2 and 3.
            Iterator iterator = j9.l_2.protected_(new Integer[]{R.string.home_guide_settings_step_open,
                    R.string.home_guide_settings_step_vehicle, R.string.home_guide_settings_step_tab}).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int number = index + 1;
                // index starts at 0 and grows by one per item, so this branch is reached only if
                // it wrapped past Integer.MAX_VALUE; throw null then raises a
                // NullPointerException.
                if (index < 0) {
                    j9.l_2.j();
                    throw null;
                }
                // number is index + 1, so the first resource gets the badge "1". The string is
                // resolved here, before the call, and changed is 0.
                stepItem(number, 0, ju.o_2.d(((Number) item).intValue(), composer), composer);
                index = number;
            }
            composer.public_(false);
            // Each branch opens its own group key, -653359413 or -653358613, before its section,
            // and the public_(false) after the if closes whichever one was opened.
            if (isNexa1) {
                composer.t(-653359413);
                presetSection(0, composer);
            } else {
                composer.t(-653358613);
                basicSettingsGuide(0, composer);
            }
            composer.public_(false);
            composer.public_(true);
        } else {
            composer.m();
        }
        // When composer.throws_ returns null nothing is stored; otherwise its case_ receives the
        // restart object.
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ComposerStateInvoker(button2, changed, 0);
        }
    }

    /**
     * Body shown when button2 is not NEXA1: the settings_vehicle_gf_max_ver_dist block first, then
     * the settings_vehicle_cp_dist block with the basic cp body, then a muted note. presetSection
     * shows the same two titles in the opposite order and uses a different cp body string.
     */
    public static final void basicSettingsGuide(int changed, w0.i_2 composer) {
        composer.u(-411670935);
        // There is no argument to compare, so the check uses changed alone; settingsGuide passes
        // 0, which makes the second argument false.
        if (composer.j(changed & 1, changed != 0)) {
            k1.h_2 companion = k1.h_2.for_;
            s.o_2.this_(s.o1_2.break_(companion, 8), composer);
            titledBlock(R.string.settings_vehicle_gf_max_ver_dist, R.string.home_guide_settings_gf_body, composer, 0);
            s.o_2.this_(s.o1_2.break_(companion, 16), composer);
            titledBlock(R.string.settings_vehicle_cp_dist, R.string.home_guide_basic_settings_cp_body, composer, 0);
            // SpacedStrings.afterSpacer receives companion and 18 with the note resource and
            // returns the string. changed 48 makes styledText skip its own colour check, because
            // 48 & 0x30 is nonzero.
            styledText(SpacedStrings.afterSpacer(companion, 18, composer, R.string.home_guide_basic_settings_note, composer),
                    ThemeColors.MUTED_TEXT, composer, 48);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // b3_2 is built with changed and tag 8; presetSection and mapGuide build it with tags
            // 9 and 10.
            restartScope.case_ = new b3_2(changed, 8);
        }
    }

    /**
     * NEXA1 settings body: a title and intro, one row per entry of QuickSetup.presets with its
     * name and two values, then the cp and gf title blocks and a muted note. An empty presets list
     * draws no rows, but the group around the loop and the gaps on either side are still emitted.
     */
    public static final void presetSection(int changed, w0.i_2 composer) {
        composer.u(-108102298);
        if (composer.j(changed & 1, changed != 0)) {
            k1.h_2 companion = k1.h_2.for_;
            String title = SpacedStrings.afterSpacer(companion, 8, composer, R.string.home_guide_settings_preset_title, composer);
            long surfaceText = ThemeColors.SURFACE_TEXT;
            u2.k0_2 bodyStyle = TextStyles.BODY;
            // The title style is TextStyles.BODY derived through u2.k0_2.for_ with y2.n_2.super_.
            // The headings in this class use that same derivation, while stepItem derives its
            // badge digit with y2.n_2.throw_ instead.
            fb.l_2.new_(title, null, surfaceText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer, 384, 0,
                    131066);
            fb.l_2.new_(SpacedStrings.afterSpacer(companion, 4, composer, R.string.home_guide_settings_preset_intro, composer), null,
                    ThemeColors.BODY_TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384, 12582912, 131066);
            s.o_2.this_(s.o1_2.break_(companion, 10), composer);
            composer.t(-807076069);
            // The unchecked cast assumes QuickSetup.presets holds VehiclePreset items; any other
            // element type fails with ClassCastException when the loop variable is assigned.
            for (VehiclePreset preset : (List<VehiclePreset>) QuickSetup.presets) {
                // Each preset row is opened with composer.w and closed by the public_(true) at the
                // end of the loop body, so every iteration yields one complete, balanced row.
                k1.k_2 rowModifier = s.o_2.package_(s.o1_2.goto_(companion, 1.0F), 0.0F, 5, 1);
                s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, k1.v_2.while_, composer, 0);
                int keyHash = Long.hashCode(composer.i);
                e1.d_2 locals = composer.throw_();
                k1.k_2 materializedRow = k1.l_2.try_(rowModifier, composer);
                j2.ne.for_.getClass();
                j2.ba_2 nodeFactory = j2.ja_2.new_;
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeFactory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
                w0.j_2.private_(j2.ja_2.else_, locals, composer);
                w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
                w0.j_2.extends_(composer, j2.ja_2.break_);
                w0.j_2.private_(j2.ja_2.case_, materializedRow, composer);
                String name = ju.o_2.d(preset.nameRes, composer);
                long headingText = ThemeColors.HEADING_TEXT;
                u2.k0_2 presetBodyStyle = TextStyles.BODY;
                u2.k0_2 mediumStyle = u2.k0_2.for_(presetBodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null,
                        16777211);
                // Every row passes the same s.o1_2.static_(companion, 96) for the name, so all
                // preset names get an identical modifier.
                k1.k_2 nameModifier = s.o1_2.static_(companion, 96);
                // The array is filled only after the name text is emitted, which is harmless
                // because nothing reads it before the values call. Slot 0 holds cpDist and slot 1
                // holds gfMaxVerDist, and that order is what ju.o_2.e receives with the preset
                // values resource.
                Object[] formatArgs = new Object[2];
                fb.l_2.new_(name, nameModifier, headingText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, mediumStyle, composer,
                        432, 0, 131064);
                formatArgs[0] = preset.cpDist;
                formatArgs[1] = preset.gfMaxVerDist;
                fb.l_2.new_(ju.o_2.e(R.string.home_guide_settings_preset_values, formatArgs, composer), null,
                        ThemeColors.BODY_TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, presetBodyStyle, composer, 384,
                        12582912, 131066);
                composer.public_(true);
            }
            composer.public_(false);
            s.o_2.this_(s.o1_2.break_(companion, 20), composer);
            // cp comes before gf here, the reverse of basicSettingsGuide; the gf body string is
            // the same in both.
            titledBlock(R.string.settings_vehicle_cp_dist, R.string.home_guide_settings_cp_body, composer, 0);
            s.o_2.this_(s.o1_2.break_(companion, 16), composer);
            titledBlock(R.string.settings_vehicle_gf_max_ver_dist, R.string.home_guide_settings_gf_body, composer, 0);
            styledText(SpacedStrings.afterSpacer(companion, 18, composer, R.string.home_guide_settings_zero_note, composer),
                    ThemeColors.MUTED_TEXT, composer, 48);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new b3_2(changed, 9);
        }
    }

    /**
     * Map page, identical for every vehicle because it takes no Button2. It shows an intro, three
     * numbered steps, then the online, offline and manage title blocks.
     */
    public static final void mapGuide(int changed, w0.i_2 composer) {
        composer.u(172176888);
        if (composer.j(changed & 1, changed != 0)) {
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 columnModifier = k1.l_2.try_(companion, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, columnModifier, composer);
            introText(ju.o_2.d(R.string.home_guide_map_intro, composer), composer, 0);
            s.o_2.this_(s.o1_2.break_(companion, 18), composer);
            composer.t(487678027);
            Iterator iterator = j9.l_2.protected_(new Integer[]{R.string.home_guide_map_step_open,
                    R.string.home_guide_map_step_search, R.string.home_guide_map_step_close}).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int number = index + 1;
                if (index < 0) {
                    j9.l_2.j();
                    throw null;
                }
                stepItem(number, 0, ju.o_2.d(((Number) item).intValue(), composer), composer);
                index = number;
            }
            composer.public_(false);
            // The gap here is only 6 because stepItem already ends every step with a 14 gap of its
            // own.
            s.o_2.this_(s.o1_2.break_(companion, 6), composer);
            titledBlock(R.string.home_guide_map_online_title, R.string.home_guide_map_online_body, composer, 0);
            // blockGap is shared by both gaps below so the offline and manage blocks sit at equal
            // distances.
            float blockGap = 14;
            s.o_2.this_(s.o1_2.break_(companion, blockGap), composer);
            titledBlock(R.string.home_guide_map_offline_title, R.string.home_guide_map_offline_body, composer, 0);
            s.o_2.this_(s.o1_2.break_(companion, blockGap), composer);
            titledBlock(R.string.home_guide_map_manage_title, R.string.home_guide_map_manage_body, composer, 0);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new b3_2(changed, 10);
        }
    }

    /**
     * Battery page: an intro, a muted armed-only note, five batteryStep rows at percents 75, 38,
     * 28, 18 and 12, a firmware note chosen by isNexa1, then recovery text in ERROR_TEXT and a
     * CAPTION note in LINK_TEXT. Only the firmware note's string and colour differ between NEXA1
     * and other vehicles.
     */
    public static final void batteryGuide(Button2 button2, w0.i_2 composer, int changed) {
        composer.u(-530136443);
        // Same dirty rule as settingsGuide with the operands swapped; the result is identical
        // because | is commutative.
        int dirty = changed | (composer.goto_(button2.ordinal()) ? 4 : 2);
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            boolean isNexa1 = button2 == Button2.NEXA1;
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 columnModifier = k1.l_2.try_(companion, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, columnModifier, composer);
            introText(ju.o_2.d(R.string.home_guide_topic_battery_intro, composer), composer, 0);
            String armedOnly = SpacedStrings.afterSpacer(companion, 16, composer, R.string.home_guide_battery_armed_only, composer);
            long mutedText = ThemeColors.MUTED_TEXT;
            styledText(armedOnly, mutedText, composer, 48);
            float sectionGap = 18;
            s.o_2.this_(s.o1_2.break_(companion, sectionGap), composer);
            // The first four steps pass 0L for the colour with defaults 8 and changed 6, so
            // batteryStep swaps in HEADING_TEXT. Each percent goes to HudOverlay.batteryIconRes to
            // choose that row's icon and is not shown as text.
            batteryStep(75, R.string.home_guide_battery_precheck_when, R.string.home_guide_battery_precheck_do, 0L, composer, 6, 8);
            batteryStep(38, R.string.home_guide_battery_40_when, R.string.home_guide_battery_40_do, 0L, composer, 6, 8);
            batteryStep(28, R.string.home_guide_battery_30_when, R.string.home_guide_battery_30_do, 0L, composer, 6, 8);
            batteryStep(18, R.string.home_guide_battery_20_when, R.string.home_guide_battery_20_do, 0L, composer, 6, 8);
            long warningText = ThemeColors.WARNING_TEXT;
            // changed 3078 is 0xC00 plus 6. The 0xC00 bits make batteryStep skip its own colour
            // comparison, and defaults 0 keeps warningText, so only this row gets a
            // warning-coloured label.
            batteryStep(12, R.string.home_guide_battery_15_when, R.string.home_guide_battery_15_do, warningText, composer, 3078, 0);
            s.o_2.this_(s.o1_2.break_(companion, sectionGap), composer);
            // Both the string and the colour follow isNexa1: NEXA1 gets the firmware-land text in
            // warningText, and others get the basic firmware text in mutedText. changed is 0, so
            // styledText compares the colour itself.
            styledText(ju.o_2.d(isNexa1 ? R.string.home_guide_battery_firmware_land
                    : R.string.home_guide_basic_battery_firmware, composer), isNexa1 ? warningText : mutedText, composer, 0);
            fb.l_2.new_(SpacedStrings.afterSpacer(companion, 12, composer, R.string.home_guide_battery_recover, composer), null,
                    ThemeColors.ERROR_TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.BODY, composer, 384,
                    12582912, 131066);
            fb.l_2.new_(SpacedStrings.afterSpacer(companion, 8, composer, R.string.home_guide_battery_note, composer), null,
                    ThemeColors.LINK_TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.CAPTION, composer, 384,
                    12582912, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ComposerStateInvoker(button2, changed, 1);
        }
    }

    /**
     * One battery row: an icon for percent sized 38, a 14 gap, the when text with
     * s.o1_2.static_(companion, 190) in whenColor, then the do text with weight 1.0F in BODY_TEXT.
     * The row is vertically centred via k1.v_2.import_.
     */
    public static final void batteryStep(int percent, int whenRes, int doRes, long whenColor, w0.i_2 composer, int changed,
            int defaults) {
        composer.u(706516208);
        // whenRes contributes 32 or 16 and doRes 256 or 128, each depending on what composer.goto_
        // returns for it.
        int dirty = (composer.goto_(whenRes) ? 32 : 16) | changed | (composer.goto_(doRes) ? 256 : 128);
        // Bit 8 of defaults: no colour was passed for the "when" text.
        int colorDefaulted = defaults & 8;
        if (colorDefaulted != 0) {
            // With no colour passed, the 0xC00 bits are set so the colour is never compared, and
            // the heading colour is swapped in further down.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            // The colour is compared only when the caller left the 0xC00 bits clear, adding 2048
            // or 1024 to dirty.
            dirty |= composer.this_(whenColor) ? 2048 : 1024;
        }
        // 0x493 covers bits 0, 1, 4, 7 and 10, and 1170 is 0x492. Take the batteryGuide case:
        // changed 6, both goto_ false (16 and 128) and the default 0xC00 give dirty 0xC96, and
        // 0xC96 & 0x493 = 0x492, so the second argument is false. If either goto_ returns true or
        // bit 1 is clear, it becomes true.
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            // The swap happens only in this branch, and the restart object gets whatever whenColor
            // holds at that point, together with the unchanged defaults.
            whenColor = colorDefaulted != 0 ? ThemeColors.HEADING_TEXT : whenColor;
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 rowModifier = s.o_2.package_(s.o1_2.goto_(companion, 1.0F), 0.0F, 10, 1);
            k1.a_2 centerVertically = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materializedRow = k1.l_2.try_(rowModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materializedRow, composer);
            w1.o_2 batteryIcon = ju.l_2.volatile_(HudOverlay.batteryIconRes(percent), composer, 0);
            long iconTint = r1.n_2.class_;
            t0.u1_2.for_(batteryIcon, null, s.o1_2.import_(companion, 38), iconTint, composer, 3512, 0);
            s.o_2.this_(s.o1_2.static_(companion, 14), composer);
            String whenText = ju.o_2.d(whenRes, composer);
            u2.k0_2 bodyStyle = TextStyles.BODY;
            u2.k0_2 mediumStyle = u2.k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211);
            // dirty >> 3 & 0x380 moves the colour bits 0xC00 down to 0x180. With dirty 0xC96 this
            // yields 0x180, and | 0x30 makes 0x1B0.
            fb.l_2.new_(whenText, s.o1_2.static_(companion, 190), whenColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    mediumStyle, composer, dirty >> 3 & 0x380 | 0x30, 0, 131064);
            // The do text comes from NodeOutlines.afterSpacer with 16; the other builders in this
            // class use SpacedStrings.afterSpacer with the same argument order.
            String doText = NodeOutlines.afterSpacer(companion, 16, composer, doRes, composer);
            long bodyText = ThemeColors.BODY_TEXT;
            // Both sides are constants and 1.0F > 0.0 holds, so t.l_2.for_ is not called; the
            // check would only fire if the weight literal were set to 0 or less.
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            fb.l_2.new_(doText, new s.w0_2(1.0F, true), bodyText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle,
                    composer, 384, 12582912, 131064);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // VolatileCallAction receives every argument, with whenColor possibly already swapped
            // to HEADING_TEXT.
            restartScope.case_ = new VolatileCallAction(percent, whenRes, doRes, changed, defaults, whenColor);
        }
    }

    /**
     * Warnings page: an intro, then an rc_loss text in warning colour chosen by isNexa1. Next come
     * warning items for rc, for obstacle and weight on NEXA1 only, and for link. The page ends
     * with a status message in ERROR_TEXT, a response text in BODY_TEXT and an after-crash note
     * chosen by isNexa1.
     */
    public static final void warningsGuide(Button2 button2, w0.i_2 composer, int changed) {
        composer.u(1884570422);
        int dirty = changed | (composer.goto_(button2.ordinal()) ? 4 : 2);
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            boolean isNexa1 = button2 == Button2.NEXA1;
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 columnModifier = k1.l_2.try_(companion, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, columnModifier, composer);
            introText(ju.o_2.d(R.string.home_guide_topic_warning_intro, composer), composer, 0);
            float sectionGap = 18;
            s.o_2.this_(s.o1_2.break_(companion, sectionGap), composer);
            String rcLoss = ju.o_2.d(isNexa1 ? R.string.home_guide_failsafe_rc_loss
                    : R.string.home_guide_basic_failsafe_rc_loss, composer);
            long warningText = ThemeColors.WARNING_TEXT;
            styledText(rcLoss, warningText, composer, 48);
            s.o_2.this_(s.o1_2.break_(companion, 22), composer);
            warningItem(R.string.home_guide_warn_rc_title, R.string.home_guide_warn_rc_body, composer, 0);
            // NEXA1 inserts the obstacle and weight items between the rc and link items.
            if (isNexa1) {
                composer.t(1954942935);
                warningItem(R.string.home_guide_warn_obstacle_title, R.string.home_guide_warn_obstacle_body, composer, 0);
                warningItem(R.string.home_guide_warn_weight_title, R.string.home_guide_warn_weight_body, composer, 0);
                composer.public_(false);
            } else {
                // The other branch still opens and closes a group with its own key, so both paths
                // leave the same nesting after the if.
                composer.t(1955280246);
                composer.public_(false);
            }
            warningItem(R.string.home_guide_warn_link_title, R.string.home_guide_warn_link_body, composer, 0);
            String statusMessage = SpacedStrings.afterSpacer(companion, 16, composer, R.string.home_guide_warn_status_message,
                    composer);
            long errorText = ThemeColors.ERROR_TEXT;
            u2.k0_2 bodyStyle = TextStyles.BODY;
            fb.l_2.new_(statusMessage, null, errorText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384,
                    12582912, 131066);
            fb.l_2.new_(SpacedStrings.afterSpacer(companion, 10, composer, R.string.home_guide_warn_respond, composer), null,
                    ThemeColors.BODY_TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384, 12582912,
                    131066);
            s.o_2.this_(s.o1_2.break_(companion, sectionGap), composer);
            // The string follows isNexa1, but both cases use warningText with changed 48.
            styledText(ju.o_2.d(isNexa1 ? R.string.home_guide_warn_after_crash : R.string.home_guide_basic_warn_after_crash,
                    composer), warningText, composer, 48);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ComposerStateInvoker(button2, changed, 2);
        }
    }

    /**
     * One numbered step: a top-aligned row holding a 26-sized badge with ACCENT_TEXT background
     * that shows number, a 16 gap, and the text, followed by a 14 gap after the row. Unlike most
     * helpers here, changed is the second parameter and composer comes last.
     */
    public static final void stepItem(int number, int changed, String text, w0.i_2 composer) {
        composer.u(-1452985275);
        // number adds 4 or 2 and text adds 32 or 16. With changed 0, goto_ false and break_ false
        // give 0x12, which matches 18 and makes the second argument false; break_ true gives 0x22
        // & 0x13 = 0x02, which makes it true.
        int dirty = changed | (composer.goto_(number) ? 4 : 2) | (composer.break_(text) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            k1.a_2 top = k1.v_2.while_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, top, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 rowModifier = k1.l_2.try_(companion, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            // The j2.ja_2 fields are held in locals so the nested badge container below can reuse
            // them.
            j2.ly_2 setPolicy = j2.ja_2.goto_;
            w0.j_2.private_(setPolicy, rowPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, locals, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 keyHashBlock = j2.ja_2.break_;
            w0.j_2.extends_(composer, keyHashBlock);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, rowModifier, composer);
            k1.k_2 badgeModifier = m.h_2.this_(o1.ja_2.new_(s.o1_2.import_(companion, 26), a0.ly_2.for_),
                    ThemeColors.ACCENT_TEXT, r1.w_2.new_);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int badgeKeyHash = Long.hashCode(composer.i);
            e1.d_2 badgeLocals = composer.throw_();
            k1.k_2 materializedBadge = k1.l_2.try_(badgeModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, boxPolicy, composer);
            w0.j_2.private_(setLocals, badgeLocals, composer);
            // For the nested badge, NodeOutlines.setKeyHash takes the badge hash with the same
            // this_ and break_ fields, in place of the separate import_ and extends_ calls used
            // for the outer row.
            NodeOutlines.setKeyHash(badgeKeyHash, composer, setKeyHash, composer, keyHashBlock);
            w0.j_2.private_(setModifier, materializedBadge, composer);
            // String.valueOf gives plain decimal digits, so a tenth step would read "10".
            String numberText = String.valueOf(number);
            long bodyText = ThemeColors.BODY_TEXT;
            fb.l_2.new_(numberText, null, bodyText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(TextStyles.CAPTION, 0L, 0L, y2.n_2.throw_, null, 0L, null, null, 0L, null, 16777211), composer,
                    384, 0, 131066);
            // Closes the badge so the gap and the step text are added to the outer row, not inside
            // the badge.
            composer.public_(true);
            s.o_2.this_(s.o1_2.static_(companion, 16), composer);
            u2.k0_2 bodyStyle = TextStyles.BODY;
            // dirty >> 3 & 0xe moves the text bits 32 or 16 down to 4 or 2, and 0x1B0 is added;
            // with break_ true the call gets 0x1B4.
            fb.l_2.new_(text, s.o_2.abstract_(companion, 0.0F, 3, 0.0F, 0.0F, 13), bodyText, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, bodyStyle, composer, dirty >> 3 & 0xe | 0x1b0, 12582912, 131064);
            composer.public_(true);
            // Every step ends with this 14 gap, so callers list steps back to back without spacers
            // between them.
            s.o_2.this_(s.o1_2.break_(companion, 14), composer);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new MultiStepAction(number, changed, text);
        }
    }

    /**
     * Modes page: uses advancedModes for NEXA1 and basicModes otherwise, and keeps a selected
     * index across calls. It shows the scene panel for the selected mode, a clickable modeItem per
     * entry, and a mode switcher list at the bottom.
     */
    public static final void modesSection(Button2 button2, w0.i_2 composer, int changed) {
        composer.u(-1681601303);
        int dirty = changed | (composer.goto_(button2.ordinal()) ? 4 : 2);
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            boolean isNexa1 = button2 == Button2.NEXA1;
            List<GuidedMode> list = isNexa1 ? advancedModes : basicModes;
            // invalid holds when dirty & 0xe is exactly 4, e.g. changed 0 with goto_ true; the
            // holder is then rebuilt even if one was already stored, resetting the selection to
            // the "Position" entry.
            boolean invalid = (dirty & 0xe) == 4;
            Object remembered = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // A fresh holder is made only when invalid holds or composer.g returns the w0.d_2.for_
            // marker; otherwise the stored holder keeps the current selection.
            if (invalid || remembered == empty) {
                // Start on the "Position" entry, or on the first one when the list has none.
                Iterator<GuidedMode> iterator = list.iterator();
                int positionIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        // -1 marks "not found" and is mapped to 0 below. Worked: basicModes yields
                        // 4 and advancedModes yields 0.
                        positionIndex = -1;
                        break;
                    }
                    if (iterator.next().rawName.equals("Position")) {
                        break;
                    }
                    positionIndex++;
                }
                int initialIndex = positionIndex < 0 ? 0 : positionIndex;
                w0.d1_2 initialState = new w0.d1_2(initialIndex);
                // The new holder is passed to composer.C and also used directly for this call.
                composer.C(initialState);
                remembered = initialState;
            }
            w0.t0_2 selectedState = (w0.t0_2) remembered;
            // One object is read through two types: selectedState serves as a key and as the
            // IndexedSelector target, and selectedIndex supplies the int through break_.
            w0.d1_2 selectedIndex = (w0.d1_2) selectedState;
            // The index is read here for the scene panel, and read again per item in the loop to
            // mark the selected one.
            GuidedMode selectedMode = list.get(selectedIndex.break_());
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 columnModifier = k1.l_2.try_(companion, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, columnModifier, composer);
            introText(ju.o_2.d(R.string.home_guide_topic_modes_intro, composer), composer, 0);
            float largeGap = 16;
            s.o_2.this_(s.o1_2.break_(companion, largeGap), composer);
            // The panel follows the selected mode's rawName, so selecting an item changes the
            // panel as well as the highlight.
            HomeScreenKt3.scenePanel(selectedMode.rawName, s.o1_2.goto_(companion, 1.0F), false, composer, 48, 4);
            float sectionGap = 18;
            s.o_2.this_(s.o1_2.break_(companion, sectionGap), composer);
            // Both string and colour follow isNexa1: the spray warning in WARNING_TEXT for NEXA1,
            // and the first-flight text in MUTED_TEXT otherwise.
            styledText(ju.o_2.d(isNexa1 ? R.string.home_guide_mode_spray_warning
                    : R.string.home_guide_basic_mode_first_flight, composer),
                    isNexa1 ? ThemeColors.WARNING_TEXT : ThemeColors.MUTED_TEXT, composer, 0);
            s.o_2.this_(s.o1_2.break_(companion, sectionGap), composer);
            composer.t(-1305151067);
            Iterator<GuidedMode> modeIterator = list.iterator();
            int index = 0;
            while (modeIterator.hasNext()) {
                Object item = modeIterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    j9.l_2.j();
                    throw null;
                }
                GuidedMode mode = (GuidedMode) item;
                boolean selected = index == selectedIndex.break_();
                // Bitwise | makes both composer calls run every time; with || the goto_ call would
                // be skipped whenever break_ returned true.
                boolean keysChanged = composer.break_(selectedState) | composer.goto_(index);
                Object onClick = composer.g();
                if (keysChanged || onClick == empty) {
                    // One IndexedSelector per index, built with index, selectedState and 1. It is
                    // rebuilt when keysChanged holds or composer.g returns the empty marker, and
                    // otherwise the stored one is reused.
                    onClick = new IndexedSelector(index, selectedState, 1);
                    composer.C(onClick);
                }
                modeItem(mode, selected, (db.l_2) onClick, composer, 0);
                // A 4 gap goes between items but not after the last; each branch opens a group
                // with its own key, so the public_(false) below balances either path.
                if (index != list.size() - 1) {
                    composer.t(-496824444);
                    s.o_2.this_(s.o1_2.break_(companion, 4), composer);
                } else {
                    composer.t(1778339291);
                }
                composer.public_(false);
                index = nextIndex;
            }
            composer.public_(false);
            s.o_2.this_(s.o1_2.break_(companion, sectionGap), composer);
            String switchTitle = ju.o_2.d(R.string.home_guide_mode_switch_title, composer);
            long headingText = ThemeColors.HEADING_TEXT;
            u2.k0_2 bodyStyle = TextStyles.BODY;
            fb.l_2.new_(switchTitle, null, headingText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer, 384, 0,
                    131066);
            s.o_2.this_(s.o1_2.break_(companion, 6), composer);
            fb.l_2.new_(ju.o_2.d(isNexa1 ? R.string.home_guide_mode_switch_how
                    : R.string.home_guide_basic_mode_switch_how, composer), null, ThemeColors.BODY_TEXT, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle, composer, 384, 12582912, 131066);
            s.o_2.this_(s.o1_2.break_(companion, 14), composer);
            // The switcher sits in a full-width ROUNDED box coloured HIGHLIGHT_TEXT, with largeGap
            // 16 passed to s.o_2.package_.
            k1.k_2 switchBoxModifier = s.o_2.package_(m.h_2.this_(o1.ja_2.new_(s.o1_2.goto_(companion, 1.0F),
                    ThemeShapes.ROUNDED), ThemeColors.HIGHLIGHT_TEXT, r1.w_2.new_), 0.0F, largeGap, 1);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int boxKeyHash = Long.hashCode(composer.i);
            e1.d_2 boxLocals = composer.throw_();
            k1.k_2 materializedBox = k1.l_2.try_(switchBoxModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 boxNodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(boxNodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, boxLocals, composer);
            w0.j_2.import_(composer, boxKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materializedBox, composer);
            // NEXA1 shows ModeSelectorKt.simpleModes with SwitchLambda(2), and others show
            // allModes in DisplayMode.GRID with SwitchLambda(3). Each callback is created only
            // when composer.g returns the empty marker, with no key check, unlike the per-item
            // selectors.
            if (isNexa1) {
                composer.t(-560021677);
                List simpleModes = ModeSelectorKt.simpleModes;
                Object onSelect = composer.g();
                if (onSelect == empty) {
                    onSelect = new SwitchLambda(2);
                    composer.C(onSelect);
                }
                ModeSelectorKt.modeList(simpleModes, (db.d_2) onSelect, null, null, null, composer, 48, 28);
                composer.public_(false);
            } else {
                composer.t(-559917579);
                List allModes = ModeSelectorKt.allModes;
                Object onSelect = composer.g();
                if (onSelect == empty) {
                    onSelect = new SwitchLambda(3);
                    composer.C(onSelect);
                }
                ModeSelectorKt.modeList(allModes, (db.d_2) onSelect, null, DisplayMode.GRID, null, composer, 3120, 20);
                composer.public_(false);
            }
            // Closes the switcher box first and then the page column.
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ComposerStateInvoker(button2, changed, 3);
        }
    }

    /**
     * One mode entry: a clickable full-width row whose background is ACCENT_TEXT when selected and
     * r1.n_2.catch_ otherwise. It holds the mode icon and a weighted column with the nameRes
     * heading, the rawName label in LINK_TEXT CAPTION, and the description in ERROR_TEXT.
     */
    public static final void modeItem(GuidedMode mode, boolean selected, db.l_2 onClick, w0.i_2 composer, int changed) {
        composer.u(-2123589533);
        // mode adds 4 or 2, selected adds 32 or 16, and onClick adds 256 or 128. With changed 0
        // and all three calls false, dirty is 0x92, which matches 146, so the second argument is
        // false.
        int dirty = changed | (composer.break_(mode) ? 4 : 2) | (composer.catch_(selected) ? 32 : 16)
                | (composer.class_(onClick) ? 256 : 128);
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            k1.h_2 companion = k1.h_2.for_;
            // onClick goes to m.h_2.super_ together with the background modifier, and selected
            // affects only the colour chosen for that background.
            k1.k_2 clickableModifier = m.h_2.super_(null, onClick, false,
                    m.h_2.this_(o1.ja_2.new_(s.o1_2.goto_(companion, 1.0F), ThemeShapes.ROUNDED),
                            selected ? ThemeColors.ACCENT_TEXT : r1.n_2.catch_, r1.w_2.new_), 15);
            float padding = 12;
            // Padding of 12 is applied on both axes around the clickable background.
            k1.k_2 rowModifier = s.o_2.finally_(clickableModifier, padding, padding);
            k1.a_2 top = k1.v_2.while_;
            s.i0_2 start = s.ne.for_;
            s.k1_2 rowPolicy = s.j1_2.for_(start, top, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materializedRow = k1.l_2.try_(rowModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setPolicy = j2.ja_2.goto_;
            w0.j_2.private_(setPolicy, rowPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, locals, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 keyHashBlock = j2.ja_2.break_;
            w0.j_2.extends_(composer, keyHashBlock);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materializedRow, composer);
            // Both locals are rawName, so the icon, its tint and the small label all come from the
            // same string, while the heading uses the string of nameRes.
            String iconName = mode.rawName;
            String label = mode.rawName;
            x1.ba_2 modeIcon = StatusHud.modeIcon(iconName);
            long iconTint = StatusHud.modeColor(label);
            t0.u1_2.new_(modeIcon, null, s.o1_2.import_(s.o_2.abstract_(companion, 0.0F, 2, 0.0F, 0.0F, 13), 22), iconTint,
                    composer, 432, 0);
            s.o_2.this_(s.o1_2.static_(companion, 16), composer);
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            s.w0_2 weight = new s.w0_2(1.0F, true);
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int columnKeyHash = Long.hashCode(composer.i);
            e1.d_2 columnLocals = composer.throw_();
            // The column's modifier is built from the weight alone, with no padding or size.
            k1.k_2 materializedColumn = k1.l_2.try_(weight, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, columnPolicy, composer);
            w0.j_2.private_(setLocals, columnLocals, composer);
            NodeOutlines.setKeyHash(columnKeyHash, composer, setKeyHash, composer, keyHashBlock);
            w0.j_2.private_(setModifier, materializedColumn, composer);
            s.k1_2 titleRowPolicy = s.j1_2.for_(start, k1.v_2.import_, composer, 48);
            int titleRowKeyHash = Long.hashCode(composer.i);
            e1.d_2 titleRowLocals = composer.throw_();
            // The title row passes companion with no added modifier, and it is centred vertically
            // via k1.v_2.import_.
            k1.k_2 materializedTitleRow = k1.l_2.try_(companion, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, titleRowPolicy, composer);
            w0.j_2.private_(setLocals, titleRowLocals, composer);
            NodeOutlines.setKeyHash(titleRowKeyHash, composer, setKeyHash, composer, keyHashBlock);
            w0.j_2.private_(setModifier, materializedTitleRow, composer);
            String name = ju.o_2.d(mode.nameRes, composer);
            long headingText = ThemeColors.HEADING_TEXT;
            u2.k0_2 bodyStyle = TextStyles.BODY;
            fb.l_2.new_(name, null, headingText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer, 384, 0,
                    131066);
            s.o_2.this_(s.o1_2.static_(companion, 8), composer);
            fb.l_2.new_(label, null, ThemeColors.LINK_TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.CAPTION,
                    composer, 384, 12582912, 131066);
            // This and the next two public_(true) calls close the title row, the column and the
            // outer row, in that order.
            composer.public_(true);
            s.o_2.this_(s.o1_2.break_(companion, 3), composer);
            fb.l_2.new_(ju.o_2.d(mode.descRes, composer), null, ThemeColors.ERROR_TEXT, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, bodyStyle, composer, 384, 12582912, 131066);
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ContentLambda(mode, selected, onClick, changed);
        }
    }

    /**
     * A warning entry: a column modified through s.o_2.abstract_ with 16, a HEADING_TEXT title,
     * and the body in ERROR_TEXT from SpacedStrings.afterSpacer with 3. It shares
     * PointDistanceComparator with titledBlock, with tag 1 here and 0 there.
     */
    public static final void warningItem(int titleRes, int bodyRes, w0.i_2 composer, int changed) {
        composer.u(-1211481465);
        // Same bit layout as titledBlock: 4 or 2 for titleRes, and 32 or 16 for bodyRes.
        int dirty = changed | (composer.goto_(titleRes) ? 4 : 2) | (composer.goto_(bodyRes) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 paddedModifier = s.o_2.abstract_(companion, 0.0F, 0.0F, 0.0F, 16, 7);
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materializedColumn = k1.l_2.try_(paddedModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materializedColumn, composer);
            String title = ju.o_2.d(titleRes, composer);
            long headingText = ThemeColors.HEADING_TEXT;
            u2.k0_2 bodyStyle = TextStyles.BODY;
            fb.l_2.new_(title, null, headingText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer, 384, 0,
                    131066);
            fb.l_2.new_(SpacedStrings.afterSpacer(companion, 3, composer, bodyRes, composer), null, ThemeColors.ERROR_TEXT, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384, 12582912, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new PointDistanceComparator(titleRes, bodyRes, changed, 1);
        }
    }

    /**
     * Full-width ROUNDED box padded with 16 and 14, where both the m.h_2.catch_ call and the text
     * receive color, so the box styling and the text share one colour.
     */
    public static final void styledText(String text, long color, w0.i_2 composer, int changed) {
        composer.u(2108565282);
        int dirty = changed | (composer.break_(text) ? 4 : 2);
        // Callers passing 48 already carry the colour bits, so composer.this_ is skipped; callers
        // passing 0 get 32 or 16 from it.
        if ((changed & 0x30) == 0) {
            dirty |= composer.this_(color) ? 32 : 16;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            k1.k_2 fullWidth = s.o1_2.goto_(k1.h_2.for_, 1.0F);
            a0.e_2 shape = ThemeShapes.ROUNDED;
            k1.k_2 boxModifier = s.o_2.finally_(m.h_2.catch_(o1.ja_2.new_(fullWidth, shape), 1, color, shape), 16, 14);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materializedBox = k1.l_2.try_(boxModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materializedBox, composer);
            // dirty & 0xe keeps the text bits, and dirty << 3 & 0x380 moves the colour bits 0x30
            // up to 0x180; with dirty 0x34 the call gets 0x184.
            fb.l_2.new_(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.BODY, composer,
                    dirty & 0xe | dirty << 3 & 0x380, 12582912, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // ComposerKeyedAction receives the original changed, color and text.
            restartScope.case_ = new ComposerKeyedAction(changed, color, text);
        }
    }

    /**
     * Title in SURFACE_TEXT with the derived heading style, then the body from
     * SpacedStrings.afterSpacer with 4 in BODY_TEXT. The settings bodies and the map page use it
     * for their explanation blocks.
     */
    public static final void titledBlock(int titleRes, int bodyRes, w0.i_2 composer, int changed) {
        composer.u(-2010959053);
        int dirty = changed | (composer.goto_(titleRes) ? 4 : 2) | (composer.goto_(bodyRes) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 columnModifier = k1.l_2.try_(companion, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, columnModifier, composer);
            String title = ju.o_2.d(titleRes, composer);
            long surfaceText = ThemeColors.SURFACE_TEXT;
            u2.k0_2 bodyStyle = TextStyles.BODY;
            fb.l_2.new_(title, null, surfaceText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer, 384, 0,
                    131066);
            fb.l_2.new_(SpacedStrings.afterSpacer(companion, 4, composer, bodyRes, composer), null, ThemeColors.BODY_TEXT, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384, 12582912, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new PointDistanceComparator(titleRes, bodyRes, changed, 0);
        }
    }

    public static final void introText(String text, w0.i_2 composer, int changed) {
        composer.u(-1980109889);
        int dirty = changed | (composer.break_(text) ? 4 : 2);
        // dirty takes 4 or 2 from break_(text), and only the low two bits decide whether the text
        // is emitted.
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            // The text call receives the text bits through dirty & 0xe, plus 0x180.
            fb.l_2.new_(text, null, ThemeColors.BODY_TEXT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.BODY,
                    composer, dirty & 0xe | 0x180, 12582912, 131066);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // ContentSlotFactory is built with text, the original changed and tag 4.
            restartScope.case_ = new ContentSlotFactory(text, changed, 4);
        }
    }
}
