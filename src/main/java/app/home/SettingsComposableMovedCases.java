/*
 * A three-argument composable lambda whose body is chosen by stateIndex. The six Object slots hold
 * what each body captures, and each body casts them to its own types. invoke is called with a
 * ColumnScope, the composer and an Integer of change flags. Case 0 draws the app-information
 * column, case 1 the companion readiness panel, and case 2 the joystick settings. Case 3 hands all
 * three arguments to a new SettingsComposable, and any other index draws a feature section's
 * filtered items. Every drawing body first asks the composer whether to execute and skips to the
 * group end when it should not.
 */
package app.home;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.ui.BoundActionInvoker;
import app.compose2.ChangeList;
import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.LongState;
import app.compose2.MutableLongState;
import app.compose2.MutableState;
import app.compose2.State;
import app.compose2.Updater;
import app.settings2.SettingsScreens;
import app.settings2.SettingsToggleHandler;
import app.settings2.StateSetter;
import app.enums.EnumListView;
import app.enums.EnumValueList;
import app.map.ActionDispatcher2;
import app.playback.PlayerUtils;
import app.search.StringUtils;
import app.ui.components.AlertComposables;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.store2.PersistentMap;
import app.settings.FeatureSection;
import joystick.Kind;
import app.lang.Unit;
import app.errors.BranchErrors;
import app.vehicle2.ValueMapper;
import app.util2.Preconditions;
import app.ui.platform.ActionTarget;
import pool.ErrorReporter;
import util.collections.Lists;
import ui.layout.Alignments;
import ui.layout.ColumnScope;
import ui.layout.LayoutModifiers;
import ui.layout.RowMeasurePolicy;
import ui.layout.ScopeBuilder;
import ui.layout.SizeModifiers;
import ui.layout.WeightModifier;
import app.resources.StringResources;
import app.material.Text2;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.ui.modifier.Alignment;
import app.ui.modifier.AlignmentSet;
import app.ui.modifier.Modifier2;
import app.ui.modifier.ModifierBuilder;
import app.ui.modifier.ModifierFactory;
import app.ui.node.ColorPalette;
import app.ui.node.ColorPalette2;
import app.ui.node.ColorSpec;
import app.ranges.ClosedFloatRange;
import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.inspector.ItemSelectedCallback;
import com.seldetec.drtview.rfu.CompanionDetail;
import com.seldetec.drtview.rfu.CompanionEvGate;
import com.seldetec.drtview.rfu.CompanionReason;
import com.seldetec.drtview.rfu.CompanionStatus;
import com.seldetec.drtview.rfu.NavHealthReason;
import com.seldetec.drtview.rfu.ReadinessState;
import com.seldetec.drtview.rfu.RfuProtocol;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SettingsComposable's bodies that nothing in the build constructs, moved verbatim aside from SettingsComposable.java
 * (left out: they wait on names declared nowhere: ActionTarget, RfuProtocol, BoundActionInvoker ...). Case 3, the
 * controller-button mapping row of the joystick page (SettingsContentBlock kind 1), stays in SettingsComposable; case 3
 * here hands on to it.
 */
final class SettingsComposableMovedCases {
    /**
     * Chooses the body invoke runs: 0, 1, 2 or 3 pick their case, and any other value falls to the
     * feature-section default. Neither constructor checks the range.
     */
    public final int stateIndex;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    public final Object senary;
    /**
     * primary is declared last but is the first slot each case reads. The general constructor
     * fills it from its first argument. A slot holding the wrong type only fails with a
     * ClassCastException when its case runs.
     */
    public final Object primary;

/**
 * The arguments fill primary through senary in order, and the trailing int becomes stateIndex. The
 * caller must match each slot to the types the chosen case casts to.
 */
SettingsComposableMovedCases(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.stateIndex = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
        this.quinary = obj5;
        this.senary = obj6;
    }

/**
 * This constructor always selects case 3. The label string goes to primary and the map goes to
 * secondary, which is the reverse of the parameter order.
 */
SettingsComposableMovedCases(Map map, String str, EnumListView enumListView, ArrayList arrayList, ArrayList arrayList2, State state) {
        this.stateIndex = 3;
        this.secondary = map;
        this.primary = str;
        this.tertiary = enumListView;
        this.quaternary = arrayList;
        this.quinary = arrayList2;
        this.senary = state;
    }


