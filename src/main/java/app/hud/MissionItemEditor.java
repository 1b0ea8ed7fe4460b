/*
 * Renders either an edit form for one mission item or the whole waypoint list, depending on the
 * index given as the second argument. The form reads the item from $waypoints and shows a header
 * row, four parameter fields and a finish button. Each field's text callback is a
 * ParamTextCallback bound to $state and the index, and it is rebuilt when the view model or the
 * index changes. The list branch passes the list and the number from $waypointsList$delegate to
 * MissionPlanPanel.waypointList. Callbacks that capture nothing are built once and afterwards
 * taken from composer.g().
 */
package app.hud;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.mission.MissionItem;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.playback.PlayerUtils;
import app.remote.ActionDispatcherUnused;
import app.text2.Helpers;
import app.ui.components.AlertComposables;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.vehicle2.ButtonAction;
import app.vehicle2.MainViewModel;
import app.vehicle2.ValueFieldActionUnused;
import app.vehicle2.WaypointItemAction;

import app.motor.p3_2;

import app.compose2.s2_2;

public final class MissionItemEditor implements db.k_2 {
    /**
     * Every ParamTextCallback, WaypointItemAction and ActionDispatcherUnused created below
     * captures this view model.
     */
    public final MainViewModel $state;
    public final s2_2 $waypoints;
    public final s2_2 $waypointsList$delegate;

