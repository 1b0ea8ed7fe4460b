/*
 * Draws the top status bar of the HUD as composable UI. A full-width box holds a background bar
 * with the flight-mode picker in its centre and a right-hand row of readouts: GPS satellites,
 * RSSI, controller temperature, ESC ratio, controller battery and a settings button. Over the left
 * side of that bar it places a row with a pulsing traffic-light icon, an error badge, the mode
 * banner and a navigation-hold indicator. statusBar reads the shared arming-readiness and MAVLink
 * singletons during composition, opens each node and group in a fixed order and closes them in
 * reverse. Helpers supply the bar height, the pulse animation, top padding that clears the bar,
 * and per-mode icons and colours that are built lazily and cached in static fields.
 */
package app.hud;

import android.content.Context;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.esc.EscDisplay;
import com.seldetec.drtview.data.esc.EscHealth;
import com.seldetec.drtview.mavlink.ArmingReadinessStore;
import com.seldetec.drtview.mavlink.ArmingReport;
import com.seldetec.drtview.mavlink.ArmingReportAssemblerKt;
import com.seldetec.drtview.mavlink.ArmingReportFilter;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.Status;
import com.seldetec.drtview.mavlink.StatusType;
import com.seldetec.drtview.rfu.UnmatchedBranchException;

import animation.AnimatedFloat;
import animation.Animations;
import animation.Easings;
import app.ui.SwitchCallback;
import draw.ClipModifiers;
import pool.ErrorReporter;
import escui.EscReadouts;
import app.display.StatusRowsKt;
import font.TextWeight;
import foundation.ModifierExtensions;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import graphics.ColorConstants;
import graphics.Graphics;
import graphics.SolidBrush;
import height.HeightIcons;
import layout.Arrangements;
import ui.layout.BoxLayout;
import layout.BoxScopeImpl;
import layout.HorizontalArrangement;
import ui.layout.LayoutModifiers;
import layout.RowLayout;
import layout.RowPolicy;
import ui.layout.SizeModifiers;
import app.compose2.local.PersistentMap;
import app.vehicle2.ValueMapper;
import material.IconLayout;
import measure.LayoutPolicy;
import modeicons.ModeIcons;
import app.ui.components.AlertComposables;
import navhold.AlphaLayerBlock;
import app.ui.components.ChartRenderer;
import app.ui.components.NavHoldIndicatorColors;
import node.NodeFactory;
import node.NodeSetter;
import node.UiNode;
import node.UiNodeSetters;
import app.text2.Helpers;
import app.draw.SizedPainter;
import pathdsl.VectorPathBuilder;
import picker.ValuePicker;
import platform.LocalConfig;
import res.PainterResources;
import res.StringResources;
import route.RouteIcons;
import app.compose2.ComposeEffects;
import app.compose2.Composer;
import runtime.ComposerCompanion;
import app.compose2.ComposerKt;
import runtime.EmptyValue;
import runtime.IntStateHolder;
import runtime.MutableFloatState;
import runtime.MutableIntState;
import app.compose2.RecomposeScope;
import app.compose2.State;
import scaling.Dimens;
import scaling.TextWeights;
import app.telemetry2.BannerUtils;
import app.telemetry2.HealthStatus;
import app.telemetry2.HoldCause;
import app.telemetry2.NavHoldNotice;
import app.telemetry2.LineStyle;
import app.telemetry2.LocaleHelper;
import app.telemetry2.NavHoldState2;
import app.telemetry2.NavSourceIndicator;
import app.telemetry2.NavSourceSide;
import app.telemetry2.NavSourceStatus;
import app.telemetry2.SafetyLevel;
import app.telemetry2.ToneLevel;
import text.HudTextStyle;
import theme.Shapes;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import tuple.ValuePair;
import ui.layout.Alignments;
import ui.BoxAlignment;
import ui.Modifier2;
import ui.ModifierBuilder;
import ui.ModifierFactory;
import ui.VerticalAlignment;
import vector.CloseNode;
import vector.CurveToNode;
import vector.LineToNode;
import vector.MoveToNode;
import vector.RelativeCurveToNode;
import vector.RelativeHorizontalToNode;
import vector.RelativeLineToNode;
import vector.RelativeMoveToNode;
import vector.RelativeVerticalToNode;
import vector.VectorConstants;
import vector.VectorIcon;
import vector.VectorIconBuilder;
import vector.VerticalToNode;
import widgets.TextWidgets;

import java.util.ArrayList;

/**
 * Holds only static members: the bar height, the statusBar composable, and public helpers for the
 * pulse animation, padding below the bar, and mode icons and colours. Being abstract, it is never
 * instantiated; callers use the static methods directly.
 */
public abstract class StatusHud {
    /**
     * Unscaled height of the bar. Every on-screen use goes through scaledHeight, so the bar, the
     * background strip and the padding from withPadding all grow together with the display scale.
     */
    public static final float barHeight = 36f;

    /**
     * Multiplies barHeight by the current scale factor, which is read through the composer, so
     * this must be called during composition. Example: a factor of 1.5 gives 36 × 1.5 = 54.
     * statusBar calls it for both the outer box and the background bar, so the two always match.
     */
    public static final float scaledHeight(Composer composer) {
        return Dimens.scaleFactor(composer) * barHeight;
    }