    /**
     * obj is the column scope, obj2 the composer and obj3 the boxed change flags. Most cases
     * return Unit.INSTANCE. Case 3 returns whatever the delegated SettingsComposable returns, and
     * case 1 can return null after reporting an error.
     */
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.stateIndex) {
            case 0:
                // Case 0 captures the version name, the target the site row acts on, three click
                // callbacks and the developer-mode settings content.
                String versionName = (String) this.primary;
                ActionTarget actionTarget = (ActionTarget) this.secondary;
                NullaryFunction onAgreementClick = (NullaryFunction) this.tertiary;
                NullaryFunction onRestartClick = (NullaryFunction) this.quaternary;
                NullaryFunction onDeveloperModeClick = (NullaryFunction) this.quinary;
                BinaryFunction developerModeSettings = (BinaryFunction) this.senary;
                ColumnScope ColumnWithWeight = (ColumnScope) obj;
                Composer g = (Composer) obj2;
                int intValue = (Integer) obj3;
                // getClass() only dereferences the scope, so a null scope throws
                // NullPointerException here, before any composition starts.
                ColumnWithWeight.getClass();
                // The body runs only when shouldExecute agrees. (flags & 17) != 16 is false only
                // when bit 4 is set and bit 0 is clear. For example, flags 16 gives false, while
                // 17 or 0 gives true. When the body is skipped, skipToGroupEnd moves past it so
                // the group is still consumed.
                if (g.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // The version row passes a null action, so unlike the site row below it has no
                    // click callback.
                    HomeSettings.actionRow(StringResources.getString(R.string.app_version_name, g), versionName, null, g, 0, 4);
                    ModifierFactory modifierFactory = ModifierFactory.companion;
                    String companySite = PlayerUtils.applyAndFormat(modifierFactory, 6, g, R.string.home_app_company_site, g);
                    // removePrefix drops the leading scheme prefix when it is present, so the
                    // row's value column shows the text without it.
                    String siteHost = StringUtils.removePrefix("https://www.vendor.example", "https://");
                    // The changed() check runs on every pass, before the remembered value is read.
                    // A new callback is built only when the target differs or nothing has been
                    // stored yet. Otherwise the stored instance is reused.
                    boolean targetChanged = g.changed(actionTarget);
                    Object openSite = g.rememberedValue();
                    if (targetChanged || openSite == Empty.instance) {
                        // ActionDispatcher2 kind 5 wraps the action target and becomes the site
                        // row's click action.
                        openSite = new ActionDispatcher2(5, actionTarget);
                        g.updateRememberedValue(openSite);
                    }
                    HomeSettings.actionRow(companySite, siteHost, (NullaryFunction) openSite, g, 0, 0);
                    // The agreement and restart buttons share the same layout arguments (0, 12,
                    // false, false). Only the callback and the label resource differ between them.
                    HomeSettings.primaryButton(0, 12, onAgreementClick, PlayerUtils.applyAndFormat(modifierFactory, 16, g, R.string.home_settings_agreement_view, g), g, false, false);
                    HomeSettings.primaryButton(0, 12, onRestartClick, PlayerUtils.applyAndFormat(modifierFactory, 8, g, R.string.home_settings_restart_app, g), g, false, false);
                    // The developer-mode screen gets its click callback, the settings content and
                    // the shared HomeSettings.composableCache, with 3072 as its flags.
                    HomeSettings.developerModeScreen(onDeveloperModeClick, developerModeSettings, null, HomeSettings.composableCache, g, 3072);
                } else {
                    g.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Case 1 captures the readiness state, the list of CompanionReason, and the
                // status, last-update, tick and connected states.
                ReadinessState state = (ReadinessState) this.primary;
                List reasons = (List) this.secondary;
                State status$delegate = (State) this.tertiary;
                State lastUpdateMs$delegate = (State) this.quaternary;
                MutableLongState tickMs$delegate = (MutableLongState) this.quinary;
                State connected$delegate = (State) this.senary;
                ColumnScope ColumnWithWeight2 = (ColumnScope) obj;
                Composer g2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                ColumnWithWeight2.getClass();
                if (g2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // Each readiness ordinal from 0 to 4 needs its own branch with its own group
                    // key. Adding a constant to ReadinessState without a branch here makes
                    // composition throw.
                    int ordinal = state.ordinal();
                    int headlineKey;
                    int headlineRes;
                    if (ordinal == 0) {
                        headlineKey = 647777459;
                        headlineRes = R.string.companion_headline_ready;
                    } else if (ordinal == 1) {
                        headlineKey = 647780183;
                        headlineRes = R.string.companion_headline_preparing;
                    } else if (ordinal == 2) {
                        headlineKey = 647782965;
                        headlineRes = R.string.companion_headline_problem;
                    } else if (ordinal == 3) {
                        headlineKey = 647785850;
                        headlineRes = R.string.companion_headline_disconnected;
                    } else if (ordinal == 4) {
                        headlineKey = 647788758;
                        headlineRes = R.string.companion_headline_checking;
                    } else {
                        // Any ordinal outside 0 to 4 throws through BranchErrors with the outer
                        // key, so no headline is drawn.
                        throw BranchErrors.noMatchingBranch(647776298, g2, false);
                    }
                    // setIntAndFormat gets the branch's own group key and resource. This gives
                    // each readiness headline a distinct group, so switching states does not reuse
                    // another branch's slots.
                    String headline = PlayerUtils.setIntAndFormat(g2, headlineKey, headlineRes, g2, false);
                    int ordinal2 = state.ordinal();
                    long headlineColor;
                    // Problem (ordinal 2) and disconnected (ordinal 3) share the error colour.
                    // Ready uses success, preparing uses warning and checking uses neutral.
                    if (ordinal2 == 0) {
                        headlineColor = ThemeColors.success;
                    } else if (ordinal2 == 1) {
                        headlineColor = ThemeColors.warning;
                    } else if (ordinal2 == 2 || ordinal2 == 3) {
                        headlineColor = ThemeColors.error;
                    } else if (ordinal2 == 4) {
                        headlineColor = ThemeColors.neutral;
                    } else {
                        ErrorReporter.error();
                        return null;
                    }
                    // The headline is drawn in the title style with the colour chosen above.
                    Text2.Text(headline, null, headlineColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.title, g2, 0, 12582912, 131066);
                    // One replaceable group wraps the whole loop over reasons. It is closed by the
                    // endGroup right after the loop, so the item count may change between passes.
                    g2.startReplaceableGroup(382260663);
                    for (Object obj4 : reasons) {
                        // The status and its fault are read again for each reason. A "-"
                        // substituted for one reason does not carry over to the next.
                        CompanionStatus status = (CompanionStatus) status$delegate.getValue();
                        String detailText = null;
                        // fault is a local copy taken per reason. Case 10 may replace it with "-",
                        // and the next iteration starts again from the status.
                        String fault = status != null ? status.fault : null;
                        CompanionReason companionReason = (CompanionReason) obj4;
                        NavHealthReason navHealthReason = companionReason.code;
                        List downServices = companionReason.downServices;
                        String reasonText;
                        // Reason ordinals 0 to 9 each map to a fixed string with their own group
                        // key. Ordinal 10 formats the fault into the unknown-reason text, and
                        // anything higher throws through BranchErrors.
                        switch (navHealthReason.ordinal()) {
                            case 0:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976433465, R.string.companion_reason_boot_grace, g2, false);
                                break;
                            case 1:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976430553, R.string.companion_reason_lidar_link, g2, false);
                                break;
                            case 2:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976427608, R.string.companion_reason_flight_link, g2, false);
                                break;
                            case 3:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976424665, R.string.companion_reason_slam_stack, g2, false);
                                break;
                            case 4:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976421654, R.string.companion_reason_slam_diverged, g2, false);
                                break;
                            case 5:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976418649, R.string.companion_reason_ev_latched, g2, false);
                                break;
                            case 6:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976415737, R.string.companion_reason_ev_unknown, g2, false);
                                break;
                            case 7:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976412660, R.string.companion_reason_slam_unverified, g2, false);
                                break;
                            case 8:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976409659, R.string.companion_reason_degraded, g2, false);
                                break;
                            case 9:
                                reasonText = PlayerUtils.setIntAndFormat(g2, -1976406974, R.string.companion_reason_stale, g2, false);
                                break;
                            case 10:
                                // Only this branch opens its group by hand around the formatted
                                // string. The other branches pass their own key to
                                // setIntAndFormat. A missing status or fault is shown as "-".
                                g2.startReplaceableGroup(-1976404302);
                                if (fault == null) {
                                    fault = "-";
                                }
                                reasonText = StringResources.getFormattedString(R.string.companion_reason_unknown, new Object[]{fault}, g2);
                                g2.endGroup(false);
                                break;
                            default:
                                throw BranchErrors.noMatchingBranch(-1976434370, g2, false);
                        }
                        // Every reason line uses the neutral colour and body style, whatever the
                        // readiness state.
                        Text2.Text(reasonText, null, ThemeColors.neutral, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.body, g2, 384, 12582912, 131066);
                        // The down-services line is drawn only for a non-empty list. The empty
                        // case still opens and closes its own group with a different key.
                        if (!downServices.isEmpty()) {
                            g2.startReplaceableGroup(1967861614);
                            // This inner group spans only the per-service mapping loop and is
                            // closed before the labels are joined. The outer group also covers the
                            // final text.
                            g2.startReplaceableGroup(1310411214);
                            // The capacity comes from collectionSizeOrDefault with 10 as the
                            // fallback, so the label list is sized to the service list.
                            ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(downServices, 10));
                            Iterator it = downServices.iterator();
                            while (it.hasNext()) {
                                String str = (String) it.next();
                                // A null service id fails here with NullPointerException before
                                // the switch is reached.
                                str.getClass();
                                int groupKey;
                                int resId = 0;
                                // Known companion service ids get a localized label; others are shown as is
                                switch (str) {
                                    case "drt-glim-converter":
                                        groupKey = 1584225067;
                                        resId = R.string.companion_svc_glim_converter;
                                        break;
                                    case "drt-glim":
                                        groupKey = 1584222433;
                                        resId = R.string.companion_svc_glim;
                                        break;
                                    case "uxrce-agent":
                                        groupKey = 1584232386;
                                        resId = R.string.companion_svc_agent;
                                        break;
                                    case "drt-vobr-glim":
                                        groupKey = 1584227681;
                                        resId = R.string.companion_svc_vobr;
                                        break;
                                    case "drt-livox":
                                        groupKey = 1584230018;
                                        resId = R.string.companion_svc_livox;
                                        break;
                                    default:
                                        groupKey = 0;
                                        break;
                                }
                                // A group key of 0 marks an id that has no label, and the raw id
                                // is kept as the text. An empty group is still opened and closed
                                // so that both outcomes leave a group behind.
                                if (groupKey != 0) {
                                    // A known id is replaced by its localized label, which is
                                    // formatted under that id's own group key.
                                    str = PlayerUtils.setIntAndFormat(g2, groupKey, resId, g2, false);
                                } else {
                                    g2.startReplaceableGroup(1584234173);
                                    g2.endGroup(false);
                                }
                                arrayList.add(str);
                            }
                            g2.endGroup(false);
                            // The labels are joined with ", ". For example, one known id plus the
                            // unknown id "x" gives "<label>, x".
                            String joinToString = CollectionUtils.joinToString(arrayList, ", ", null, null, null, 62);
                            // The joined labels are formatted into the
                            // companion_reason_slam_stack_down string, whatever the reason code of
                            // this entry.
                            String formattedString = StringResources.getFormattedString(R.string.companion_reason_slam_stack_down, new Object[]{joinToString}, g2);
                            Text2.Text(formattedString, null, ThemeColors.neutral, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.body, g2, 384, 12582912, 131066);
                            g2.endGroup(false);
                        } else {
                            g2.startReplaceableGroup(1968265234);
                            g2.endGroup(false);
                        }
                        // Only an EV-latched reason gets a detail line. When both jump and gap are
                        // present they share one string. When only one is present, the string for
                        // that value alone is used. When neither is present, no detail line is
                        // drawn. Every null along the status, detail and gate chain counts as
                        // absent.
                        if (companionReason.code == NavHealthReason.EV_LATCHED) {
                            g2.startReplaceableGroup(1310422864);
                            // The status is read again here rather than reusing the loop's earlier
                            // read. The chain then walks detail, gate and values, and stops at the
                            // first null.
                            CompanionStatus status2 = (CompanionStatus) status$delegate.getValue();
                            CompanionDetail detail = status2 != null ? status2.detail : null;
                            CompanionEvGate evGate = detail != null ? detail.evGate : null;
                            Double jumpM = evGate != null ? evGate.jumpM : null;
                            Double gapS = evGate != null ? evGate.gapS : null;
                            if (jumpM != null && gapS != null) {
                                g2.startReplaceableGroup(44623396);
                                // Each present value is formatted through
                                // RfuProtocol.formatOneDecimal before it is placed in the string.
                                detailText = StringResources.getFormattedString(R.string.companion_reason_ev_latched_detail, new Object[]{RfuProtocol.formatOneDecimal(jumpM), RfuProtocol.formatOneDecimal(gapS)}, g2);
                                g2.endGroup(false);
                            } else if (jumpM != null) {
                                g2.startReplaceableGroup(44629153);
                                detailText = StringResources.getFormattedString(R.string.companion_reason_ev_latched_detail_jump, new Object[]{RfuProtocol.formatOneDecimal(jumpM)}, g2);
                                g2.endGroup(false);
                            } else if (gapS != null) {
                                g2.startReplaceableGroup(44632799);
                                detailText = StringResources.getFormattedString(R.string.companion_reason_ev_latched_detail_gap, new Object[]{RfuProtocol.formatOneDecimal(gapS)}, g2);
                                g2.endGroup(false);
                            } else {
                                g2.startReplaceableGroup(1383718326);
                                g2.endGroup(false);
                            }
                            // The null and non-null outcomes use group keys that differ by one, so
                            // each outcome keeps its own group.
                            if (detailText == null) {
                                g2.startReplaceableGroup(1968403121);
                                g2.endGroup(false);
                            } else {
                                g2.startReplaceableGroup(1968403122);
                                Text2.Text(detailText, null, ThemeColors.neutral, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.body, g2, 384, 12582912, 131066);
                                g2.endGroup(false);
                            }
                            // Closes the EV-latched group that wraps both the detail choice and
                            // its text.
                            g2.endGroup(false);
                        } else {
                            g2.startReplaceableGroup(1968543986);
                            g2.endGroup(false);
                        }
                    }
                    g2.endGroup(false);
                    // The last-update time comes from a plain State as a Number. The tick comes
                    // from the mutable long state and is read through getLongValue without boxing.
                    long longValue = ((Number) lastUpdateMs$delegate.getValue()).longValue();
                    long longValue2 = ((LongState) tickMs$delegate).getLongValue();
                    // This group wraps the whole choice of last-update text, including the nested
                    // groups of each outcome.
                    g2.startReplaceableGroup(-2112238197);
                    // j starts at 0, so it stays 0 whenever the elapsed seconds below come out
                    // negative.
                    long j = 0L;
                    String updateText;
                    // A last-update time of zero or below means nothing has been received yet. It
                    // shows the "none" text instead of an age.
                    if (longValue <= 0L) {
                        updateText = PlayerUtils.setIntAndFormat(g2, -122193955, R.string.companion_last_update_none, g2, false);
                    } else {
                        // An empty group marks the has-timestamp path, giving it a different group
                        // structure from the "none" path.
                        g2.startReplaceableGroup(-122138217);
                        g2.endGroup(false);
                        // Integer division gives whole elapsed seconds. If the tick is earlier
                        // than the last update, the negative result is clamped to 0. Example: last
                        // 10000 and tick 135500 give 125 s, which is shown as 2 minutes. Last
                        // 10000 and tick 9000 give 0 s.
                        long elapsedSeconds = (longValue2 - longValue) / 1000L;
                        if (elapsedSeconds >= 0L) {
                            j = elapsedSeconds;
                        }
                        // Ages under 60 s are shown in seconds. Longer ages are shown in whole
                        // minutes, truncated, so 119 s shows as 1 minute.
                        if (j < 60L) {
                            g2.startReplaceableGroup(-122044287);
                            // The cast to int is sound here because j is below 60.
                            updateText = StringResources.getFormattedString(R.string.companion_last_update_seconds, new Object[]{Integer.valueOf((int) j)}, g2);
                            g2.endGroup(false);
                        } else {
                            g2.startReplaceableGroup(-121952775);
                            // Whole minutes come from dividing j by 60. For example, j 125 gives
                            // 2.
                            updateText = StringResources.getFormattedString(R.string.companion_last_update_minutes, new Object[]{Integer.valueOf((int) (j / 60L))}, g2);
                            g2.endGroup(false);
                        }
                    }
                    g2.endGroup(false);
                    // The caption is neutral while connected and uses the warning colour
                    // otherwise, so a stale time stands out when the link is down.
                    boolean booleanValue = ((Boolean) connected$delegate.getValue()).booleanValue();
                    Text2.Text(updateText, null, booleanValue ? ThemeColors.neutral : ThemeColors.warning, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.caption, g2, 0, 12582912, 131066);
                } else {
                    g2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // Case 2 captures six states: virtual joystick, joystick enabled, mode 2,
                // deadband, expo and circle correction.
                State virtualJoystickEnabled$delegate = (State) this.primary;
                State joystickEnabled$delegate = (State) this.secondary;
                State joystickMode2$delegate = (State) this.tertiary;
                State joystickDeadband$delegate = (State) this.quaternary;
                State joystickExpoEnabled$delegate = (State) this.quinary;
                State joystickCircleCorrection$delegate = (State) this.senary;
                ColumnScope ColumnWithWeight3 = (ColumnScope) obj;
                Composer g3 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                ColumnWithWeight3.getClass();
                if (g3.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    String string = StringResources.getString(R.string.settings_ui_virtual_joystick, g3);
                    boolean booleanValue2 = ((Boolean) virtualJoystickEnabled$delegate.getValue()).booleanValue();
                    // All toggles bind to the same SettingsStore.INSTANCE. Each one still calls
                    // changed() and reads its own remembered slot, so the order of these calls
                    // must stay fixed across passes.
                    SettingsStore settingsStore = SettingsStore.INSTANCE;
                    boolean storeChanged = g3.changed(settingsStore);
                    Object virtualToggle = g3.rememberedValue();
                    EmptyMarker empty = Empty.instance;
                    // Each toggle callback is bound to a named SettingsStore method. It is rebuilt
                    // only when the store instance compares as changed or nothing has been
                    // remembered yet.
                    if (storeChanged || virtualToggle == empty) {
                        // The arguments give the arity, receiver, owner class, method name and JVM
                        // signature. The last number is 27, 28 or 29 for the three bound toggles.
                        virtualToggle = new BoundActionInvoker(1, settingsStore, SettingsStore.class, "toggleVirtualJoystick", "toggleVirtualJoystick(Z)V", 0, 27);
                        g3.updateRememberedValue(virtualToggle);
                    }
                    AlertComposables.showAlert(string, booleanValue2, (UnaryFunction) virtualToggle, g3, 0);
                    String enabledLabel = StringResources.getString(R.string.settings_joystick_enabled, g3);
                    boolean joystickEnabled = ((Boolean) joystickEnabled$delegate.getValue()).booleanValue();
                    boolean storeChanged2 = g3.changed(settingsStore);
                    Object enabledToggle = g3.rememberedValue();
                    if (storeChanged2 || enabledToggle == empty) {
                        enabledToggle = new BoundActionInvoker(1, settingsStore, SettingsStore.class, "toggleJoystickEnabled", "toggleJoystickEnabled(Z)V", 0, 28);
                        g3.updateRememberedValue(enabledToggle);
                    }
                    AlertComposables.showAlert(enabledLabel, joystickEnabled, (UnaryFunction) enabledToggle, g3, 0);
                    String modeLabel = StringResources.getString(R.string.settings_joystick_mode, g3);
                    List modes = Lists.listOf(new String[]{StringResources.getString(R.string.settings_joystick_mode1, g3), StringResources.getString(R.string.settings_joystick_mode2, g3)});
                    // The picker index is 1 when mode 2 is set, which selects the second label,
                    // and 0 otherwise.
                    int selectedMode = ((Boolean) joystickMode2$delegate.getValue()).booleanValue() ? 1 : 0;
                    // The mode picker is enabled only while the joystick is enabled.
                    boolean modeEnabled = ((Boolean) joystickEnabled$delegate.getValue()).booleanValue();
                    // The mapper is remembered with no key. It is built once and kept for as long
                    // as this slot lives.
                    Object modeMapper = g3.rememberedValue();
                    if (modeMapper == empty) {
                        // ValueMapper 23 is handed to the picker below as its selection callback.
                        modeMapper = new ValueMapper(23);
                        g3.updateRememberedValue(modeMapper);
                    }
                    AlertComposables.showSelectedPage(modeLabel, modes, selectedMode, modeEnabled, 0.0f, 48, null, null, null, (UnaryFunction) modeMapper, g3, 805502976, 464);
                    ModifierFactory modifierFactory2 = ModifierFactory.companion;
                    Modifier2 padding = LayoutModifiers.padding(SizeModifiers.fillMaxWidth(modifierFactory2, 1.0f), 0.0f, 4, 1);
                    Alignment centerVertically = AlignmentSet.centerVertically;
                    // A Box policy with vertical centering lays out the deadband row's label,
                    // slider and value text.
                    RowMeasurePolicy rowPolicy = ScopeBuilder.Box(Alignments.companion, centerVertically, g3, 48);
                    // The key hash and the local map are read before the node is started, and the
                    // modifier is materialized against the composer.
                    int hashCode = Long.hashCode(g3.compositionKey);
                    PersistentMap localMap = g3.rememberPersistentMap();
                    Modifier2 rowModifier = ModifierBuilder.materialize(padding, g3);
                    ColorPalette2.companion.getClass();
                    ColorSpec colorSpec = ColorPalette.root;
                    // Deadband row: label, slider and current value
                    g3.startReusableNode();
                    if (g3.inserting) {
                        // A new node is created while inserting and reused otherwise. The setters
                        // then apply policy, locals, key hash and modifier, in that order.
                        g3.createNode(colorSpec);
                    } else {
                        g3.useNode();
                    }
                    Updater.set2(ColorPalette.background, rowPolicy, g3);
                    Updater.set2(ColorPalette.surface, localMap, g3);
                    Updater.set3(g3, hashCode, ColorPalette.accent);
                    Updater.set(g3, ColorPalette.border);
                    Updater.set2(ColorPalette.text, rowModifier, g3);
                    Text2.Text(StringResources.getString(R.string.settings_joystick_deadband, g3), null, ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.body, g3, 384, 12582912, 131066);
                    // The same 12-unit spacing separates the label from the slider and the slider
                    // from the value text.
                    float spacing = 12;
                    LayoutModifiers.Spacer(SizeModifiers.height(modifierFactory2, spacing), g3);
                    float floatValue = ((Number) joystickDeadband$delegate.getValue()).floatValue();
                    ClosedFloatRange deadbandRange = new ClosedFloatRange(0.0f, 0.2f);
                    // The deadband slider follows the same joystick-enabled switch as the mode
                    // picker, over the range 0 to 0.2.
                    boolean sliderEnabled = ((Boolean) joystickEnabled$delegate.getValue()).booleanValue();
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill lets the slider take the row width that the label,
                    // spacers and value text leave.
                    WeightModifier weight = new WeightModifier(1.0F, true);
                    Object deadbandMapper = g3.rememberedValue();
                    if (deadbandMapper == empty) {
                        // ValueMapper 24 becomes the slider's change callback. It is remembered
                        // with no key, like the mode mapper.
                        deadbandMapper = new ValueMapper(24);
                        g3.updateRememberedValue(deadbandMapper);
                    }
                    // The slider gets the current deadband, the callback, the weighted modifier,
                    // the 0 to 0.2 range and the enabled flag.
                    AlertComposables.Gauge(floatValue, (UnaryFunction) deadbandMapper, weight, deadbandRange, 3, sliderEnabled, null, g3, 24624, 64);
                    LayoutModifiers.Spacer(SizeModifiers.height(modifierFactory2, spacing), g3);
                    // The value is shown with two decimals, so 0.05 appears as "0.05".
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    Text2.Text(String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((Number) joystickDeadband$delegate.getValue()).floatValue())}, 1)), SizeModifiers.height(modifierFactory2, 40), ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.body, g3, 432, 12582912, 131064);
                    // Closes the deadband row node started above. The expo and circle-correction
                    // toggles follow outside that row.
                    g3.endGroup(true);
                    String expoLabel = StringResources.getString(R.string.settings_joystick_expo, g3);
                    boolean expoEnabled = ((Boolean) joystickExpoEnabled$delegate.getValue()).booleanValue();
                    boolean storeChanged3 = g3.changed(settingsStore);
                    Object expoToggle = g3.rememberedValue();
                    if (storeChanged3 || expoToggle == empty) {
                        expoToggle = new BoundActionInvoker(1, settingsStore, SettingsStore.class, "toggleJoystickExpo", "toggleJoystickExpo(Z)V", 0, 29);
                        g3.updateRememberedValue(expoToggle);
                    }
                    AlertComposables.showAlert(expoLabel, expoEnabled, (UnaryFunction) expoToggle, g3, 0);
                    String circleLabel = StringResources.getString(R.string.settings_joystick_circle_correction, g3);
                    boolean circleCorrection = ((Boolean) joystickCircleCorrection$delegate.getValue()).booleanValue();
                    boolean storeChanged4 = g3.changed(settingsStore);
                    Object circleToggle = g3.rememberedValue();
                    if (storeChanged4 || circleToggle == empty) {
                        // Unlike the other three toggles, circle correction uses
                        // SettingsToggleHandler, with 0 as its last argument.
                        circleToggle = new SettingsToggleHandler(1, settingsStore, SettingsStore.class, "toggleJoystickCircleCorrection", "toggleJoystickCircleCorrection(Z)V", 0, 0);
                        g3.updateRememberedValue(circleToggle);
                    }
                    AlertComposables.showAlert(circleLabel, circleCorrection, (UnaryFunction) circleToggle, g3, 0);
                } else {
                    g3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                // Builds a new SettingsComposable from the six slots on each call, with case 3,
                // and forwards all three arguments unchanged. The slots keep the order the second
                // constructor set.
                return new SettingsComposable(this.primary, this.secondary, this.tertiary, this.quaternary, this.quinary, this.senary, 3).invoke(obj, obj2, obj3);
            default:
                // The default case captures the feature section, the selections, the labels, the
                // change list, the show-all state and the picker-key state.
                FeatureSection section = (FeatureSection) this.primary;
                LinkedHashMap selections = (LinkedHashMap) this.secondary;
                Map labels = (Map) this.tertiary;
                ChangeList changes = (ChangeList) this.quaternary;
                State showAll$delegate = (State) this.quinary;
                MutableState pickerFeatureKey$delegate = (MutableState) this.senary;
                ColumnScope ColumnWithWeight4 = (ColumnScope) obj;
                Composer g4 = (Composer) obj2;
                int intValue6 = (Integer) obj3;
                ColumnWithWeight4.getClass();
                if (g4.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    // showAll is read on every executing pass, so a change to that state
                    // recomposes this body.
                    boolean showAll = ((Boolean) showAll$delegate.getValue()).booleanValue();
                    boolean sectionChanged = g4.changed(section);
                    Object onPick = g4.rememberedValue();
                    // The pick callback captures the section and the picker key state. It is
                    // rebuilt only when the section changes.
                    if (sectionChanged || onPick == Empty.instance) {
                        onPick = new StateSetter(section, pickerFeatureKey$delegate, 1);
                        g4.updateRememberedValue(onPick);
                    }
                    // The filtered list gets the section, the selections, the labels, the show-all
                    // flag, the change list and the remembered pick callback.
                    SettingsScreens.showFilteredItems(section, selections, labels, showAll, changes, (NullaryFunction) onPick, g4, 0);
                } else {
                    g4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }


}