    public MissionItemEditor(MainViewModel mainViewModel, s2_2 waypoints, s2_2 waypointsList) {
        this.$waypoints = waypoints;
        this.$state = mainViewModel;
        this.$waypointsList$delegate = waypointsList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // obj2 is the selected index, and obj4 carries the flags whose 0x30 and 0x70 bits decide
        // below whether callbacks bound to the index are rebuilt.
        j.g_2 PanelCard = (j.g_2) obj;
        int intValue = (Integer) obj2;
        w0.i_2 composer = (w0.i_2) obj3;
        int intValue2 = (Integer) obj4;
        PanelCard.getClass();
        MainViewModel mainViewModel = this.$state;
        s2_2 waypoints = this.$waypoints;
        w0.ly_2 empty = w0.d_2.for_;
        // Index -1, or any index at or beyond the list size, falls through to the list; for
        // example, with three items, index 3 shows the list.
        if (intValue != -1 && intValue < ((List) waypoints.getValue()).size()) {
            // edit form for the selected item
            composer.t(899475670);
            MissionItem missionItem = (MissionItem) ((List) waypoints.getValue()).get(intValue);
            m.u1_2 scrollState = m.h_2.return_(composer);
            float f = 16;
            k1.h_2 modifier = k1.h_2.for_;
            // The value 16 in f serves twice: as the column's padding argument and as the spacer
            // before the parameter fields.
            k1.k_2 columnModifier = m.h_2.throws_(s.o_2.extends_(modifier, f), scrollState);
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 currentCompositionLocalMap = composer.throw_();
            k1.k_2 materialize = k1.l_2.try_(columnModifier, composer);
            j2.ne.for_.getClass();
            // The constructor and the setter values taken here are reused for the header row
            // below, so the row goes through the same creation steps as the column.
            j2.ba_2 constructor = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
            j2.ly_2 setCompositionLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setCompositionLocalMap, currentCompositionLocalMap, composer);
            Integer keyHash = compositeKeyHash;
            j2.ly_2 setCompositeKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, keyHash, setCompositeKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialize, composer);
            // header row with the two icon buttons around the title
            k1.k_2 rowModifier = s.o1_2.goto_(modifier, 1.0F);
            k1.a_2 verticalAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int compositeKeyHash2 = Long.hashCode(composer.i);
            e1.d_2 currentCompositionLocalMap2 = composer.throw_();
            k1.k_2 materialize2 = k1.l_2.try_(rowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            w0.j_2.private_(setCompositionLocalMap, currentCompositionLocalMap2, composer);
            Helpers.setKeyHash(compositeKeyHash2, composer, setCompositeKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, materialize2, composer);
            // ButtonAction(6) captures nothing, so it is created only when nothing is stored yet.
            Object rememberedValue = composer.g();
            if (rememberedValue == empty) {
                rememberedValue = new ButtonAction(6);
                composer.C(rememberedValue);
            }
            p3_2.try_((db.l_2) rememberedValue, s.o1_2.import_(modifier, 32), false, null, null, HudComponents.TEXT_COLOR, composer, 1572918, 60);
            s.o_2.this_(s.o1_2.static_(modifier, 4), composer);
            String title;
            // Command 16 gets a title from R.string.plan_edit_wp_title with the item's sequence
            // number. Commands 20, 21 and 22 use the RTL, land and takeoff strings, and any other
            // code falls back to a name built from the number. Each of these non-16 names is
            // followed by a space and the parameter label.
            if (missionItem.getCommand() == 16) {
                composer.t(-239301986);
                title = ju.o_2.e(R.string.plan_edit_wp_title, new Object[]{missionItem.getSeq()}, composer);
                composer.public_(false);
            } else {
                composer.t(-239163354);
                String commandName;
                int groupKey;
                int stringId;
                switch (missionItem.getCommand()) {
                    case 20:
                        groupKey = -1116082764;
                        stringId = R.string.plan_cmd_rtl;
                        commandName = PlayerUtils.groupedString(composer, groupKey, stringId, composer, false);
                        break;
                    case 21:
                        groupKey = -1116086443;
                        stringId = R.string.plan_cmd_land;
                        commandName = PlayerUtils.groupedString(composer, groupKey, stringId, composer, false);
                        break;
                    case 22:
                        groupKey = -1116089832;
                        stringId = R.string.plan_cmd_takeoff;
                        commandName = PlayerUtils.groupedString(composer, groupKey, stringId, composer, false);
                        break;
                    // This branch opens and closes its own group right away and builds its name
                    // from the literal prefix rather than a string resource.
                    default:
                        composer.t(-1116080152);
                        composer.public_(false);
                        commandName = PlayerUtils.concatIntString(missionItem.getCommand(), "Command ");
                        break;
                }
                title = commandName + " " + ju.o_2.d(R.string.settings_tab_parameter, composer);
                composer.public_(false);
            }
            long textColor = ThemeColors.textColor;
            u2.k0_2 textStyle = TextStyles.bodyFamily;
            y2.n_2 fontWeight = y2.n_2.while_;
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            fb.l_2.new_(title, new s.w0_2(1.0F, true), textColor, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer,
                    1573248, 12582912, 131000);
            boolean changed = composer.class_(mainViewModel);
            // Java binds & before ^, so this is (intValue2 & 0x70) ^ 0x30. Traced: bits 0x00 give
            // 48, so composer.goto_(intValue) decides; bits 0x20 give 16, but (intValue2 & 0x30)
            // == 32 holds and forces a rebuild; bits 0x10 give 32 and leave only the view-model
            // check.
            int indexFlags = intValue2 & 0x70 ^ 0x30;
            boolean invalid = changed | (indexFlags > 32 && composer.goto_(intValue) || (intValue2 & 0x30) == 32);
            Object rememberedValue2 = composer.g();
            // A new WaypointItemAction is made whenever invalid is true or nothing is stored yet,
            // so it is bound to the current mainViewModel and intValue.
            if (invalid || rememberedValue2 == empty) {
                rememberedValue2 = new WaypointItemAction(mainViewModel, intValue, 2);
                composer.C(rememberedValue2);
            }
            p3_2.try_((db.l_2) rememberedValue2, s.o1_2.import_(modifier, 24), false, null, null, HudComponents.TEXT_ITEM, composer, 1572912, 60);
            composer.public_(true);
            // parameter fields
            s.o_2.this_(s.o1_2.break_(modifier, f), composer);
            String altitudeLabel = ju.o_2.d(R.string.plan_param_altitude, composer);
            // Locale.US keeps the decimal separator a period on every device, and %.1f keeps one
            // decimal; for example, an altitude of 12.345 shows as 12.3.
            String altitudeText = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(missionItem.getZ())}, 1));
            // Each field repeats the header button's rebuild test, so all four callbacks follow
            // the same view model and index.
            boolean invalid1 = composer.class_(mainViewModel) | (indexFlags > 32 && composer.goto_(intValue) || (intValue2 & 0x30) == 32);
            Object rememberedValue3 = composer.g();
            if (invalid1 || rememberedValue3 == empty) {
                // classId 0 writes the parsed text into the altitude slot of
                // MainViewModel.updateItemField; classIds 1, 2 and 3 below serve speed, yaw and
                // hold.
                rememberedValue3 = new ParamTextCallback(mainViewModel, intValue, 0);
                composer.C(rememberedValue3);
            }
            MissionPlanPanel.paramField(altitudeLabel, altitudeText, (db.d_2) rememberedValue3, null, composer, 0, 8);
            float f1 = 12;
            // The speed, yaw and hold labels come through PlayerUtils.applyAndFormat with modifier
            // and 12, while the altitude label is read directly.
            String speedLabel = PlayerUtils.applyAndFormat(modifier, f1, composer, R.string.plan_param_speed, composer);
            String speedText = String.valueOf(missionItem.getSpeed());
            boolean invalid2 = composer.class_(mainViewModel) | (indexFlags > 32 && composer.goto_(intValue) || (intValue2 & 0x30) == 32);
            Object rememberedValue4 = composer.g();
            if (invalid2 || rememberedValue4 == empty) {
                rememberedValue4 = new ParamTextCallback(mainViewModel, intValue, 1);
                composer.C(rememberedValue4);
            }
            MissionPlanPanel.paramField(speedLabel, speedText, (db.d_2) rememberedValue4, null, composer, 0, 8);
            String yawLabel = PlayerUtils.applyAndFormat(modifier, f1, composer, R.string.plan_param_yaw, composer);
            // A NaN yaw shows as an empty field, and ParamTextCallback case 2 turns such text back
            // into NaN, so the unset state survives an edit. Only this field passes a fourth
            // string, R.string.plan_param_default_value, with 0 instead of 8 as the last argument.
            String yawText = Float.isNaN(missionItem.getParam4()) ? "" : String.valueOf(missionItem.getParam4());
            boolean invalid3 = composer.class_(mainViewModel) | (indexFlags > 32 && composer.goto_(intValue) || (intValue2 & 0x30) == 32);
            Object rememberedValue5 = composer.g();
            if (invalid3 || rememberedValue5 == empty) {
                rememberedValue5 = new ParamTextCallback(mainViewModel, intValue, 2);
                composer.C(rememberedValue5);
            }
            MissionPlanPanel.paramField(yawLabel, yawText, (db.d_2) rememberedValue5, ju.o_2.d(R.string.plan_param_default_value, composer), composer, 0, 0);
            String holdLabel = PlayerUtils.applyAndFormat(modifier, f1, composer, R.string.plan_param_hold, composer);
            // Hold is shown from param1 with String.valueOf, so it has no fixed precision, unlike
            // altitude: 2.0f shows as 2.0.
            String holdText = String.valueOf(missionItem.getParam1());
            boolean invalid4 = composer.class_(mainViewModel) | (indexFlags > 32 && composer.goto_(intValue) || (intValue2 & 0x30) == 32);
            Object rememberedValue6 = composer.g();
            if (invalid4 || rememberedValue6 == empty) {
                rememberedValue6 = new ParamTextCallback(mainViewModel, intValue, 3);
                composer.C(rememberedValue6);
            }
            MissionPlanPanel.paramField(holdLabel, holdText, (db.d_2) rememberedValue6, null, composer, 0, 8);
            s.o_2.this_(s.o1_2.break_(modifier, 20), composer);
            // ButtonAction(7) for the finish button captures nothing and is created only once.
            Object rememberedValue7 = composer.g();
            if (rememberedValue7 == empty) {
                rememberedValue7 = new ButtonAction(7);
                composer.C(rememberedValue7);
            }
            AlertComposables.Button((db.l_2) rememberedValue7, ju.o_2.d(R.string.plan_btn_finish_edit, composer), s.o1_2.goto_(modifier, 1.0F), false,
                    false, false, null, 0.0F, null, composer, 390, 504);
            composer.public_(true);
            composer.public_(false);
        } else {
            // no item selected: show the list
            composer.t(904246291);
            // The list and the integer from $waypointsList$delegate are read fresh on every
            // invocation.
            List waypointsList = (List) waypoints.getValue();
            int intValue3 = ((Number) this.$waypointsList$delegate.getValue()).intValue();
            Object rememberedValue = composer.g();
            if (rememberedValue == empty) {
                rememberedValue = new ValueFieldActionUnused(13);
                composer.C(rememberedValue);
            }
            db.d_2 valueFieldActionUnused = (db.d_2) rememberedValue;
            // ActionDispatcherUnused is rebuilt only when composer.class_(mainViewModel) is true
            // or nothing is stored yet. ValueFieldActionUnused above is built once.
            boolean changed = composer.class_(mainViewModel);
            Object rememberedValue2 = composer.g();
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new ActionDispatcherUnused(15, mainViewModel);
                composer.C(rememberedValue2);
            }
            MissionPlanPanel.waypointList(waypointsList, intValue3, valueFieldActionUnused, (db.d_2) rememberedValue2, null, composer, 384);
            composer.public_(false);
        }
        return pa.r_2.for_;
    }
}