    /**
     * Emits the whole bar in one restartable group. The caller's changed bits are combined with
     * per-parameter bits, the body then runs or is skipped, and at the end a StatusBarRestart
     * carrying every argument is registered so the bar can be recomposed on its own. The callbacks
     * map to regions: the status light, the mode picker, settings, the GPS readout (also used for
     * the navigation-hold indicator), RSSI, temperature, ESC and controller battery. A negative
     * rssi hides its readout.
     */
    public static final void statusBar(
        Status status,
        int rssi,
        NullaryFunction onStatusClick,
        NullaryFunction onFlightModeClick,
        NullaryFunction onSettingsClick,
        NullaryFunction onGpsClick,
        NullaryFunction onRssiClick,
        NullaryFunction onFcTempClick,
        NullaryFunction onEscClick,
        NullaryFunction onControllerBatteryClick,
        Modifier2 modifier,
        Composer composer,
        int changed
    ) {
        // Calling getClass on a null reference throws NullPointerException. A null status, or a
        // null value for any of the three callbacks checked next, therefore fails here before any
        // group is opened. The remaining callbacks and the modifier get no such check.
        status.getClass();
        onStatusClick.getClass();
        onFlightModeClick.getClass();
        onSettingsClick.getClass();
        // Opens the restartable group whose scope is fetched through recomposeScope at the end.
        // Every group and node opened in between must be closed, in reverse order, before that
        // point.
        composer.startRestartGroup(-479198717);
        // Each parameter owns a pair of bits. The higher bit is set when the composer reports that
        // the value changed since the last run, and the lower bit when it did not. Example: an
        // unchanged rssi adds 16 and a changed one adds 32. status goes through changedInstance
        // and adds 4 or 2. All of these are ORed onto the caller's changed value.
        int flags = changed | (composer.changedInstance(status) ? 4 : 2) |
                (composer.changed(rssi) ? 32 : 16) |
                (composer.changed(onStatusClick) ? 256 : 128) |
                (composer.changed(onSettingsClick) ? 16384 : 8192) |
                (composer.changed(onGpsClick) ? 131072 : 65536) |
                (composer.changed(onRssiClick) ? 1048576 : 524288) |
                (composer.changed(onFcTempClick) ? 8388608 : 4194304) |
                (composer.changed(onEscClick) ? 67108864 : 33554432) |
                (composer.changed(onControllerBatteryClick) ? 536870912 : 268435456);
        // Assigned on every path: to the empty modifier chain when the body runs, or to the
        // caller's modifier when the body is skipped. It is then passed to the restart object.
        Modifier2 baseModifier;
        // composer.shouldExecute makes the decision from the lowest flag bit and from whether the
        // masked per-parameter bits differ from a fixed pattern. When it returns false, the else
        // branch skips to the group end and the previous output stays on screen.
        if (composer.shouldExecute(flags & 1, (0x12492493 & flags) != 306783378)) {
            // Both stores are singletons shared with the rest of the app. Reading their State
            // values here, during composition, is what ties the bar to later changes in the arming
            // report or the navigation state.
            State<ArmingReport> armingReadiness = (State<ArmingReport>) ArmingReadinessStore.INSTANCE.getReport();
            MavlinkStore mavlinkStore = MavlinkStore.INSTANCE;
            State<Integer> effectiveState = mavlinkStore.getNavState();
            // Three inputs produce one traffic-light type: the status's own type, the latest
            // arming report and the navigation state. That single value then chooses the icon, the
            // pulse speed and whether an error count is computed.
            StatusType statusType = ArmingReportAssemblerKt.effectiveTrafficType(
                    status.getType(), armingReadiness.getValue(), effectiveState.getValue());
            int indicatorIcon;
            // The icon is chosen by position in a switch map built over StatusType. Positions 1
            // and 2 share the green light, 3 is red and 4 is orange. Any other position, including
            // a type missing from the map, shows the off light. The pulse switch below uses the
            // same map, so an icon and its pulse always stay paired.
            switch (SwitchMaps.$SwitchMap$com$drt$drtview$mavlink$StatusType[statusType.ordinal()]) {
                case 1: indicatorIcon = R.drawable.ic_traffic_light_green; break;
                case 2: indicatorIcon = R.drawable.ic_traffic_light_green; break;
                case 3: indicatorIcon = R.drawable.ic_traffic_light_red; break;
                case 4: indicatorIcon = R.drawable.ic_traffic_light_orange; break;
                default: indicatorIcon = R.drawable.ic_traffic_light_off; break;
            }
            // The composer returns this sentinel from rememberedValue while a slot holds nothing
            // yet. Each remember step below compares against it, so its object is built only on
            // the first composition or after its key changed.
            EmptyValue empty = ComposerCompanion.empty;
            // The light pulses at a rate that depends on its state; the off light stays fully opaque
            State<Float> pulseAlpha;
            switch (SwitchMaps.$SwitchMap$com$drt$drtview$mavlink$StatusType[statusType.ordinal()]) {
                // Each animated case runs pulseAlpha inside its own replace group. Moving between
                // states therefore discards the old animation's slots instead of reusing them with
                // new parameters. Green fades to 0.65 alpha over 2000 ms, red to 0.25 over 220 ms,
                // and orange to 0.35 over 600 ms. A shorter interval gives a faster blink, and a
                // lower target gives a deeper one.
                case 1: case 2:
                    composer.startReplaceGroup(-948423916);
                    pulseAlpha = pulseAlpha(0.65f, 2000, composer);
                    composer.end(false);
                    break;
                case 3:
                    composer.startReplaceGroup(-948429485);
                    pulseAlpha = pulseAlpha(0.25f, 220, composer);
                    composer.end(false);
                    break;
                case 4:
                    composer.startReplaceGroup(-948426957);
                    pulseAlpha = pulseAlpha(0.35f, 600, composer);
                    composer.end(false);
                    break;
                default:
                    // The off light remembers a float state fixed at 1. It is still a State, like
                    // the animated cases, so the alpha layer below can treat all four cases alike.
                    // Because it sits in its own replace group, it is created again whenever the
                    // light returns to the off type.
                    composer.startReplaceGroup(663694592);
                    Object rememberedAlpha = composer.rememberedValue();
                    if (rememberedAlpha == empty) {
                        rememberedAlpha = ComposerKt.mutableFloatState(1f);
                        composer.updateRememberedValue(rememberedAlpha);
                    }
                    pulseAlpha = (MutableFloatState) rememberedAlpha;
                    composer.end(false);
                    break;
            }
            // Stays 0 unless the type is CRITICAL and a report exists. In that case
            // ArmingReportFilter counts the errors against the current navigation state. A count
            // of 0 later leaves out the badge and emits only an empty group.
            int errorCount = 0;
            if (statusType == StatusType.CRITICAL) {
                ArmingReport report = armingReadiness.getValue();
                if (report != null) {
                    errorCount = ArmingReportFilter.INSTANCE.errorCount(report, effectiveState.getValue());
                }
            }
            // The empty starting modifier. Each node's modifier chain below is built up from it.
            ModifierFactory mf = ModifierFactory.factory;
            // The outer box is full width and exactly the scaled bar height. Every other node in
            // the bar is emitted inside it.
            Modifier2 sizedModifier = SizeModifiers.height(
                SizeModifiers.fillMaxWidth(mf, 1f),
                scaledHeight(composer)
            );
            BoxAlignment topAlignment = Alignments.topStart;
            // Children of the outer box default to the top start. Children that call
            // boxScope.align override this one at a time.
            LayoutPolicy topPolicy = BoxLayout.policy(topAlignment, false);
            // The two outer boxes hash composer.changedKey, while the inner nodes use
            // compositeKeyHash. In both cases the long value is folded to an int with
            // Long.hashCode.
            int topKey = Long.hashCode(composer.changedKey);
            PersistentMap topLocals = composer.compositionLocalMap();
            Modifier2 topModifier = ModifierBuilder.build(sizedModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory nodeFactory = UiNodeSetters.constructor;
            // Node emission pattern used throughout: startReusableNode; then createNode with the
            // factory while the composer is inserting new content, or useNode to reuse the
            // existing node; then setters for measure policy, composition locals, key hash, node
            // check and modifier. Each such node is closed later with endGroup. Dropping one close
            // would shift the pairing for every node after it.
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(nodeFactory);
            else composer.useNode();
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            ComposerKt.setUpdater(setMeasurePolicy, topPolicy, composer);
            NodeSetter setLocals = UiNodeSetters.setLocals;
            ComposerKt.setUpdater(setLocals, topLocals, composer);
            ComposerKt.setIntValue(composer, topKey, UiNodeSetters.setKeyHash);
            ComposerKt.setValue(composer, UiNodeSetters.setNodeCheck);
            ComposerKt.setUpdater(UiNodeSetters.setModifier, topModifier, composer);

            // The background bar fills the width and is aligned to the top centre of the outer
            // box. It has the same scaled height and is filled with the bar background colour in a
            // plain rectangle.
            Modifier2 bottomLeftModifier = SizeModifiers.fillMaxWidth(mf, 1f);
            BoxAlignment bottomAlignment = Alignments.topCenter;
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            Modifier2 barBackground = ModifierExtensions.backgroundShaped(
                SizeModifiers.height(boxScope.align(bottomLeftModifier, bottomAlignment), scaledHeight(composer)),
                ThemeColors.barBackground,
                Graphics.rectangle
            );
            float horizontalPadding = 10;
            // Adds symmetric horizontal padding of 10 scaled units on each side and none
            // vertically. Example: a scale factor of 2 gives 20 on each side, keeping the
            // right-hand row off the screen edge.
            Modifier2 bottomLeftModifier2 = LayoutModifiers.paddingSymmetric(barBackground, Dimens.scaleFactor(composer) * horizontalPadding, 0f, 2);
            LayoutPolicy bottomPolicy = BoxLayout.policy(topAlignment, false);
            int bottomKey = Long.hashCode(composer.changedKey);
            PersistentMap bottomLocals = composer.compositionLocalMap();
            Modifier2 bottomLeftModifier3 = ModifierBuilder.build(bottomLeftModifier2, composer);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(nodeFactory);
            else composer.useNode();
            ComposerKt.setUpdater(setMeasurePolicy, bottomPolicy, composer);
            ComposerKt.setUpdater(setLocals, bottomLocals, composer);
            // Helpers.applyAll receives the key hash and the built modifier and finishes setting
            // up this node. The outer box sets these through separate key, check and modifier
            // setters instead.
            Helpers.applyAll(composer, bottomKey, composer, composer, bottomLeftModifier3);

            State<String> flightMode = mavlinkStore.getFlightMode();
            State<Boolean> mavlinkConnected = mavlinkStore.isMavlinkConnected();
            // While MAVLink is not connected, the picker shows "---" rather than whatever mode
            // name the store last held.
            String modeLabel = mavlinkConnected.getValue() ? flightMode.getValue() : "---";

            BoxAlignment modeBgAlignment = Alignments.center;
            // The mode picker sits in the centre of the background bar and fills its height. It
            // has 112 scaled units of padding on the left and right, leaving room for the rows on
            // both sides. Its clickable receives the connection flag, in the position where each
            // readout passes a constant false.
            Modifier2 modeBgBase = SizeModifiers.fillMaxHeight(LayoutModifiers.paddingSymmetric(boxScope.align(mf, modeBgAlignment), Dimens.scaled(112, composer), 0f, 2));
            Modifier2 modeBgClick = ModifierExtensions.clickable(null, onFlightModeClick, mavlinkConnected.getValue(), modeBgBase, 14);
            float itemPadding = 8;
            // A further 8 scaled units of horizontal padding inside the clickable area, so the
            // label does not touch its edges.
            Modifier2 modeBgMod = LayoutModifiers.paddingSymmetric(modeBgClick, Dimens.scaled(itemPadding, composer), 0f, 2);
            LayoutPolicy modePolicy = BoxLayout.policy(modeBgAlignment, false);
            int modeKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
            PersistentMap modeLocals = composer.currentCompositionLocalMap();
            Modifier2 modeBgFinal = ModifierBuilder.build(modeBgMod, composer);
            NodeFactory modeNodeFactory = UiNodeSetters.getConstructor();
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(modeNodeFactory);
            else composer.useNode();
            ComposerKt.setUpdater(UiNodeSetters.getSetMeasurePolicy(), modePolicy, composer);
            ComposerKt.setUpdater(UiNodeSetters.getSetLocals(), modeLocals, composer);
            ComposerKt.setIntValue(composer, modeKey, UiNodeSetters.getSetKeyHash());
            ComposerKt.setValue(composer, UiNodeSetters.getSetNodeCheck());
            ComposerKt.setUpdater(UiNodeSetters.getSetModifier(), modeBgFinal, composer);
            // The ValueMapper is remembered once and stays the same instance on later
            // recompositions, so the picker is not given a new object on every pass.
            Object modePositionProvider = composer.rememberedValue();
            if (modePositionProvider == empty) {
                modePositionProvider = new ValueMapper(16);
                composer.updateRememberedValue(modePositionProvider);
            }
            // Shows modeLabel centred under the key "flightMode" and reports a selection to
            // HudParts.onModeSelected. onFlightModeClick is attached only to the surrounding
            // clickable, not to the picker.
            ValuePicker.show(modeLabel, null, (UnaryFunction) modePositionProvider, modeBgAlignment, "flightMode", null, HudParts.onModeSelected, composer, 1600896, 34);
            // Closes the mode picker box. The background bar stays open for the right-hand row.
            composer.endGroup();

            // The right-hand row is aligned to the centre end of the background bar, with children
            // placed from the start and centred vertically. In order it holds GPS, RSSI,
            // temperature, ESC, controller battery and settings; RSSI, temperature, ESC and
            // battery appear only when they have something to show.
            Modifier2 textBgMod = boxScope.align(mf, Alignments.centerEnd);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            HorizontalArrangement centerStart = Arrangements.start;
            RowPolicy centerStartPolicy = RowLayout.rowMeasurePolicy(centerStart, centerVertically, composer, 48);
            int textBgKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
            PersistentMap textBgLocals = composer.currentCompositionLocalMap();
            Modifier2 textBgFinal = ModifierBuilder.build(textBgMod, composer);
            NodeFactory textBgNodeFactory = UiNodeSetters.getConstructor();
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(textBgNodeFactory);
            else composer.useNode();
            Helpers.applyAll(composer, Helpers.applyBinding(composer, centerStartPolicy, composer, textBgLocals, textBgKey), composer, composer, textBgFinal);

            // The GPS readout is always emitted: an icon plus the satellite count, in the normal
            // colour whatever the count is.
            String satellitesDescription = "GPS";
            State<Integer> gpsSatellites = mavlinkStore.getGpsSatellites();
            // Each readout is its own row wrapped in a clickable that fills the bar height, so the
            // icon, the text and their padding all trigger that readout's callback.
            Modifier2 gpsBtnMod = ModifierExtensions.clickable(null, onGpsClick, false, SizeModifiers.fillMaxHeight(mf), 15);
            RowPolicy gpsRowPolicy = RowLayout.rowMeasurePolicy(centerStart, centerVertically, composer, 48);
            int gpsRowKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
            PersistentMap gpsRowLocals = composer.currentCompositionLocalMap();
            Modifier2 gpsRowFinal = ModifierBuilder.build(gpsBtnMod, composer);
            NodeFactory gpsRowNodeFactory = UiNodeSetters.getConstructor();
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(gpsRowNodeFactory);
            else composer.useNode();
            Helpers.applyAll(composer, Helpers.applyBinding(composer, gpsRowPolicy, composer, gpsRowLocals, gpsRowKey), composer, composer, gpsRowFinal);
            SizedPainter gpsPainter = PainterResources.painterResource(R.drawable.ic_gps_placeholder, composer, 0);
            long gpsIconColor = ThemeColors.getNormal();
            float iconSize = 16;
            Modifier2 gpsIconMod = SizeModifiers.size(mf, Dimens.scaled(iconSize, composer));
            IconLayout.IconRow(gpsPainter, satellitesDescription, gpsIconMod, gpsIconColor, composer, 3128, 0);
            // The satellite count from the MAVLink store is shown as a plain integer string; for
            // example, 9 becomes "9".
            String satelliteCount = String.valueOf(gpsSatellites.getValue().intValue());
            long gpsTextColor = ThemeColors.getNormal();
            HudTextStyle gpsTextStyle = TextStyles.titleStyle();
            long gpsFontSize = Dimens.scaledSp(TextStyles.titleStyle().getFontSize(), composer);
            float textGap = 4;
            // Readout text padding is 4 scaled units on the start side, separating the text from
            // its icon, and 8 on the end side, separating it from the next readout. The same
            // padding is repeated for every readout.
            Modifier2 gpsTextMod = LayoutModifiers.padding(mf, Dimens.scaled(textGap, composer), 0f, Dimens.scaled(itemPadding, composer), 0f, 10);
            TextWidgets.HudText(satelliteCount, gpsTextMod, gpsTextColor, gpsFontSize, null, null, 0L, null, 0L, 0, false, 0, 0, gpsTextStyle, composer, 384, 12582912, 131048);
            composer.endGroup();

            // A negative rssi, for example -1, hides the readout completely, while 0 and above
            // show it through the hud_rssi string. The else branch emits an empty replace group
            // under its own key, so the slot layout is stable whichever branch runs.
            if (rssi >= 0) {
                composer.startReplaceGroup(-1396066674);
                String rssiDescription = "RSSI";
                Modifier2 rssiBtnMod = ModifierExtensions.clickable(null, onRssiClick, false, SizeModifiers.fillMaxHeight(mf), 15);
                RowPolicy rssiRowPolicy = RowLayout.rowMeasurePolicy(centerStart, centerVertically, composer, 48);
                int rssiRowKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
                PersistentMap rssiRowLocals = composer.currentCompositionLocalMap();
                Modifier2 rssiRowFinal = ModifierBuilder.build(rssiBtnMod, composer);
                NodeFactory rssiRowNodeFactory = UiNodeSetters.getConstructor();
                composer.startReusableNode();
                if (composer.isInserting()) composer.createNode(rssiRowNodeFactory);
                else composer.useNode();
                Helpers.applyAll(composer, Helpers.applyBinding(composer, rssiRowPolicy, composer, rssiRowLocals, rssiRowKey), composer, composer, rssiRowFinal);
                SizedPainter rssiPainter = PainterResources.painterResource(R.drawable.ic_rssi_placeholder, composer, 0);
                long rssiIconColor = ThemeColors.getNormal();
                Modifier2 rssiIconMod = SizeModifiers.size(mf, Dimens.scaled(iconSize, composer));
                IconLayout.IconRow(rssiPainter, rssiDescription, rssiIconMod, rssiIconColor, composer, 3128, 0);
                String rssiValue = StringResources.formattedString(R.string.hud_rssi, new Object[]{rssi}, composer);
                long rssiTextColor = ThemeColors.getNormal();
                HudTextStyle rssiTextStyle = TextStyles.titleStyle();
                long rssiFontSize = Dimens.scaledSp(TextStyles.titleStyle().getFontSize(), composer);
                Modifier2 rssiTextMod = LayoutModifiers.padding(mf, Dimens.scaled(textGap, composer), 0f, Dimens.scaled(itemPadding, composer), 0f, 10);
                TextWidgets.HudText(rssiValue, rssiTextMod, rssiTextColor, rssiFontSize, null, null, 0L, null, 0L, 0, false, 0, 0, rssiTextStyle, composer, 384, 12582912, 131048);
                // endGroup closes the row node and endReplaceGroup closes the conditional group,
                // in that order. Swapping them would close the groups in the wrong order.
                composer.endGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1395125297);
                composer.endReplaceGroup();
            }
            // A null temperature leaves the whole readout out, through an empty replace group.
            Float fcTemperature = StatusRowsKt.freshFcTemperature(composer);
            HealthStatus healthOk = HealthStatus.OK;
            HealthStatus healthWarn = HealthStatus.WARN;
            HealthStatus healthFail = HealthStatus.FAIL;
            if (fcTemperature != null) {
                composer.startReplaceGroup(-1394749143);
                float temperature = fcTemperature;
                // Thresholds: 85 or more is FAIL, 70 or more is WARN, and anything lower is OK.
                // Example: 72.5 gives WARN, exactly 85.0 gives FAIL and 69.9 gives OK. The chosen
                // colour is used for both the icon and the text.
                HealthStatus fcTemperatureLevel = temperature >= 85.0f ? healthFail : temperature >= 70.0f ? healthWarn : healthOk;
                long fcTempColor;
                // Colours by ordinal: 0 is normal, 1 is warning and 2 is danger. This relies on
                // HealthStatus declaring OK, WARN and FAIL as its first three constants in that
                // order. Any other ordinal throws UnmatchedBranchException.
                switch (fcTemperatureLevel.ordinal()) {
                    case 0: fcTempColor = ThemeColors.getNormal(); break;
                    case 1: fcTempColor = ThemeColors.getWarning(); break;
                    case 2: fcTempColor = ThemeColors.getDanger(); break;
                    default: throw new UnmatchedBranchException();
                }
                Modifier2 fcTempBtnMod = ModifierExtensions.clickable(null, onFcTempClick, false, SizeModifiers.fillMaxHeight(mf), 15);
                RowPolicy fcTempRowPolicy = RowLayout.rowMeasurePolicy(centerStart, centerVertically, composer, 48);
                int fcTempRowKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
                PersistentMap fcTempRowLocals = composer.currentCompositionLocalMap();
                Modifier2 fcTempRowFinal = ModifierBuilder.build(fcTempBtnMod, composer);
                NodeFactory fcTempRowNodeFactory = UiNodeSetters.getConstructor();
                composer.startReusableNode();
                if (composer.isInserting()) composer.createNode(fcTempRowNodeFactory);
                else composer.useNode();
                Helpers.applyAll(composer, Helpers.applyBinding(composer, fcTempRowPolicy, composer, fcTempRowLocals, fcTempRowKey), composer, composer, fcTempRowFinal);
                SizedPainter fcTempPainter = PainterResources.painterResource(R.drawable.ic_temperature, composer, 0);
                String fcTempDescription = StringResources.stringResource(R.string.hud_fc_temperature_desc, composer);
                Modifier2 fcTempIconBase = SizeModifiers.height(mf, Dimens.scaled(iconSize, composer));
                // The temperature icon is 16 scaled units tall with an aspect ratio of 0.5. At
                // scale 1 it is therefore 8 wide, narrower than the 16 × 16 icons of the other
                // readouts.
                Modifier2 fcTempIconMod = LayoutModifiers.aspectRatio(fcTempIconBase, 0.5f);
                IconLayout.IconRow(fcTempPainter, fcTempDescription, fcTempIconMod, fcTempColor, composer, 8, 0);
                // The raw Float goes through TextWidgets.formatFloat before it is placed in the
                // hud_fc_temperature string.
                String fcTempValue = StringResources.formattedString(R.string.hud_fc_temperature, new Object[]{TextWidgets.formatFloat(fcTemperature)}, composer);
                HudTextStyle fcTempTextStyle = TextStyles.titleStyle();
                long fcTempFontSize = Dimens.scaledSp(TextStyles.titleStyle().getFontSize(), composer);
                Modifier2 fcTempTextMod = LayoutModifiers.padding(mf, Dimens.scaled(textGap, composer), 0f, Dimens.scaled(itemPadding, composer), 0f, 10);
                TextWidgets.HudText(fcTempValue, fcTempTextMod, fcTempColor, fcTempFontSize, null, null, 0L, null, 0L, 0, false, 0, 0, fcTempTextStyle, composer, 0, 12582912, 131048);
                composer.endGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1393359537);
                composer.endReplaceGroup();
            }
            // EscReadouts.escDisplay supplies the rows, the overall health and the fault count. An
            // empty row list hides the readout.
            EscDisplay escDisplay = EscReadouts.escDisplay(composer);
            if (!escDisplay.getRows().isEmpty()) {
                composer.startReplaceGroup(-1392974982);
                EscHealth escHealth = escDisplay.getHealth();
                long escColor;
                // Health picks the colour through a switch map: position 1 is danger, 2 is
                // warning, and any other position is normal.
                switch (SwitchMaps.$SwitchMap$telemetry$HealthStatus[escHealth.ordinal()]) {
                    case 1: escColor = ThemeColors.getDanger(); break;
                    case 2: escColor = ThemeColors.getWarning(); break;
                    default: escColor = ThemeColors.getNormal(); break;
                }
                // The number of rows is the total used in the ratio below.
                int escCount = escDisplay.getRows().size();
                Modifier2 escBtnMod = ModifierExtensions.clickable(null, onEscClick, false, SizeModifiers.fillMaxHeight(mf), 15);
                RowPolicy escRowPolicy = RowLayout.rowMeasurePolicy(centerStart, centerVertically, composer, 48);
                int escRowKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
                PersistentMap escRowLocals = composer.currentCompositionLocalMap();
                Modifier2 escRowFinal = ModifierBuilder.build(escBtnMod, composer);
                NodeFactory escRowNodeFactory = UiNodeSetters.getConstructor();
                composer.startReusableNode();
                if (composer.isInserting()) composer.createNode(escRowNodeFactory);
                else composer.useNode();
                Helpers.applyAll(composer, Helpers.applyBinding(composer, escRowPolicy, composer, escRowLocals, escRowKey), composer, composer, escRowFinal);
                SizedPainter escPainter = PainterResources.painterResource(R.drawable.ic_esc, composer, 0);
                String escDescription = StringResources.stringResource(R.string.hud_esc_desc, composer);
                Modifier2 escIconMod = SizeModifiers.size(mf, Dimens.scaled(iconSize, composer));
                IconLayout.IconRow(escPainter, escDescription, escIconMod, escColor, composer, 8, 0);
                // The ratio shows healthy units over the total. Example: 4 rows with 1 fault pass
                // 3 and 4 to hud_esc_ratio. The icon and text share the health colour.
                String escRatio = StringResources.formattedString(R.string.hud_esc_ratio, new Object[]{escCount - escDisplay.getFaultCount(), escCount}, composer);
                HudTextStyle escTextStyle = TextStyles.titleStyle();
                long escFontSize = Dimens.scaledSp(TextStyles.titleStyle().getFontSize(), composer);
                Modifier2 escTextMod = LayoutModifiers.padding(mf, Dimens.scaled(textGap, composer), 0f, Dimens.scaled(itemPadding, composer), 0f, 10);
                TextWidgets.HudText(escRatio, escTextMod, escColor, escFontSize, null, null, 0L, null, 0L, 0, false, 0, 0, escTextStyle, composer, 0, 12582912, 131048);
                composer.endGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1391632465);
                composer.endReplaceGroup();
            }
            // The Android Context is read from a composition local and serves as the key for the
            // battery callback below.
            Context context = (Context) composer.consume(LocalConfig.context);
            // The controller battery percentage starts at -1, which this method treats as "no
            // reading yet". It is remembered so that the value survives recomposition.
            Object batteryPercentState = composer.rememberedValue();
            if (batteryPercentState == empty) {
                batteryPercentState = new IntStateHolder(-1);
                composer.updateRememberedValue(batteryPercentState);
            }
            State<Integer> batteryPercent = (MutableIntState) batteryPercentState;
            // The callback is rebuilt on the first composition and whenever the context changes.
            // It captures the context and the battery state, and in this method it is the only
            // thing besides the reads below that receives that state.
            boolean contextChanged = composer.changed(context);
            Object batteryReceiver = composer.rememberedValue();
            if (contextChanged || batteryReceiver == empty) {
                batteryReceiver = new SwitchCallback(7, context, batteryPercent);
                composer.updateRememberedValue(batteryReceiver);
            }
            // runEffect is keyed on the context, so when the context changes the effect restarts
            // with the new callback.
            ComposeEffects.runEffect(context, (UnaryFunction) batteryReceiver, composer);
            // Nothing is drawn while the percentage is still -1. Thresholds are inclusive: 10 or
            // less is FAIL, 11 to 20 is WARN, and above 20 is OK. Example: 15 gives WARN and the
            // warning colour; 10 gives FAIL.
            if (batteryPercent.getValue().intValue() != -1) {
                composer.startReplaceGroup(-1391328262);
                int percent = batteryPercent.getValue().intValue();
                HealthStatus batteryHealth = healthOk;
                if (percent <= 10) {
                    batteryHealth = healthFail;
                } else if (percent <= 20) {
                    batteryHealth = healthWarn;
                }
                long batteryColor;
                // Same ordinal-to-colour mapping as the temperature readout: 0 normal, 1 warning,
                // 2 danger; anything else throws.
                switch (batteryHealth.ordinal()) {
                    case 0: batteryColor = ThemeColors.getNormal(); break;
                    case 1: batteryColor = ThemeColors.getWarning(); break;
                    case 2: batteryColor = ThemeColors.getDanger(); break;
                    default: throw new UnmatchedBranchException();
                }
                Modifier2 batteryBtnMod = ModifierExtensions.clickable(null, onControllerBatteryClick, false, SizeModifiers.fillMaxHeight(mf), 15);
                RowPolicy batteryRowPolicy = RowLayout.rowMeasurePolicy(centerStart, centerVertically, composer, 48);
                int batteryRowKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
                PersistentMap batteryRowLocals = composer.currentCompositionLocalMap();
                Modifier2 batteryRowFinal = ModifierBuilder.build(batteryBtnMod, composer);
                NodeFactory batteryRowNodeFactory = UiNodeSetters.getConstructor();
                composer.startReusableNode();
                if (composer.isInserting()) composer.createNode(batteryRowNodeFactory);
                else composer.useNode();
                Helpers.applyAll(composer, Helpers.applyBinding(composer, batteryRowPolicy, composer, batteryRowLocals, batteryRowKey), composer, composer, batteryRowFinal);
                SizedPainter batteryPainter = PainterResources.painterResource(R.drawable.ic_controller_battery, composer, 0);
                String batteryDescription = StringResources.stringResource(R.string.hud_controller_battery_desc, composer);
                float batteryIconSize = Dimens.scaled(iconSize, composer);
                // Set to the empty modifier on both branches. Everything from here on, including
                // the restart object, builds on it.
                baseModifier = mf;
                Modifier2 batteryIconMod = SizeModifiers.size(baseModifier, batteryIconSize);
                IconLayout.IconRow(batteryPainter, batteryDescription, batteryIconMod, batteryColor, composer, 8, 0);
                String batteryValue = StringResources.formattedString(R.string.hud_controller_battery, new Object[]{batteryPercent.getValue().intValue()}, composer);
                HudTextStyle batteryTextStyle = TextStyles.titleStyle();
                long batteryFontSize = Dimens.scaledSp(TextStyles.titleStyle().getFontSize(), composer);
                Modifier2 batteryTextMod = LayoutModifiers.padding(baseModifier, Dimens.scaled(textGap, composer), 0f, Dimens.scaled(itemPadding, composer), 0f, 10);
                TextWidgets.HudText(batteryValue, batteryTextMod, batteryColor, batteryFontSize, null, null, 0L, null, 0L, 0, false, 0, 0, batteryTextStyle, composer, 0, 12582912, 131048);
                composer.endGroup();
                composer.endReplaceGroup();
            } else {
                baseModifier = mf;
                composer.startReplaceGroup(-1389985745);
                composer.endReplaceGroup();
            }
            // The settings button always closes the row. It fills the bar height, is 36 scaled
            // units wide, shows a 20-scaled-unit square centred icon, and calls onSettingsClick
            // when tapped.
            Modifier2 labelSized = SizeModifiers.width(SizeModifiers.fillMaxHeight(baseModifier), Dimens.scaled(36, composer));
            Modifier2 labelClick = ModifierExtensions.clickable(null, onSettingsClick, false, labelSized, 15);
            LayoutPolicy labelPolicy = BoxLayout.policy(modeBgAlignment, false);
            int labelKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
            PersistentMap labelLocals = composer.currentCompositionLocalMap();
            Modifier2 labelFinal = ModifierBuilder.build(labelClick, composer);
            NodeFactory labelNodeFactory = UiNodeSetters.getConstructor();
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(labelNodeFactory);
            else composer.useNode();
            ComposerKt.setUpdater(UiNodeSetters.getSetMeasurePolicy(), labelPolicy, composer);
            ComposerKt.setUpdater(UiNodeSetters.getSetLocals(), labelLocals, composer);
            Helpers.applyAll(composer, labelKey, composer, composer, labelFinal);
            SizedPainter settingsPainter = PainterResources.painterResource(R.drawable.ic_setting, composer, 0);
            String settingsDescription = StringResources.stringResource(R.string.hud_settings, composer);
            long settingsColor = ThemeColors.getNormal();
            IconLayout.IconRow(settingsPainter, settingsDescription, SizeModifiers.size(baseModifier, Dimens.scaled(20, composer)), settingsColor, composer, 3080, 0);
            // Three closes in order: the settings box, the right-hand row, and the background bar.
            // The status row below is a sibling of the background bar inside the outer box and is
            // drawn over its left side.
            composer.endGroup();
            composer.endGroup();
            composer.endGroup();

            // The status row is aligned to the centre start of the outer box and fills its height.
            // It has 10 scaled units of start padding, matching the background bar's own
            // horizontal padding.
            Modifier2 statusRowMod = SizeModifiers.fillMaxHeight(
                LayoutModifiers.padding(boxScope.align(baseModifier, Alignments.centerStart), Dimens.scaled(horizontalPadding, composer), 0f, 0f, 0f, 14)
            );
            RowPolicy statusRowPolicy = RowLayout.rowMeasurePolicy(centerStart, centerVertically, composer, 48);
            int statusRowKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
            PersistentMap statusRowLocals = composer.currentCompositionLocalMap();
            Modifier2 statusRowFinal = ModifierBuilder.build(statusRowMod, composer);
            NodeFactory statusRowNodeFactory = UiNodeSetters.getConstructor();
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(statusRowNodeFactory);
            else composer.useNode();
            Helpers.applyAll(composer, Helpers.applyBinding(composer, statusRowPolicy, composer, statusRowLocals, statusRowKey), composer, composer, statusRowFinal);

            // The traffic light sits in a clickable box 48 scaled units wide that fills the row
            // height and calls onStatusClick.
            Modifier2 lightClick = ModifierExtensions.clickable(null, onStatusClick, false, SizeModifiers.width(SizeModifiers.fillMaxHeight(baseModifier), Dimens.scaled(48, composer)), 15);
            LayoutPolicy lightPolicy = BoxLayout.policy(modeBgAlignment, false);
            int lightKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
            PersistentMap lightLocals = composer.currentCompositionLocalMap();
            Modifier2 lightFinal = ModifierBuilder.build(lightClick, composer);
            NodeFactory lightNodeFactory = UiNodeSetters.getConstructor();
            composer.startReusableNode();
            if (composer.isInserting()) composer.createNode(lightNodeFactory);
            else composer.useNode();
            ComposerKt.setUpdater(UiNodeSetters.getSetMeasurePolicy(), lightPolicy, composer);
            ComposerKt.setUpdater(UiNodeSetters.getSetLocals(), lightLocals, composer);
            Helpers.applyAll(composer, lightKey, composer, composer, lightFinal);
            SizedPainter statusPainter = PainterResources.painterResource(indicatorIcon, composer, 0);
            String statusDescription = StringResources.stringResource(R.string.hud_status_light, composer);
            // The light is 23 scaled units tall with an aspect ratio of 2, so it is 46 wide at
            // scale 1.
            Modifier2 blinkBase = LayoutModifiers.aspectRatio(SizeModifiers.height(baseModifier, Dimens.scaled(23, composer)), 2.0f);
            // The alpha layer block is rebuilt when pulseAlpha is a different instance, which
            // happens when the type moves between the fixed state and an animation. Otherwise the
            // remembered block is reused and reads the current alpha through the State.
            boolean alphaObservable = composer.changedInstance(pulseAlpha);
            Object alphaProvider = composer.rememberedValue();
            if (alphaObservable || alphaProvider == empty) {
                alphaProvider = new AlphaLayerBlock(pulseAlpha, 6);
                composer.updateRememberedValue(alphaProvider);
            }
            // The layer is applied only to the light's own modifier. The badge emitted afterwards
            // in the same box is not faded with it.
            Modifier2 blinkMod = Graphics.graphicsLayer(blinkBase, (UnaryFunction) alphaProvider);
            int colorMarker = ColorConstants.marker;
            // An unspecified tint leaves the drawable's own colours unchanged.
            IconLayout.IconRow(statusPainter, statusDescription, blinkMod, ColorConstants.unspecified, composer, 3080, 0);
            // The badge appears only for a positive error count. It is a 15-scaled-unit square
            // clipped to Shapes.badge, placed at the top end of the light's box on a danger
            // background. Counts above 9 show as "9+": 12 gives "9+" and 3 gives "3".
            if (errorCount > 0) {
                composer.startReplaceGroup(-1000736175);
                Modifier2 badgeClipped = ClipModifiers.clip(
                    SizeModifiers.size(boxScope.align(baseModifier, Alignments.topEnd), Dimens.scaled(15, composer)),
                    Shapes.badge()
                );
                Modifier2 badgeStyled = ModifierExtensions.backgroundColor(ThemeColors.getDanger(), badgeClipped);
                LayoutPolicy badgePolicy = BoxLayout.policy(modeBgAlignment, false);
                int badgeKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
                PersistentMap badgeLocals = composer.currentCompositionLocalMap();
                Modifier2 badgeFinal = ModifierBuilder.build(badgeStyled, composer);
                NodeFactory badgeNodeFactory = UiNodeSetters.getConstructor();
                composer.startReusableNode();
                if (composer.isInserting()) composer.createNode(badgeNodeFactory);
                else composer.useNode();
                ComposerKt.setUpdater(UiNodeSetters.getSetMeasurePolicy(), badgePolicy, composer);
                ComposerKt.setUpdater(UiNodeSetters.getSetLocals(), badgeLocals, composer);
                Helpers.applyAll(composer, badgeKey, composer, composer, badgeFinal);
                String badgeValue = errorCount > 9 ? "9+" : String.valueOf(errorCount);
                long badgeTextColor = ThemeColors.onBadge;
                HudTextStyle badgeTextStyle = TextStyles.overlineStyle();
                long badgeFontSize = Dimens.scaledSp(TextStyles.overlineStyle().getFontSize(), composer);
                TextWeight badgeFontWeight = TextWeight.BOLD;
                TextWidgets.HudText(badgeValue, null, badgeTextColor, badgeFontSize, TextWeights.bold(), null, 0L, null, 0L, 0, false, 0, 0, badgeTextStyle, composer, 1573248, 12582912, 130986);
                composer.endGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-999969297);
                composer.endReplaceGroup();
            }
            // Closes the traffic light box, which also contains the badge.
            composer.endGroup();
            // A 6-scaled-unit spacer separates the light from the mode banner.
            Modifier2 dividerSized = SizeModifiers.width(baseModifier, Dimens.scaled(6, composer));
            LayoutModifiers.Spacer(dividerSized, composer);
            // HudParts.drawModeBanner receives no modifier and is laid out next in the status row.
            HudParts.drawModeBanner(null, composer, 0);
            // The navigation-hold indicator is emitted only when HudParts.navHoldState returns a
            // state. For null, an empty replace group keeps the slots aligned.
            NavHoldState2 navHold = HudParts.navHoldState(composer);
            if (navHold != null) {
                composer.startReplaceGroup(1452950206);
                boolean feedLost = navHold.getLost();
                NavHoldNotice bannerNotice = navHold.getNotice();
                boolean gnssQualityLow = navHold.getGnssQualityLow();
                boolean slamBad = navHold.getSlamBad();
                boolean gnssBad = navHold.getGnssBad();
                boolean causeUnknown = navHold.getCauseUnknown();
                SafetyLevel level = navHold.getLevel();
                // The ordinal of the sources value selects the line styles for the first and
                // second source. 0 gives both solid, 1 broken then solid, 2 solid then broken, 3
                // solid then dashed, 4 both broken and 5 both unknown. Any other ordinal is
                // reported through ErrorReporter.reportUnexpected and sets indicator to null.
                int sourcesOrdinal = navHold.getSources().ordinal();
                LineStyle solidStyle = LineStyle.SOLID;
                NavSourceIndicator indicator;
                buildIndicator: {
                    // Line styles of the two navigation sources, by which sources are in use
                    ValuePair styles;
                    if (sourcesOrdinal != 0) {
                        LineStyle brokenStyle = LineStyle.BROKEN;
                        if (sourcesOrdinal != 1) {
                            if (sourcesOrdinal != 2) {
                                if (sourcesOrdinal != 3) {
                                    if (sourcesOrdinal != 4) {
                                        if (sourcesOrdinal != 5) {
                                            ErrorReporter.reportUnexpected();
                                            indicator = null;
                                            // Leaves the labelled block directly, skipping the
                                            // tone and status computation below.
                                            break buildIndicator;
                                        }
                                        LineStyle unknownStyle = LineStyle.UNKNOWN;
                                        styles = new ValuePair(unknownStyle, unknownStyle);
                                    } else {
                                        styles = new ValuePair(brokenStyle, brokenStyle);
                                    }
                                } else {
                                    LineStyle dashStyle = LineStyle.DASHED;
                                    styles = new ValuePair(solidStyle, dashStyle);
                                }
                            } else {
                                styles = new ValuePair(solidStyle, brokenStyle);
                            }
                        } else {
                            styles = new ValuePair(brokenStyle, solidStyle);
                        }
                    } else {
                        styles = new ValuePair(solidStyle, solidStyle);
                    }
                    LineStyle firstStyle = (LineStyle) styles.first;
                    LineStyle secondStyle = (LineStyle) styles.second;
                    SafetyLevel dangerLevel = SafetyLevel.DANGER;
                    boolean isDanger = level == dangerLevel;
                    SafetyLevel cautionLevel = SafetyLevel.CAUTION;
                    boolean isCaution = level == cautionLevel;
                    // A caution counts as explained when its cause is known and either GNSS or
                    // SLAM is reported bad. An explained caution tints only the faulty side, while
                    // an unexplained one tints both.
                    boolean cautionExplained = !causeUnknown && (gnssBad || slamBad);
                    boolean anySolid = firstStyle == solidStyle || secondStyle == solidStyle;
                    boolean firstDegraded = gnssBad || gnssQualityLow;
                    ToneLevel normalTone = ToneLevel.NORMAL;
                    ToneLevel dangerTone = ToneLevel.DANGER;
                    ToneLevel mutedTone = ToneLevel.MUTED;
                    ToneLevel cautionTone = ToneLevel.CAUTION;
                    // Tone priority for each side: a lost feed mutes it, danger overrides
                    // everything else, then the side's own problem or an unexplained caution gives
                    // caution, and otherwise normal. The first side reacts to gnssBad or
                    // gnssQualityLow, and the second only to slamBad. Example: level CAUTION with
                    // a known cause, slamBad true, gnssBad and gnssQualityLow false, gives a
                    // normal first side and a caution second side.
                    ToneLevel firstTone = feedLost ? mutedTone : isDanger ? dangerTone
                            : firstDegraded || isCaution && !cautionExplained ? cautionTone : normalTone;
                    NavSourceSide firstSide = new NavSourceSide(firstStyle, firstTone);
                    ToneLevel secondTone = feedLost ? mutedTone : isDanger ? dangerTone
                            : slamBad || isCaution && !cautionExplained ? cautionTone : normalTone;
                    NavSourceSide secondSide = new NavSourceSide(secondStyle, secondTone);
                    // The overall tone is muted when the feed is lost. Otherwise it is danger for
                    // DANGER, caution for CAUTION or low GNSS quality, and normal in all other
                    // cases. gnssBad or slamBad alone, without a caution level, therefore leaves
                    // the overall tone normal.
                    ToneLevel overallTone = mutedTone;
                    if (!feedLost) {
                        if (isDanger) {
                            overallTone = dangerTone;
                        } else if (!isCaution && !gnssQualityLow) {
                            overallTone = normalTone;
                        } else {
                            overallTone = cautionTone;
                        }
                    }
                    // The highlight applies only when at least one side is solid and the state is
                    // neither danger nor a lost feed.
                    boolean solidHighlight = anySolid && !isDanger && !feedLost;
                    // Status label priority: FEED_LOST first. At DANGER the label is SWITCHED when
                    // the notice's cause is SWITCHED, and SOON otherwise, even with no notice.
                    // Next comes MONITOR_LOST when the judge is stale, then DISAGREE for a caution
                    // with an unknown cause. Otherwise there is no label.
                    NavSourceStatus sourceStatus = feedLost ? NavSourceStatus.FEED_LOST
                            : level == dangerLevel
                            ? (bannerNotice != null ? bannerNotice.getText() : null) == HoldCause.SWITCHED ? NavSourceStatus.SWITCHED : NavSourceStatus.SOON
                            : navHold.getJudgeStale() ? NavSourceStatus.MONITOR_LOST
                            : level == cautionLevel && causeUnknown ? NavSourceStatus.DISAGREE : null;
                    // The soon alert needs danger, a live feed and a notice whose cause
                    // is SOON or SOON_NO_AID. A null notice never alerts.
                    boolean soonAlert = isDanger && !feedLost && bannerNotice != null && (bannerNotice.getText() == HoldCause.SOON || bannerNotice.getText() == HoldCause.SOON_NO_AID);
                    // The six computed values are packed into the NavSourceIndicator that
                    // drawSection renders below.
                    indicator = new NavSourceIndicator(firstSide, secondSide, overallTone, solidHighlight, sourceStatus, soonAlert);
                }
                // The indicator row shares onGpsClick with the GPS readout. It has 18 scaled units
                // of start padding and 8 at the end.
                Modifier2 hudPadded = LayoutModifiers.padding(
                    ModifierExtensions.clickable(null, onGpsClick, false, SizeModifiers.fillMaxHeight(baseModifier), 15),
                    Dimens.scaled(18, composer), 0f, Dimens.scaled(itemPadding, composer), 0f, 10);
                RowPolicy hudPolicy = RowLayout.rowMeasurePolicy(centerStart, centerVertically, composer, 48);
                int hudKey = Long.hashCode(ComposerKt.compositeKeyHash(composer));
                PersistentMap hudLocals = composer.currentCompositionLocalMap();
                Modifier2 hudFinal = ModifierBuilder.build(hudPadded, composer);
                NodeFactory hudNodeFactory = UiNodeSetters.getConstructor();
                composer.startReusableNode();
                if (composer.isInserting()) composer.createNode(hudNodeFactory);
                else composer.useNode();
                // Here the result of applyBinding goes to the key-hash setter, and the node check
                // and modifier are then set one by one rather than through applyAll.
                ComposerKt.setIntValue(composer, Helpers.applyBinding(composer, hudPolicy, composer, hudLocals, hudKey), UiNodeSetters.getSetKeyHash());
                ComposerKt.setValue(composer, UiNodeSetters.getSetNodeCheck());
                ComposerKt.setUpdater(UiNodeSetters.getSetModifier(), hudFinal, composer);
                // The default colours, the preferred language tag and the scale factor are read
                // again on each composition and passed to drawSection.
                NavHoldIndicatorColors holdColors = AlertComposables.createDefaultStyle();
                String localeTag = LocaleHelper.preferredLanguage();
                float scaleFactor = Dimens.scaleFactor(composer);
                float blinkPhase;
                // Only a pulsing indicator reads ChartRenderer.readHoldPulse with 280. Otherwise
                // the phase is 0 and an empty replace group takes its place, so the two branches
                // never share slots.
                if (indicator.pulsing) {
                    composer.startReplaceGroup(-2027009418);
                    blinkPhase = ChartRenderer.readHoldPulse(280, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1587250404);
                    composer.endReplaceGroup();
                    blinkPhase = 0f;
                }
                // drawSection receives the indicator, the colours, the locale tag, no modifier,
                // the scale factor and the blink phase.
                ChartRenderer.drawSection(indicator, holdColors, localeTag, null, scaleFactor, blinkPhase, composer, 0);
                // Closes the indicator row, then its replace group.
                composer.endGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1453760329);
                composer.endReplaceGroup();
            }
            // The last two closes end the status row and then the outer box, matching the opens at
            // the top of the body.
            composer.endGroup();
            composer.endGroup();
        } else {
            // When the body is skipped, the composer jumps over it and baseModifier falls back to
            // the caller's modifier, so the restart receives that modifier.
            composer.skipToGroupEnd();
            baseModifier = modifier;
        }
        // The scope can be null, in which case no restart is registered. Otherwise
        // StatusBarRestart holds every argument plus the caller's original changed bits, not the
        // expanded flags, so a rerun starts the comparison afresh.
        RecomposeScope scope = composer.recomposeScope();
        if (scope != null) {
            scope.updateScope(new StatusBarRestart(
                    status,
                    rssi,
                    onStatusClick,
                    onFlightModeClick,
                    onSettingsClick,
                    onGpsClick,
                    onRssiClick,
                    onFcTempClick,
                    onEscClick,
                    onControllerBatteryClick,
                    baseModifier,
                    changed
            ));
        }
    }

    /**
     * Builds an infinite transition labelled "trafficLightPulse" and animates alpha from 1 towards
     * intensity, each cycle being a tween of intervalMs milliseconds with the standard easing,
     * repeated without end. Example: intensity 0.25 with 220 ms gives a fast, deep blink, while
     * 0.65 with 2000 ms gives a slow, shallow one. It must be called during composition, and
     * statusBar keeps each call in its own group.
     */
    public static final AnimatedFloat pulseAlpha(float intensity, int intervalMs, Composer composer) {
        return Animations.animateFloat(
            Animations.rememberInfiniteTransition("trafficLightPulse", composer, 0),
            1f,
            intensity,
            Animations.infiniteRepeatable(Animations.tween(intervalMs, 0, Easings.standard, 2), 4),
            "alpha",
            composer,
            29112,
            0
        );
    }

    /**
     * Pads only the top, by the scaled bar height, so content placed under the bar starts just
     * below it. Example: scale 1 gives a top padding of 36. A null modifier throws at getClass.
     */
    public static final Modifier2 withPadding(Modifier2 modifier, Composer composer) {
        modifier.getClass();
        return LayoutModifiers.padding(modifier, 0f, scaledHeight(composer), 0f, 0f, 13);
    }

    /**
     * Maps a flight-mode name to its icon by exact, case-sensitive match. Each known mode builds
     * its 24 × 24 vector icon on first use and stores it in a static field, so later calls return
     * the same instance. "Loiter" delegates to ModeIcons.loiterIcon, and any unlisted string falls
     * back to TextWidgets.defaultIcon. A null name throws at getClass.
     */
    public static final VectorIcon modeIcon(String mode) {
        mode.getClass();
        switch (mode) {
            case "Stabilized": {
                VectorIcon stabilizedIcon = PainterResources.balanceIcon;
                // The null check makes building lazy: the icon is created on the first request and
                // cached in PainterResources.balanceIcon for every later one.
                if (stabilizedIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.Balance", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(13f, 7.83f);
                    path.curveToRelative(0.85f, -0.3f, 1.53f, -0.98f, 1.83f, -1.83f);
                    path.horizontalLineTo(18f);
                    path.lineToRelative(-3f, 7f);
                    path.curveToRelative(0f, 1.66f, 1.57f, 3f, 3.5f, 3f);
                    path.reflectiveCurveToRelative(3.5f, -1.34f, 3.5f, -3f);
                    path.lineToRelative(-3f, -7f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineTo(4f);
                    path.horizontalLineToRelative(-6.17f);
                    path.curveTo(14.42f, 2.83f, 13.31f, 2f, 12f, 2f);
                    path.reflectiveCurveTo(9.58f, 2.83f, 9.17f, 4f);
                    path.lineTo(3f, 4f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(2f);
                    path.lineToRelative(-3f, 7f);
                    path.curveToRelative(0f, 1.66f, 1.57f, 3f, 3.5f, 3f);
                    path.reflectiveCurveTo(9f, 14.66f, 9f, 13f);
                    path.lineTo(6f, 6f);
                    path.horizontalLineToRelative(3.17f);
                    path.curveToRelative(0.3f, 0.85f, 0.98f, 1.53f, 1.83f, 1.83f);
                    path.verticalLineTo(19f);
                    path.horizontalLineTo(2f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(20f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(-9f);
                    path.verticalLineTo(7.83f);
                    path.close();
                    path.moveTo(20.37f, 13f);
                    path.horizontalLineToRelative(-3.74f);
                    path.lineToRelative(1.87f, -4.36f);
                    path.lineTo(20.37f, 13f);
                    path.close();
                    path.moveTo(7.37f, 13f);
                    path.horizontalLineTo(3.63f);
                    path.lineTo(5.5f, 8.64f);
                    path.lineTo(7.37f, 13f);
                    path.close();
                    path.moveTo(12f, 6f);
                    path.curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f);
                    path.curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f);
                    path.reflectiveCurveToRelative(1f, 0.45f, 1f, 1f);
                    path.curveTo(13f, 5.55f, 12.55f, 6f, 12f, 6f);
                    path.close();
                    // addPath hands all accumulated path commands to the builder with a solid
                    // black fill. build then produces the icon, which is cached before being
                    // returned.
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    stabilizedIcon = builder.build();
                    PainterResources.balanceIcon = stabilizedIcon;
                }
                return stabilizedIcon;
            }
            case "Altitude": {
                VectorIcon altitudeIcon = HeightIcons.heightIcon;
                // Cached in HeightIcons.heightIcon. The shape is one closed path of relative
                // straight segments.
                if (altitudeIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.Height", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(13f, 6.99f);
                    path.lineToRelative(3f, 0f);
                    path.lineToRelative(-4f, -3.99f);
                    path.lineToRelative(-4f, 3.99f);
                    path.lineToRelative(3f, 0f);
                    path.lineToRelative(0f, 10.02f);
                    path.lineToRelative(-3f, 0f);
                    path.lineToRelative(4f, 3.99f);
                    path.lineToRelative(4f, -3.99f);
                    path.lineToRelative(-3f, 0f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    altitudeIcon = builder.build();
                    HeightIcons.heightIcon = altitudeIcon;
                }
                return altitudeIcon;
            }
            case "Position": {
                VectorIcon positionIcon = StringResources.myLocationIcon;
                // Cached in StringResources.myLocationIcon. One path holds three closed subpaths,
                // each started with its own moveTo.
                if (positionIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.MyLocation", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(12f, 8f);
                    path.curveToRelative(-2.21f, 0f, -4f, 1.79f, -4f, 4f);
                    path.reflectiveCurveToRelative(1.79f, 4f, 4f, 4f);
                    path.reflectiveCurveToRelative(4f, -1.79f, 4f, -4f);
                    path.reflectiveCurveToRelative(-1.79f, -4f, -4f, -4f);
                    path.close();
                    path.moveTo(20.94f, 11f);
                    path.curveToRelative(-0.46f, -4.17f, -3.77f, -7.48f, -7.94f, -7.94f);
                    path.lineTo(13f, 1f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineToRelative(2.06f);
                    path.curveTo(6.83f, 3.52f, 3.52f, 6.83f, 3.06f, 11f);
                    path.lineTo(1f, 11f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(2.06f);
                    path.curveToRelative(0.46f, 4.17f, 3.77f, 7.48f, 7.94f, 7.94f);
                    path.lineTo(11f, 23f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(-2.06f);
                    path.curveToRelative(4.17f, -0.46f, 7.48f, -3.77f, 7.94f, -7.94f);
                    path.lineTo(23f, 13f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(-2.06f);
                    path.close();
                    path.moveTo(12f, 19f);
                    path.curveToRelative(-3.87f, 0f, -7f, -3.13f, -7f, -7f);
                    path.reflectiveCurveToRelative(3.13f, -7f, 7f, -7f);
                    path.reflectiveCurveToRelative(7f, 3.13f, 7f, 7f);
                    path.reflectiveCurveToRelative(-3.13f, 7f, -7f, 7f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    positionIcon = builder.build();
                    StringResources.myLocationIcon = positionIcon;
                }
                return positionIcon;
            }
            case "Manual": {
                VectorIcon manualIcon = ModeIcons.gamepadIcon;
                // Cached in ModeIcons.gamepadIcon. The fill brush is created before the path here
                // and passed in at the end.
                if (manualIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.Gamepad", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    SolidBrush fill = new SolidBrush(ColorConstants.black);
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(13f, 4f);
                    path.verticalLineToRelative(2.67f);
                    path.lineToRelative(-1f, 1f);
                    path.lineToRelative(-1f, -1f);
                    path.lineTo(11f, 4f);
                    path.horizontalLineToRelative(2f);
                    // Appended straight to the list that path writes to. It therefore lands
                    // between the preceding horizontalLineToRelative and the following
                    // verticalLineToRelative, and the same list is later handed to addPath.
                    RelativeMoveToNode nodeA = new RelativeMoveToNode(7f, 7f);
                    ArrayList nodes = path.nodes;
                    nodes.add(nodeA);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(-2.67f);
                    path.lineToRelative(-1f, -1f);
                    path.lineToRelative(1f, -1f);
                    path.lineTo(20f, 11f);
                    path.moveTo(6.67f, 11f);
                    path.lineToRelative(1f, 1f);
                    path.lineToRelative(-1f, 1f);
                    path.lineTo(4f, 13f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(2.67f);
                    path.moveTo(12f, 16.33f);
                    path.lineToRelative(1f, 1f);
                    path.lineTo(13f, 20f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineToRelative(-2.67f);
                    path.lineToRelative(1f, -1f);
                    path.moveTo(15f, 2f);
                    path.lineTo(9f, 2f);
                    path.verticalLineToRelative(5.5f);
                    path.lineToRelative(3f, 3f);
                    path.lineToRelative(3f, -3f);
                    path.lineTo(15f, 2f);
                    path.close();
                    path.moveTo(22f, 9f);
                    path.horizontalLineToRelative(-5.5f);
                    path.lineToRelative(-3f, 3f);
                    path.lineToRelative(3f, 3f);
                    path.lineTo(22f, 15f);
                    path.lineTo(22f, 9f);
                    path.close();
                    path.moveTo(7.5f, 9f);
                    path.lineTo(2f, 9f);
                    path.verticalLineToRelative(6f);
                    path.horizontalLineToRelative(5.5f);
                    path.lineToRelative(3f, -3f);
                    path.lineToRelative(-3f, -3f);
                    path.close();
                    path.moveTo(12f, 13.5f);
                    path.lineToRelative(-3f, 3f);
                    path.lineTo(9f, 22f);
                    path.horizontalLineToRelative(6f);
                    path.verticalLineToRelative(-5.5f);
                    path.lineToRelative(-3f, -3f);
                    path.close();
                    VectorIconBuilder.addPath(builder, nodes, fill);
                    manualIcon = builder.build();
                    ModeIcons.gamepadIcon = manualIcon;
                }
                return manualIcon;
            }
            case "Acro": {
                VectorIcon acroIcon = PainterResources.threeSixtyIcon;
                // Cached in PainterResources.threeSixtyIcon. The builder takes true in the flag
                // position where most icons here pass false, matching its AutoMirrored name.
                if (acroIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "AutoMirrored.Outlined._360", 24f, 24f, 24f, 24f, 0L, 0, true, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(12f, 7f);
                    path.curveTo(6.48f, 7f, 2f, 9.24f, 2f, 12f);
                    path.curveToRelative(0f, 2.24f, 2.94f, 4.13f, 7f, 4.77f);
                    path.verticalLineTo(20f);
                    path.lineToRelative(4f, -4f);
                    path.lineToRelative(-4f, -4f);
                    path.verticalLineToRelative(2.73f);
                    path.curveToRelative(-3.15f, -0.56f, -5f, -1.9f, -5f, -2.73f);
                    path.curveToRelative(0f, -1.06f, 3.04f, -3f, 8f, -3f);
                    path.reflectiveCurveToRelative(8f, 1.94f, 8f, 3f);
                    path.curveToRelative(0f, 0.73f, -1.46f, 1.89f, -4f, 2.53f);
                    path.verticalLineToRelative(2.05f);
                    path.curveToRelative(3.53f, -0.77f, 6f, -2.53f, 6f, -4.58f);
                    path.curveToRelative(0f, -2.76f, -4.48f, -5f, -10f, -5f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    acroIcon = builder.build();
                    PainterResources.threeSixtyIcon = acroIcon;
                }
                return acroIcon;
            }
            case "Rattitude": {
                VectorIcon rattitudeIcon = EscReadouts.rotateLeftIcon;
                // Cached in EscReadouts.rotateLeftIcon, also built with the true flag that matches
                // its AutoMirrored name.
                if (rattitudeIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "AutoMirrored.Outlined.RotateLeft", 24f, 24f, 24f, 24f, 0L, 0, true, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(7.11f, 8.53f);
                    path.lineTo(5.7f, 7.11f);
                    path.curveTo(4.8f, 8.27f, 4.24f, 9.61f, 4.07f, 11f);
                    path.horizontalLineToRelative(2.02f);
                    path.curveToRelative(0.14f, -0.87f, 0.49f, -1.72f, 1.02f, -2.47f);
                    path.close();
                    path.moveTo(6.09f, 13f);
                    path.lineTo(4.07f, 13f);
                    path.curveToRelative(0.17f, 1.39f, 0.72f, 2.73f, 1.62f, 3.89f);
                    path.lineToRelative(1.41f, -1.42f);
                    path.curveToRelative(-0.52f, -0.75f, -0.87f, -1.59f, -1.01f, -2.47f);
                    path.close();
                    path.moveTo(7.1f, 18.32f);
                    path.curveToRelative(1.16f, 0.9f, 2.51f, 1.44f, 3.9f, 1.61f);
                    path.lineTo(11f, 17.9f);
                    path.curveToRelative(-0.87f, -0.15f, -1.71f, -0.49f, -2.46f, -1.03f);
                    path.lineTo(7.1f, 18.32f);
                    path.close();
                    path.moveTo(13f, 4.07f);
                    path.lineTo(13f, 1f);
                    path.lineTo(8.45f, 5.55f);
                    path.lineTo(13f, 10f);
                    path.lineTo(13f, 6.09f);
                    path.curveToRelative(2.84f, 0.48f, 5f, 2.94f, 5f, 5.91f);
                    path.reflectiveCurveToRelative(-2.16f, 5.43f, -5f, 5.91f);
                    path.verticalLineToRelative(2.02f);
                    path.curveToRelative(3.95f, -0.49f, 7f, -3.85f, 7f, -7.93f);
                    path.reflectiveCurveToRelative(-3.05f, -7.44f, -7f, -7.93f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    rattitudeIcon = builder.build();
                    EscReadouts.rotateLeftIcon = rattitudeIcon;
                }
                return rattitudeIcon;
            }
            case "Mission": {
                VectorIcon missionIcon = RouteIcons.routeIcon;
                // Cached in RouteIcons.routeIcon. One path holds the main outline and two small
                // closed circles.
                if (missionIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.Route", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(19f, 15.18f);
                    path.verticalLineTo(7f);
                    path.curveToRelative(0f, -2.21f, -1.79f, -4f, -4f, -4f);
                    path.reflectiveCurveToRelative(-4f, 1.79f, -4f, 4f);
                    path.verticalLineToRelative(10f);
                    path.curveToRelative(0f, 1.1f, -0.9f, 2f, -2f, 2f);
                    path.reflectiveCurveToRelative(-2f, -0.9f, -2f, -2f);
                    path.verticalLineTo(8.82f);
                    path.curveTo(8.16f, 8.4f, 9f, 7.3f, 9f, 6f);
                    path.curveToRelative(0f, -1.66f, -1.34f, -3f, -3f, -3f);
                    path.reflectiveCurveTo(3f, 4.34f, 3f, 6f);
                    path.curveToRelative(0f, 1.3f, 0.84f, 2.4f, 2f, 2.82f);
                    path.verticalLineTo(17f);
                    path.curveToRelative(0f, 2.21f, 1.79f, 4f, 4f, 4f);
                    path.reflectiveCurveToRelative(4f, -1.79f, 4f, -4f);
                    path.verticalLineTo(7f);
                    path.curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f);
                    path.reflectiveCurveToRelative(2f, 0.9f, 2f, 2f);
                    path.verticalLineToRelative(8.18f);
                    path.curveToRelative(-1.16f, 0.41f, -2f, 1.51f, -2f, 2.82f);
                    path.curveToRelative(0f, 1.66f, 1.34f, 3f, 3f, 3f);
                    path.reflectiveCurveToRelative(3f, -1.34f, 3f, -3f);
                    path.curveTo(21f, 16.7f, 20.16f, 15.6f, 19f, 15.18f);
                    path.close();
                    path.moveTo(6f, 7f);
                    path.curveTo(5.45f, 7f, 5f, 6.55f, 5f, 6f);
                    path.reflectiveCurveToRelative(0.45f, -1f, 1f, -1f);
                    path.reflectiveCurveToRelative(1f, 0.45f, 1f, 1f);
                    path.reflectiveCurveTo(6.55f, 7f, 6f, 7f);
                    path.close();
                    path.moveTo(18f, 19f);
                    path.curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f);
                    path.reflectiveCurveToRelative(0.45f, -1f, 1f, -1f);
                    path.reflectiveCurveToRelative(1f, 0.45f, 1f, 1f);
                    path.reflectiveCurveTo(18.55f, 19f, 18f, 19f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    missionIcon = builder.build();
                    RouteIcons.routeIcon = missionIcon;
                }
                return missionIcon;
            }
            case "Manual Cleaning": {
                VectorIcon cleaningIcon = Dimens.cleaningIcon;
                // Cached in Dimens.cleaningIcon. One path holds the body, the handle and the
                // bristle outline as three closed subpaths.
                if (cleaningIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.CleaningServices", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(16f, 11f);
                    path.horizontalLineToRelative(-1f);
                    path.verticalLineTo(3f);
                    path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f);
                    path.horizontalLineToRelative(-2f);
                    path.curveTo(9.9f, 1f, 9f, 1.9f, 9f, 3f);
                    path.verticalLineToRelative(8f);
                    path.horizontalLineTo(8f);
                    path.curveToRelative(-2.76f, 0f, -5f, 2.24f, -5f, 5f);
                    path.verticalLineToRelative(7f);
                    path.horizontalLineToRelative(18f);
                    path.verticalLineToRelative(-7f);
                    path.curveTo(21f, 13.24f, 18.76f, 11f, 16f, 11f);
                    path.close();
                    path.moveTo(11f, 3f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(8f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineTo(3f);
                    path.close();
                    path.moveTo(19f, 21f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineToRelative(-3f);
                    path.curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f);
                    path.reflectiveCurveToRelative(-1f, 0.45f, -1f, 1f);
                    path.verticalLineToRelative(3f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineToRelative(-3f);
                    path.curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f);
                    path.reflectiveCurveToRelative(-1f, 0.45f, -1f, 1f);
                    path.verticalLineToRelative(3f);
                    path.horizontalLineTo(9f);
                    path.verticalLineToRelative(-3f);
                    path.curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f);
                    path.reflectiveCurveToRelative(-1f, 0.45f, -1f, 1f);
                    path.verticalLineToRelative(3f);
                    path.horizontalLineTo(5f);
                    path.verticalLineToRelative(-5f);
                    path.curveToRelative(0f, -1.65f, 1.35f, -3f, 3f, -3f);
                    path.horizontalLineToRelative(8f);
                    path.curveToRelative(1.65f, 0f, 3f, 1.35f, 3f, 3f);
                    path.verticalLineTo(21f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    cleaningIcon = builder.build();
                    Dimens.cleaningIcon = cleaningIcon;
                }
                return cleaningIcon;
            }
            case "Offboard": {
                VectorIcon memoryIcon = PainterResources.memoryIcon;
                // Cached in PainterResources.memoryIcon for the "Offboard" mode.
                if (memoryIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.Memory", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(15f, 9f);
                    path.lineTo(9f, 9f);
                    path.verticalLineToRelative(6f);
                    path.horizontalLineToRelative(6f);
                    path.lineTo(15f, 9f);
                    path.close();
                    path.moveTo(13f, 13f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(2f);
                    path.close();
                    path.moveTo(21f, 11f);
                    path.lineTo(21f, 9f);
                    path.horizontalLineToRelative(-2f);
                    path.lineTo(19f, 7f);
                    path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f);
                    path.horizontalLineToRelative(-2f);
                    path.lineTo(15f, 3f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(-2f);
                    path.lineTo(11f, 3f);
                    path.lineTo(9f, 3f);
                    path.verticalLineToRelative(2f);
                    path.lineTo(7f, 5f);
                    path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f);
                    path.verticalLineToRelative(2f);
                    path.lineTo(3f, 9f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(2f);
                    path.lineTo(3f, 13f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(2f);
                    path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(2f);
                    path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineToRelative(-2f);
                    path.horizontalLineToRelative(2f);
                    path.close();
                    path.moveTo(17f, 17f);
                    path.lineTo(7f, 17f);
                    path.lineTo(7f, 7f);
                    path.horizontalLineToRelative(10f);
                    path.verticalLineToRelative(10f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    memoryIcon = builder.build();
                    PainterResources.memoryIcon = memoryIcon;
                }
                return memoryIcon;
            }
            case "RTL": {
                VectorIcon homeIcon = RouteIcons.homeIcon;
                // Cached in RouteIcons.homeIcon for "RTL". The inner outline is started with a
                // second moveTo and has no close before it.
                if (homeIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.Home", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(12f, 5.69f);
                    path.lineToRelative(5f, 4.5f);
                    path.verticalLineTo(18f);
                    path.horizontalLineToRelative(-2f);
                    path.verticalLineToRelative(-6f);
                    path.horizontalLineTo(9f);
                    path.verticalLineToRelative(6f);
                    path.horizontalLineTo(7f);
                    path.verticalLineToRelative(-7.81f);
                    path.lineToRelative(5f, -4.5f);
                    path.moveTo(12f, 3f);
                    path.lineTo(2f, 12f);
                    path.horizontalLineToRelative(3f);
                    path.verticalLineToRelative(8f);
                    path.horizontalLineToRelative(6f);
                    path.verticalLineToRelative(-6f);
                    path.horizontalLineToRelative(2f);
                    path.verticalLineToRelative(6f);
                    path.horizontalLineToRelative(6f);
                    path.verticalLineToRelative(-8f);
                    path.horizontalLineToRelative(3f);
                    path.lineTo(12f, 3f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    homeIcon = builder.build();
                    RouteIcons.homeIcon = homeIcon;
                }
                return homeIcon;
            }
            // "Loiter" is the only case that builds nothing here and returns whatever
            // ModeIcons.loiterIcon gives.
            case "Loiter":
                return ModeIcons.loiterIcon();
            case "Takeoff": {
                VectorIcon takeoffIcon = PainterResources.takeoffIcon;
                // Cached in PainterResources.takeoffIcon. The first subpath is the ground bar,
                // shared in shape with the landing icon.
                if (takeoffIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.FlightTakeoff", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(2.5f, 19f);
                    path.horizontalLineToRelative(19f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(-19f);
                    path.verticalLineToRelative(-2f);
                    path.close();
                    path.moveTo(22.07f, 9.64f);
                    path.curveToRelative(-0.21f, -0.8f, -1.04f, -1.28f, -1.84f, -1.06f);
                    path.lineTo(14.92f, 10f);
                    path.lineToRelative(-6.9f, -6.43f);
                    path.lineToRelative(-1.93f, 0.51f);
                    path.lineToRelative(4.14f, 7.17f);
                    path.lineToRelative(-4.97f, 1.33f);
                    path.lineToRelative(-1.97f, -1.54f);
                    path.lineToRelative(-1.45f, 0.39f);
                    path.lineToRelative(2.59f, 4.49f);
                    path.lineTo(21f, 11.49f);
                    path.curveToRelative(0.81f, -0.23f, 1.28f, -1.05f, 1.07f, -1.85f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    takeoffIcon = builder.build();
                    PainterResources.takeoffIcon = takeoffIcon;
                }
                return takeoffIcon;
            }
            case "Land": {
                VectorIcon landIcon = EscReadouts.flightLandIcon;
                // Cached in EscReadouts.flightLandIcon. The ground bar is followed by the aircraft
                // outline.
                if (landIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.FlightLand", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(2.5f, 19f);
                    path.horizontalLineToRelative(19f);
                    path.verticalLineToRelative(2f);
                    path.horizontalLineToRelative(-19f);
                    path.verticalLineToRelative(-2f);
                    path.close();
                    path.moveTo(19.34f, 15.85f);
                    path.curveToRelative(0.8f, 0.21f, 1.62f, -0.26f, 1.84f, -1.06f);
                    path.curveToRelative(0.21f, -0.8f, -0.26f, -1.62f, -1.06f, -1.84f);
                    path.lineToRelative(-5.31f, -1.42f);
                    path.lineToRelative(-2.76f, -9.02f);
                    path.lineTo(10.12f, 2f);
                    path.verticalLineToRelative(8.28f);
                    path.lineTo(5.15f, 8.95f);
                    path.lineToRelative(-0.93f, -2.32f);
                    path.lineToRelative(-1.45f, -0.39f);
                    path.verticalLineToRelative(5.17f);
                    path.lineToRelative(16.57f, 4.44f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));
                    landIcon = builder.build();
                    EscReadouts.flightLandIcon = landIcon;
                }
                return landIcon;
            }
            case "Auto": {
                VectorIcon autoIcon = EscReadouts.autoModeIcon;
                // Cached in EscReadouts.autoModeIcon. Unlike the other icons, this one is built
                // from six separate addPath calls, each with its own black brush.
                if (autoIcon == null) {
                    VectorIconBuilder builder = new VectorIconBuilder(
                        "Outlined.AutoMode", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                    int tint = VectorConstants.defaultTint;
                    CloseNode closeNode = CloseNode.INSTANCE;
                    // The first four pieces are written as explicit node lists with room for 32
                    // nodes each, sharing the single CloseNode instance. Each list becomes its own
                    // path in the icon.
                    ArrayList nodesPart1 = new ArrayList(32);
                    nodesPart1.add(new MoveToNode(19.03f, 3.56f));
                    nodesPart1.add(new RelativeCurveToNode(-1.67f, -1.39f, -3.74f, -2.3f, -6.03f, -2.51f));
                    nodesPart1.add(new RelativeVerticalToNode(2.01f));
                    nodesPart1.add(new RelativeCurveToNode(1.73f, 0.19f, 3.31f, 0.88f, 4.61f, 1.92f));
                    nodesPart1.add(new LineToNode(19.03f, 3.56f));
                    nodesPart1.add(closeNode);
                    VectorIconBuilder.addPath(builder, nodesPart1, new SolidBrush(ColorConstants.black));

                    ArrayList nodesPart2 = new ArrayList(32);
                    nodesPart2.add(new MoveToNode(11f, 3.06f));
                    nodesPart2.add(new VerticalToNode(1.05f));
                    nodesPart2.add(new CurveToNode(8.71f, 1.25f, 6.64f, 2.17f, 4.97f, 3.56f));
                    nodesPart2.add(new RelativeLineToNode(1.42f, 1.42f));
                    nodesPart2.add(new CurveToNode(7.69f, 3.94f, 9.27f, 3.25f, 11f, 3.06f));
                    nodesPart2.add(closeNode);
                    VectorIconBuilder.addPath(builder, nodesPart2, new SolidBrush(ColorConstants.black));

                    ArrayList nodesPart3 = new ArrayList(32);
                    nodesPart3.add(new MoveToNode(4.98f, 6.39f));
                    nodesPart3.add(new LineToNode(3.56f, 4.97f));
                    nodesPart3.add(new CurveToNode(2.17f, 6.64f, 1.26f, 8.71f, 1.05f, 11f));
                    nodesPart3.add(new RelativeHorizontalToNode(2.01f));
                    nodesPart3.add(new CurveToNode(3.25f, 9.27f, 3.94f, 7.69f, 4.98f, 6.39f));
                    nodesPart3.add(closeNode);
                    VectorIconBuilder.addPath(builder, nodesPart3, new SolidBrush(ColorConstants.black));

                    ArrayList nodesPart4 = new ArrayList(32);
                    nodesPart4.add(new MoveToNode(20.94f, 11f));
                    nodesPart4.add(new RelativeHorizontalToNode(2.01f));
                    nodesPart4.add(new RelativeCurveToNode(-0.21f, -2.29f, -1.12f, -4.36f, -2.51f, -6.03f));
                    nodesPart4.add(new RelativeLineToNode(-1.42f, 1.42f));
                    nodesPart4.add(new CurveToNode(20.06f, 7.69f, 20.75f, 9.27f, 20.94f, 11f));
                    nodesPart4.add(closeNode);
                    VectorIconBuilder.addPath(builder, nodesPart4, new SolidBrush(ColorConstants.black));

                    // The last two pieces go back to path builders, one for the centre star and
                    // one for the lower arrow, each added as its own path.
                    VectorPathBuilder path = new VectorPathBuilder(2);
                    path.moveTo(7f, 12f);
                    path.lineToRelative(3.44f, 1.56f);
                    path.lineToRelative(1.56f, 3.44f);
                    path.lineToRelative(1.56f, -3.44f);
                    path.lineToRelative(3.44f, -1.56f);
                    path.lineToRelative(-3.44f, -1.56f);
                    path.lineToRelative(-1.56f, -3.44f);
                    path.lineToRelative(-1.56f, 3.44f);
                    path.close();
                    VectorIconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorConstants.black));

                    VectorPathBuilder path2 = new VectorPathBuilder(2);
                    path2.moveTo(12f, 21f);
                    path2.curveToRelative(-3.11f, 0f, -5.85f, -1.59f, -7.46f, -4f);
                    path2.horizontalLineTo(7f);
                    path2.verticalLineToRelative(-2f);
                    path2.horizontalLineTo(1f);
                    path2.verticalLineToRelative(6f);
                    path2.horizontalLineToRelative(2f);
                    path2.verticalLineToRelative(-2.7f);
                    path2.curveToRelative(1.99f, 2.84f, 5.27f, 4.7f, 9f, 4.7f);
                    path2.curveToRelative(4.87f, 0f, 9f, -3.17f, 10.44f, -7.56f);
                    path2.lineToRelative(-1.96f, -0.45f);
                    path2.curveTo(19.25f, 18.48f, 15.92f, 21f, 12f, 21f);
                    path2.close();
                    VectorIconBuilder.addPath(builder, path2.nodes, new SolidBrush(ColorConstants.black));

                    autoIcon = builder.build();
                    EscReadouts.autoModeIcon = autoIcon;
                }
                return autoIcon;
            }
            default:
                break;
        }
        // Reached by any name not matched above.
        return TextWidgets.defaultIcon();
    }

    /**
     * Maps a mode name to a colour by exact match. "Stabilized" and "Manual" give primary,
     * "Altitude" gives accent, "Position" gives secondary, and "Manual Cleaning" a fixed colour
     * literal. Mission, Offboard, Loiter, Auto, RTL, Land and Takeoff break out to fallback, while
     * any unlisted name gives neutral. Example: "RTL" returns fallback, but an unknown mode
     * returns neutral. A null name throws at getClass.
     */
    public static final long modeColor(String mode) {
        mode.getClass();
        switch (mode) {
            case "Stabilized": {
                int marker = ThemeColors.marker;
                return ThemeColors.primary;
            }
            // Each case that only breaks shares the fallback colour returned after the switch.
            case "Mission":
                break;
            case "Manual Cleaning":
                // The only mode whose colour is a literal passed to Graphics.color rather than a
                // theme value.
                return Graphics.color(4278249078L);
            case "Offboard":
                break;
            case "Loiter":
                break;
            case "Altitude": {
                int marker1 = ThemeColors.marker;
                return ThemeColors.accent;
            }
            case "Position": {
                int marker = ThemeColors.marker;
                return ThemeColors.secondary;
            }
            case "Manual": {
                int marker2 = ThemeColors.marker;
                return ThemeColors.primary;
            }
            case "Auto":
                break;
            case "RTL":
                break;
            case "Land":
                break;
            case "Takeoff":
                break;
            // Unlisted names return neutral here and never reach the fallback after the switch.
            default: {
                int marker3 = ThemeColors.marker;
                return ThemeColors.neutral;
            }
        }
        // Reached only by the seven named cases that break out of the switch.
        int marker4 = ThemeColors.marker;
        return ThemeColors.fallback;
    }

    /** The telemetry panel (altitude, flight time, battery, magnetometer) under the name the home guide's HUD layout
     *  calls, with fixed values: HudOverlay.drawHudContent. */
    public static final void telemetry(k1.k_2 modifier, long flightSeconds, float altitude, int batteryPercent,
            float batteryVoltage, int heading, float magRatio, boolean showMagnetometer, UnaryFunction onSelect,
            w0.i_2 composer, int changed, int defaults) {
        // Forwards every argument unchanged, casting the modifier and the composer to the types
        // drawHudContent takes. A value of another type fails the cast with ClassCastException.
        HudOverlay.drawHudContent((modifier.Modifier2) modifier, flightSeconds, altitude, batteryPercent, batteryVoltage,
                heading, magRatio, showMagnetometer, onSelect, (Composer) composer, changed, defaults);
    }
}
