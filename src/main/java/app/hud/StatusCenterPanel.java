/*
 * Renders a status panel as one composable body: `invoke` reads the captured `State` holders
 * during composition and emits nested layout nodes through the `Composer`. A summary line is
 * coloured by an effective status type, followed by warning and error counts from the arming
 * blockers and an optional arm/disarm button. Below that come an optional companion check-stage
 * row, a blocker list shown only while an arming report exists, and a log section with a clear
 * button, scrollable entries and a scrollbar. A reboot button sits at the bottom. Every node
 * opened with a materialize/insert sequence is later closed by a matching `endNode`/`endGroup`, so
 * the open and close calls must stay balanced and in order.
 */
package app.hud;

import android.content.res.Configuration;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.anim.Animations;
import app.anim.ColorUtils;
import app.anim.Easing;
import app.anim.SolidBrush;
import app.animation.FlingScope;
import app.collect.CollectionUtils;
import app.collect.EmptyLists;
import app.color.ColorPalette;
import app.color.ColorPalette2;
import app.color.ColorRole;
import app.color.ColorSpec;
import app.color.ComposerKeyBlock;
import app.compose.core.Alignment;
import app.compose.core.AlignmentSet;
import app.compose.core.Arrangement;
import app.compose.core.ColorKey;
import app.compose.core.Modifier2;
import app.compose.core.ModifierBuilder;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.State;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.dispatch.PointerInputModifier;
import app.events.EventBus;
import app.feed.nav.ScrollState;
import app.files.FileIo;
import app.lists.Lists;
import app.log.LogSource;
import app.map.util.MapUtils;
import app.motor.AnimationLayout;
import app.res.StringResources;
import app.compose2.local.PersistentMap;
import app.strings.StringGroups;
import app.text.TextAlignment;
import app.text2.Helpers;
import app.typography.TextAppearance;
import app.ui.components.AlertComposables;
import app.ui.components.PointerTaskHandler;
import app.ui.components.ScrollbarKt;
import app.ui.components.SequenceAction;
import app.ui.lambdas.TextStyle;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxLayout;
import app.ui.layout.BoxScope;
import ui.layout.BoxSpec;
import app.ui.layout.Brush;
import app.ui.layout.FontFamily;
import ui.layout.LayoutModifiers;
import app.ui.layout.Paddings;
import ui.layout.ScopeBuilder;
import ui.layout.SizeModifiers;
import app.ui.layout.VerticalArrangement;
import ui.layout.WeightModifier;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.util2.Preconditions;
import app.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.VectorConstants;
import app.vehicle2.ActionDispatcher;
import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.ArmingBlocker;
import com.seldetec.drtview.mavlink.ArmingReport;
import com.seldetec.drtview.mavlink.ArmingReportAssemblerKt;
import com.seldetec.drtview.mavlink.ArmingReportFilter;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.Px4Preflight;
import com.seldetec.drtview.mavlink.Status;
import com.seldetec.drtview.mavlink.StatusType;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import pool.ErrorReporter;

import xmltree.PathBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Immutable holder for everything one panel composition needs. The `State` fields are read with
 * `getValue` inside `invoke`, so the panel shows whatever values they hold at composition time
 * rather than values copied at construction.
 */
public final class StatusCenterPanel implements TernaryFunction {
    public final NullaryFunction onClick;
    /**
     * Chooses the button label ("DISARM" when true, "ARM" when false) and the action order in
     * `SequenceAction`, and is passed to `armSummary`. The reboot button does not use this flag;
     * it checks the status type instead.
     */
    public final boolean armed;
    /**
     * Only `screenHeightDp` is used, to bound the panel's height.
     */
    public final Configuration configuration;
    /**
     * Holds an `ArmingReport` or null. Null yields an empty blocker list and hides the whole
     * blocker section; non-null shows the section, even when no blockers remain after filtering.
     */
    public final State armingReport;
    /**
     * Read as an `Integer` and passed to the blocker filter, the traffic-type resolver and
     * `armSummary`.
     */
    public final State targetSystem;
    /**
     * Holds a `Status`. Its text is shown while disconnected, and its type feeds the label colour
     * and the reboot enable rule.
     */
    public final State status;
    /**
     * Boolean `State` that chooses between the raw status text and the `armSummary` string, and
     * gates the reboot button.
     */
    public final State connected;
    /**
     * `State` holding a `List` of `Pair`s whose first element is read as the tag and whose second
     * as the message.
     */
    public final State logEntries;
    /**
     * Passed with `tag` and `logEntries` into the remembered `PointerTaskHandler`; a change of
     * instance rebuilds that handler.
     */
    public final LogSource logState;
    public final String tag;
    public final NullaryFunction onReboot;
    /**
     * The arm/disarm button appears only when this and `onDisarm` are both non-null; if either is
     * null, the row ends after the text column.
     */
    public final NullaryFunction onArm;
    public final NullaryFunction onDisarm;

    /**
     * Stores the arguments as given, with no null checks. `onArm` and `onDisarm` may be null; the
     * other references are dereferenced during `invoke`.
     */
    public StatusCenterPanel(NullaryFunction onClick, boolean armed, Configuration configuration, State armingReport, State targetSystem, State status, State connected,
            State logEntries, LogSource logState, String tag, NullaryFunction onReboot, NullaryFunction onArm, NullaryFunction onDisarm) {
        this.onClick = onClick;
        this.armed = armed;
        this.configuration = configuration;
        this.armingReport = armingReport;
        this.targetSystem = targetSystem;
        this.status = status;
        this.connected = connected;
        this.logEntries = logEntries;
        this.logState = logState;
        this.tag = tag;
        this.onReboot = onReboot;
        this.onArm = onArm;
        this.onDisarm = onDisarm;
    }

    /** remember { MutableInteractionSource() }: the app's interaction source (EventBus), made once and remembered. */
    private static EventBus newCollector(Composer composer) {
        // `updateRemembered` writes the new source into the slot that `nextSlot` just returned
        // `EMPTY` for, so later recompositions read this same instance back instead of creating
        // another.
        EventBus source = new EventBus();
        composer.updateRemembered(source);
        return source;
    }

    /**
     * Called with a `FlingScope`, a `Composer` and the changed bits (only type-checked, never
     * used), and returns `Unit`. It can also return null early when the readiness ordinal is
     * outside the handled range.
     */
    @Override
    public final Object invoke(Object scopeIn, Object composerIn, Object changedBits) {
        FlingScope scope = (FlingScope) scopeIn;
        Composer composer = (Composer) composerIn;
        ((Integer) changedBits).getClass();
        Alignment topStart = AlignmentSet.TOP_START;
        Arrangement arrangement = AlignmentSet.START;
        ColorKey colorKey = AlignmentSet.FILLED;
        Alignment center = AlignmentSet.CENTER;
        scope.getClass();
        FontFamily fillMax = SizeModifiers.FILL_MAX;
        // First-composition check: `nextSlot` returns `EMPTY` only when nothing has been
        // remembered there yet, in which case `newCollector` creates and stores the interaction
        // source.
        Object slot = composer.nextSlot();
        Empty emptyMarker = EmptyMarker.EMPTY;
        // Outermost box: fills the available size and calls `onClick` when tapped outside the
        // inner panel. The inner panel installs its own clickable further down with a separate
        // remembered handler.
        Modifier2 clickModifier = app.feed.nav.ModifierFactory.clickable(fillMax, (EventBus) (slot == emptyMarker ? newCollector(composer) : slot), null, false, null, this.onClick,
                28);
        measure.LayoutPolicy alignPolicy = BoxLayout.alignTo(colorKey, false);
        // The layout-node sequence starts here: capture the composite key hash and the locals,
        // materialize the modifier, insert or reuse the node, then write policy, locals, key and
        // modifier. The same pattern repeats for every container below.
        int keyHash = Long.hashCode(composer.compositeKey);
        PersistentMap locals = composer.compositionLocals();
        Modifier2 keyedModifier = ModifierBuilder.materialize(clickModifier, composer);
        ColorPalette2.DEFAULT.getClass();
        ColorSpec spec = ColorPalette.SPEC;
        composer.startReplaceable();
        if (composer.inserting) {
            composer.recordInsert(spec);
        } else {
            composer.endReplaceable();
        }
        ComposerKt.setValue(ColorPalette.TEXT_STYLE, alignPolicy, composer);
        ComposerKt.setValue(ColorPalette.LOCALS, locals, composer);
        ComposerKt.setInt(composer, keyHash, ColorPalette.KEY);
        ComposerKt.setKeyBlock(composer, ColorPalette.KEY_BLOCK);
        ComposerKt.setValue(ColorPalette.MODIFIER, keyedModifier, composer);
        State catchState = this.armingReport;
        ArmingReport report = (ArmingReport) catchState.getValue();
        State classState = this.targetSystem;
        List blockers;
        // Blockers are filtered for the current target system. The fallback to an empty list
        // covers both a null report and a null filter result, so the counting loops and the list
        // section can iterate without null checks.
        if (report == null
                || (blockers = ArmingReportFilter.INSTANCE.visibleBlockers(report, (Integer) classState.getValue())) == null) {
            blockers = EmptyLists.LIST;
        }
        // Maps the readiness ordinal to a check stage: 0 and 1 give null (no stage row), 2 gives
        // `PREPARING`, 3 gives `FAILED`, and 4 or 5 give `CHECKING`. Any other ordinal reports a
        // stub error and returns null from `invoke`.
        int armOrdinal = com.seldetec.drtview.rfu.FlightArmState.readiness().ordinal();
        com.seldetec.drtview.rfu.ArmCheckStage checkStage;
        if (armOrdinal != 0 && armOrdinal != 1) {
            if (armOrdinal != 2) {
                if (armOrdinal != 3) {
                    if (armOrdinal != 4 && armOrdinal != 5) {
                        ErrorReporter.createStub();
                        return null;
                    }
                    checkStage = com.seldetec.drtview.rfu.ArmCheckStage.CHECKING;
                } else {
                    checkStage = com.seldetec.drtview.rfu.ArmCheckStage.FAILED;
                }
            } else {
                checkStage = com.seldetec.drtview.rfu.ArmCheckStage.PREPARING;
            }
        } else {
            checkStage = null;
        }
        State statusState = this.status;
        // The effective type combines the raw status type with the report and target system. It
        // only picks the summary text colour; the reboot rule below reads the raw type.
        StatusType trafficType = ArmingReportAssemblerKt.effectiveTrafficType(((Status) statusState.getValue()).getType(),
                (ArmingReport) catchState.getValue(), (Integer) classState.getValue());
        long labelColor;
        // The case number comes from the `StatusSwitchMaps` lookup table indexed by ordinal, not
        // from the ordinal itself: case 1 gives success, 2 warning, 3 and 4 info, and anything
        // unmapped neutral.
        switch (StatusSwitchMaps.$SwitchMap$com$drt$drtview$mavlink$StatusType[trafficType.ordinal()]) {
            case 1:
                labelColor = ThemeColors.SUCCESS;
                break;
            case 2:
                labelColor = ThemeColors.WARNING;
                break;
            case 3:
            case 4:
                labelColor = ThemeColors.INFO;
                break;
            default:
                labelColor = ThemeColors.NEUTRAL;
                break;
        }
        // Warnings are blockers with level 3 or below. For levels [2, 4, 3, 5] this loop gives 2;
        // the `++warnCount < 0` test only trips if the int count wraps around.
        int warnCount;
        if (blockers.isEmpty()) {
            warnCount = 0;
        } else {
            Iterator iterator = blockers.iterator();
            warnCount = 0;
            while (iterator.hasNext()) {
                if (((ArmingBlocker) iterator.next()).getLevel() <= 3 && ++warnCount < 0) {
                    Lists.overflow();
                    throw null;
                }
            }
        }
        // Errors are blockers with level exactly 4. With the same levels [2, 4, 3, 5] this gives
        // 1, and the level-5 blocker is counted in neither total.
        int errorCount;
        if (blockers.isEmpty()) {
            errorCount = 0;
        } else {
            Iterator iterator = blockers.iterator();
            errorCount = 0;
            while (iterator.hasNext()) {
                if (((ArmingBlocker) iterator.next()).getLevel() == 4 && ++errorCount < 0) {
                    Lists.overflow();
                    throw null;
                }
            }
        }
        // System status is read from the shared `MavlinkStore` singleton, not from a constructor
        // argument; `armSummary` receives its `intValue`.
        State systemStatus = (State) MavlinkStore.INSTANCE.getSystemStatus();
        State connectedState = this.connected;
        boolean booleanValue = (Boolean) connectedState.getValue();
        boolean armedValue = this.armed;
        String text;
        if (!booleanValue) {
            // Each branch opens its own distinctly keyed group, even an empty one, so switching
            // between connected and disconnected replaces that group's slots instead of misreading
            // the other branch's remembered values.
            composer.startGroup(1863984596);
            composer.endGroup(false);
            text = ((Status) statusState.getValue()).getText();
        } else {
            composer.startGroup(1948974290);
            // `armSummary` combines the armed flag, system status, report and target system into
            // one of the summary cases handled below.
            Px4Preflight.ArmSummary summary = Px4Preflight.INSTANCE.armSummary(armedValue,
                    ((Number) systemStatus.getValue()).intValue(), (ArmingReport) catchState.getValue(),
                    (Integer) classState.getValue());
            int stringKey;
            int stringRes;
            // As above, case numbers come from a `StatusSwitchMaps` table: 1 is armed, 2 ready to
            // arm, 3 check before arming, 4 not ready. An unmapped summary throws through
            // `configureFlag`.
            switch (StatusSwitchMaps.$SwitchMap$com$drt$drtview$mavlink$Px4Preflight$ArmSummary[summary.ordinal()]) {
                case 1:
                    stringKey = 1863990042;
                    stringRes = R.string.mavlink_msg_armed;
                    break;
                case 2:
                    stringKey = 1863993220;
                    stringRes = R.string.status_summary_ready_to_arm;
                    break;
                case 3:
                    stringKey = 1863996840;
                    stringRes = R.string.status_summary_check_before_arm;
                    break;
                case 4:
                    stringKey = 1864000353;
                    stringRes = R.string.status_summary_not_ready;
                    break;
                default:
                    throw Helpers.configureFlag(1863985456, composer, false);
            }
            // Resolves the chosen string resource inside a group keyed by `stringKey`, so each
            // summary case keeps its own slot group.
            text = StringGroups.groupedString(composer, stringKey, stringRes, composer, false);
            composer.endGroup(false);
        }
        BoxScope boxScope = BoxScope.INSTANCE;
        app.compose.core.ModifierFactory modifierFactory = app.compose.core.ModifierFactory.DEFAULT;
        // The panel is aligned inside the outer box using `colorKey` (the `FILLED` alignment) and
        // then adjusted by `HudInsets`.
        Modifier2 baseModifier = HudInsets.apply(boxScope.align(modifierFactory, colorKey), composer);
        float gapSmall = 8;
        float gapMedium = 10;
        float bottomOffset;
        // Width is capped at 350, and the height bound is the screen height minus the bottom inset
        // minus 16. With `screenHeightDp` 800 and an inset of 24, that gives 760. The same 16 is
        // reused later as the icon size.
        Modifier2 topBox = app.compose.layout.Alignment.withSpacing(SizeModifiers.heightIn(SizeModifiers.widthIn(LayoutModifiers.padding(baseModifier, gapMedium, gapSmall, 0.0F, gapSmall, 4), 0.0F, 350, 1),
                0.0F, this.configuration.screenHeightDp - HudInsets.bottomInset(composer) - (bottomOffset = 16), 1), Spacing.spacingMedium);
        long backgroundColor = ThemeColors.SURFACE;
        Easing easing = Animations.DEFAULT;
        Modifier2 backgroundBox = app.feed.nav.ModifierFactory.background(topBox, backgroundColor, easing);
        Object collectorSlot = composer.nextSlot();
        // A second remembered interaction source, separate from the outer box's, so the two
        // clickables do not share press state.
        EventBus eventBus = (EventBus) (collectorSlot == emptyMarker ? newCollector(composer) : collectorSlot);
        Object clickHandler = composer.nextSlot();
        // `ActionDispatcher(3)` is remembered with no keys, so it is built on the first
        // composition only and reused afterwards as the panel's own click action.
        if (clickHandler == emptyMarker) {
            clickHandler = new ActionDispatcher(3);
            composer.updateRemembered(clickHandler);
        }
        Modifier2 clickableBox = app.feed.nav.ModifierFactory.clickable(backgroundBox, eventBus, null, false, null, (NullaryFunction) clickHandler, 28);
        float gap12 = 12;
        // Uniform 12 padding inside the clickable background; the same 12 is used for the spacer
        // above the reboot button.
        Modifier2 paddedBox = LayoutModifiers.paddingAll(clickableBox, gap12);
        VerticalArrangement top = Alignments.TOP;
        // Vertical container with top arrangement that stacks every section of the panel; it is
        // closed by the last `endNode` before the return.
        BoxSpec boxSpec = BoxFactory.box(top, arrangement, composer, 0);
        int keyHash1 = Long.hashCode(composer.compositeKey);
        PersistentMap locals1 = composer.compositionLocals();
        Modifier2 keyed1 = ModifierBuilder.materialize(paddedBox, composer);
        ColorPalette2.DEFAULT.getClass();
        ColorSpec spec1 = ColorPalette.SPEC;
        composer.startReplaceable();
        if (composer.inserting) {
            composer.recordInsert(spec1);
        } else {
            composer.endReplaceable();
        }
        ColorRole roleTextStyle = ColorPalette.TEXT_STYLE;
        ComposerKt.setValue(roleTextStyle, boxSpec, composer);
        ColorRole roleLocals = ColorPalette.LOCALS;
        ComposerKt.setValue(roleLocals, locals1, composer);
        Integer boxedKey = keyHash1;
        ColorRole roleKey = ColorPalette.KEY;
        ComposerKt.setInt(composer, boxedKey, roleKey);
        ComposerKeyBlock keyBlock = ColorPalette.KEY_BLOCK;
        ComposerKt.setKeyBlock(composer, keyBlock);
        ColorRole roleModifier = ColorPalette.MODIFIER;
        ComposerKt.setValue(roleModifier, keyed1, composer);
        // Full-width header row with bottom padding of 8, holding the text column and, when both
        // callbacks exist, the arm button.
        Modifier2 fillBox = LayoutModifiers.padding(SizeModifiers.fillMaxWidth(modifierFactory, 1.0F), 0.0F, 0.0F, 0.0F, gapSmall, 7);
        // Row children start at the leading edge and are centred vertically.
        Brush rowBrush = ScopeBuilder.build(Alignments.START, center, composer, 54);
        int keyHash2 = Long.hashCode(composer.compositeKey);
        PersistentMap locals2 = composer.compositionLocals();
        Modifier2 keyed2 = ModifierBuilder.materialize(fillBox, composer);
        composer.startReplaceable();
        if (composer.inserting) {
            composer.recordInsert(spec1);
        } else {
            composer.endReplaceable();
        }
        ComposerKt.setValue(roleTextStyle, rowBrush, composer);
        ComposerKt.setValue(roleLocals, locals2, composer);
        Helpers.applyValues(keyHash2, composer, roleKey, composer, keyBlock);
        ComposerKt.setValue(roleModifier, keyed2, composer);
        double weight = 1.0F;
        if (!(weight > 0.0)) {
            Preconditions.requireArg("invalid weight; must be greater than zero");
        }
        // Weight 1 lets the text column take the row width left over beside the arm button.
        WeightModifier weightMod = new WeightModifier(1.0F, true);
        BoxSpec boxSpec1 = BoxFactory.box(top, arrangement, composer, 0);
        int keyHash3 = Long.hashCode(composer.compositeKey);
        PersistentMap locals3 = composer.compositionLocals();
        Modifier2 keyed3 = ModifierBuilder.materialize(weightMod, composer);
        composer.startReplaceable();
        if (composer.inserting) {
            composer.recordInsert(spec1);
        } else {
            composer.endReplaceable();
        }
        ComposerKt.setValue(roleTextStyle, boxSpec1, composer);
        ComposerKt.setValue(roleLocals, locals3, composer);
        Helpers.applyValues(keyHash3, composer, roleKey, composer, keyBlock);
        ComposerKt.setValue(roleModifier, keyed3, composer);
        // The summary text is drawn in `labelColor`, derived from the effective traffic type
        // above.
        FileIo.drawText(text, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.BODY, composer, 0, 12582912,
                131066);
        // The counts line appears only when at least one count is positive. For 2 warnings and 1
        // error, the format string receives (2, 1) in that order.
        if (warnCount <= 0 && errorCount <= 0) {
            composer.startGroup(1848969122);
            composer.endGroup(false);
        } else {
            composer.startGroup(1848644304);
            FileIo.drawText(StringResources.getFormattedString(R.string.status_center_blocker_counts, new Object[]{warnCount, errorCount}, composer), null, ThemeColors.ON_SURFACE,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.CAPTION, composer, 384, 12582912, 131066);
            composer.endGroup(false);
        }
        // Closes the weighted text column opened above, before the button is added to the same
        // row.
        composer.endGroup(true);
        NullaryFunction armFn = this.onArm;
        NullaryFunction disarmFn;
        if (armFn != null && (disarmFn = this.onDisarm) != null) {
            composer.startGroup(-1503352215);
            LayoutModifiers.spacer(SizeModifiers.width(modifierFactory, gapMedium), composer);
            String armLabel = armedValue ? "DISARM" : "ARM";
            Modifier2 armSize = SizeModifiers.height(modifierFactory, 40);
            // Any change to the armed flag or to either callback recreates the `SequenceAction`,
            // so the remembered action never calls an outdated lambda.
            boolean changed = composer.changed(armedValue) | composer.changed(disarmFn) | composer.changed(armFn);
            Object armAction = composer.nextSlot();
            if (changed || armAction == emptyMarker) {
                armAction = new SequenceAction(armedValue, disarmFn, armFn);
                composer.updateRemembered(armAction);
            }
            // The armed flag is also passed as a button parameter, so the button's appearance can
            // differ between the ARM and DISARM states.
            AlertComposables.Button((NullaryFunction) armAction, armLabel, armSize, false, false, armedValue, null, 0.0F, null, composer, 384, 472);
            composer.endGroup(false);
        } else {
            composer.startGroup(-1502938024);
            composer.endGroup(false);
        }
        // Closes the header row.
        composer.endGroup(true);
        if (checkStage != null) {
            composer.startGroup(550047062);
            // Stage ordinals 0, 1 and 2 select the preparing, checking and failed strings. Any
            // other ordinal throws through `configureFlag`.
            int stageOrdinal = checkStage.ordinal();
            int stringKey;
            int stringRes;
            if (stageOrdinal != 0) {
                if (stageOrdinal != 1) {
                    if (stageOrdinal != 2) {
                        throw Helpers.configureFlag(-1644824096, composer, false);
                    }
                    stringKey = -1644822156;
                    stringRes = R.string.companion_slam_failed;
                } else {
                    stringKey = -1644818922;
                    stringRes = R.string.companion_slam_checking;
                }
            } else {
                stringKey = -1644815593;
                stringRes = R.string.companion_slam_preparing;
            }
            String checkLabel = StringGroups.groupedString(composer, stringKey, stringRes, composer, false);
            Modifier2 checkBox = LayoutModifiers.padding(SizeModifiers.fillMaxWidth(modifierFactory, 1.0F), 0.0F, 0.0F, 0.0F, gapSmall, 7);
            Brush checkBrush = ScopeBuilder.build(Alignments.CENTER, center, composer, 48);
            int keyHash4 = Long.hashCode(composer.compositeKey);
            PersistentMap locals4 = composer.compositionLocals();
            Modifier2 keyed4 = ModifierBuilder.materialize(checkBox, composer);
            composer.startReplaceable();
            if (composer.inserting) {
                composer.recordInsert(spec1);
            } else {
                composer.endReplaceable();
            }
            ComposerKt.setValue(roleTextStyle, checkBrush, composer);
            ComposerKt.setValue(roleLocals, locals4, composer);
            Helpers.applyValues(keyHash4, composer, roleKey, composer, keyBlock);
            ComposerKt.setValue(roleModifier, keyed4, composer);
            ImageVector vector = FileIo.superIcon();
            long neutralColor = ThemeColors.NEUTRAL;
            // The icon uses `bottomOffset` (16) as its size and is tinted neutral.
            AnimationLayout.drawIcon(vector, null, SizeModifiers.size(modifierFactory, bottomOffset), neutralColor, composer, 3504, 0);
            LayoutModifiers.spacer(SizeModifiers.width(modifierFactory, 6), composer);
            FileIo.drawText(checkLabel, null, ThemeColors.TEXT_PRIMARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.CAPTION, composer, 384,
                    12582912, 131066);
            // Two closes: the first ends the stage row's node, the second ends the stage group
            // opened at the start of this branch.
            composer.endGroup(true);
            composer.endGroup(false);
        } else {
            composer.startGroup(551098396);
            composer.endGroup(false);
        }
        // The report is read again rather than taken from `report`, so this section follows the
        // `State`'s current value during this composition.
        if ((ArmingReport) catchState.getValue() != null) {
            composer.startGroup(551375350);
            // Full-width block with bottom padding of 8, an outline-coloured background using
            // small spacing, and inner padding of 10 by 8.
            Modifier2 titleBox = LayoutModifiers.paddingSymmetric(app.feed.nav.ModifierFactory.background(app.compose.layout.Alignment.withSpacing(LayoutModifiers.padding(SizeModifiers.fillMaxWidth(modifierFactory, 1.0F), 0.0F, 0.0F,
                    0.0F, gapSmall, 7), Spacing.spacingSmall), ThemeColors.OUTLINE, easing), gapMedium, gapSmall);
            BoxSpec titleSpec = BoxFactory.box(top, arrangement, composer, 0);
            int keyHash5 = Long.hashCode(composer.compositeKey);
            PersistentMap locals5 = composer.compositionLocals();
            Modifier2 keyed5 = ModifierBuilder.materialize(titleBox, composer);
            ColorSpec spec5 = ColorPalette.blockRole();
            composer.startReplaceable();
            if (composer.isInserting()) {
                composer.recordInsert(spec5);
            } else {
                composer.endReplaceable();
            }
            Helpers.applyAll(composer, Helpers.applyQuery(composer, titleSpec, composer, locals5, keyHash5), composer, composer, keyed5);
            FileIo.drawText(StringResources.getString(R.string.status_center_arming_title, composer), null, ThemeColors.onSurface(), 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, TextStyles.getLabelStyle(), composer, 384, 12582912, 131066);
            LayoutModifiers.spacer(SizeModifiers.height(modifierFactory, 4), composer);
            // Keeps only blockers with level 4 or below, so a level-5 blocker is excluded here as
            // well as from both counts.
            ArrayList filtered = new ArrayList<>();
            Iterator iterator = blockers.iterator();
            while (iterator.hasNext()) {
                Object element;
                Object candidate = element = iterator.next();
                if (((ArmingBlocker) element).getLevel() <= 4) {
                    filtered.add(candidate);
                }
            }
            // Sorted with `PriorityComparator(0)`; the source list is left as it was and a new
            // list is returned for display.
            List sortedBlockers = CollectionUtils.sortedWith(filtered, new PriorityComparator(0));
            // A non-null report with no blockers at level 4 or below shows the check-circle and
            // the all-clear text instead of an empty list.
            if (sortedBlockers.isEmpty()) {
                composer.startGroup(-1343611328);
                Brush clearBrush = ScopeBuilder.build(Alignments.CENTER, center, composer, 48);
                int keyHash6 = Long.hashCode(ComposerKt.compositeKeyOf(composer));
                PersistentMap locals6 = composer.currentLocals();
                Modifier2 keyed6 = ModifierBuilder.materialize(modifierFactory, composer);
                ColorSpec clearSpec = Helpers.nodeSpec(ColorPalette2.DEFAULT, composer);
                if (composer.isInserting()) {
                    composer.recordInsert(clearSpec);
                } else {
                    composer.endReplaceable();
                }
                ComposerKt.setInt(composer, Helpers.applyRowQuery(composer, clearBrush, composer, locals6, keyHash6), ColorPalette.keyRole());
                ComposerKt.setKeyBlock(composer, ColorPalette.keyBlockRole());
                ComposerKt.setValue(ColorPalette.modifierRole(), keyed6, composer);
                // The check-circle icon is built once and cached
                ImageVector checkIcon = Lists.checkCircle;
                if (checkIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.CheckCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = VectorConstants.DEFAULT_FILL_TYPE;
                    SolidBrush fill = new SolidBrush(ColorUtils.BLACK);
                    PathBuilder path = new PathBuilder(2);
                    path.moveTo(12.0F, 2.0F);
                    path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                    path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                    path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                    path.close();
                    path.moveTo(10.0F, 17.0F);
                    path.lineToRelative(-5.0F, -5.0F);
                    path.lineToRelative(1.41F, -1.41F);
                    path.lineTo(10.0F, 14.17F);
                    path.lineToRelative(7.59F, -7.59F);
                    path.lineTo(19.0F, 8.0F);
                    path.lineToRelative(-9.0F, 9.0F);
                    path.close();
                    ImageVectorBuilder.addPath(builder, path.nodes, fill);
                    checkIcon = builder.build();
                    // The cache is a static field on `Lists`, so every panel instance reuses the
                    // first vector built here.
                    Lists.checkCircle = checkIcon;
                }
                long infoColor = ThemeColors.INFO;
                AnimationLayout.drawIcon(checkIcon, null, SizeModifiers.size(modifierFactory, bottomOffset), infoColor, composer, 3504, 0);
                // `spacedString` is given a spacing of 6 along with the all-clear string resource;
                // the result is drawn with the body style.
                FileIo.drawText(Helpers.spacedString(modifierFactory, 6, composer, R.string.status_center_all_clear, composer), null, ThemeColors.textPrimary(),
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.getBodyStyle(), composer, 384, 12582912, 131066);
                // Closes the all-clear row node and then its group.
                composer.endNode();
                composer.closeGroup();
            } else {
                composer.startGroup(-1342743669);
                // One centred row per sorted blocker, each with an icon, a 6-wide gap and the
                // blocker text.
                for (ArmingBlocker blocker : (List<ArmingBlocker>) sortedBlockers) {
                    Pair pair;
                    // Level 3 or below gets the rounded error icon in the warning colour. Anything
                    // else here, which after filtering means level 4, gets the default icon in the
                    // error colour.
                    if (blocker.getLevel() <= 3) {
                        pair = TuplesKt.to(MapUtils.getRoundedError(), ColorUtils.fromColor(ThemeColors.WARNING));
                    } else {
                        pair = TuplesKt.to(FileIo.defaultIcon(), ColorUtils.fromColor(ThemeColors.error()));
                    }
                    ImageVector blockerIcon = (ImageVector) pair.getFirst();
                    // The colour is unwrapped from the `ColorUtils` value held in the pair back to
                    // a raw `long` for `drawIcon`.
                    long blockerColor = ((ColorUtils) pair.getSecond()).value;
                    Modifier2 dotBox = LayoutModifiers.paddingSymmetricMask(modifierFactory, 0.0F, 2, 1);
                    Brush blockerBrush = ScopeBuilder.build(Alignments.CENTER, center, composer, 48);
                    int keyHash7 = Long.hashCode(ComposerKt.compositeKeyOf(composer));
                    PersistentMap locals7 = composer.currentLocals();
                    Modifier2 keyed7 = ModifierBuilder.materialize(dotBox, composer);
                    ColorSpec blockerSpec = Helpers.nodeSpec(ColorPalette2.DEFAULT, composer);
                    if (composer.isInserting()) {
                        composer.recordInsert(blockerSpec);
                    } else {
                        composer.endReplaceable();
                    }
                    Helpers.applyAll(composer, Helpers.applyRowQuery(composer, blockerBrush, composer, locals7, keyHash7), composer, composer, keyed7);
                    AnimationLayout.drawIcon(blockerIcon, null, SizeModifiers.size(modifierFactory, bottomOffset), blockerColor, composer, 432, 0);
                    LayoutModifiers.spacer(SizeModifiers.width(modifierFactory, 6), composer);
                    FileIo.drawText(blocker.getText(), null, ThemeColors.textPrimary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            TextStyles.getBodyStyle(), composer, 384, 12582912, 131066);
                    composer.endNode();
                }
                composer.closeGroup();
            }
            // Closes the blocker section's node and its group.
            composer.endNode();
            composer.closeGroup();
        } else {
            composer.startGroup(554394812);
            composer.closeGroup();
        }
        // Log header row: full width, bottom padding of 4, holding the title and the clear button.
        Modifier2 logHeaderWidth = SizeModifiers.fillWidth(modifierFactory);
        float gapTiny = 4;
        Modifier2 logHeaderBox = LayoutModifiers.padding(logHeaderWidth, 0.0F, 0.0F, 0.0F, gapTiny, 7);
        Brush logHeaderBrush = ScopeBuilder.build(Alignments.center(), center, composer, 54);
        int keyHash8 = Long.hashCode(ComposerKt.compositeKeyOf(composer));
        PersistentMap locals8 = composer.currentLocals();
        Modifier2 keyed8 = ModifierBuilder.materialize(logHeaderBox, composer);
        ColorSpec logHeaderSpec = Helpers.nodeSpec(ColorPalette2.DEFAULT, composer);
        if (composer.isInserting()) {
            composer.recordInsert(logHeaderSpec);
        } else {
            composer.endReplaceable();
        }
        Helpers.applyAll(composer, Helpers.applyRowQuery(composer, logHeaderBrush, composer, locals8, keyHash8), composer, composer, keyed8);
        FileIo.drawText(StringResources.getString(R.string.status_center_log_title, composer), null, ThemeColors.onSurface(), 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, TextStyles.getLabelStyle(), composer, 384, 12582912, 131066);
        Object clearAction = composer.nextSlot();
        if (clearAction == emptyMarker) {
            // `ActionDispatcher(2)` is remembered once with no keys and serves as the clear-log
            // action.
            clearAction = new ActionDispatcher(2);
            composer.updateRemembered(clearAction);
        }
        NullaryFunction clearLog = (NullaryFunction) clearAction;
        String clearLabel = StringResources.getString(R.string.hud_error_log_clear, composer);
        float buttonPaddingVertical = 5;
        float buttonPaddingHorizontal;
        // Horizontal padding reuses `gapMedium` (10) and vertical padding is 5, giving
        // Paddings(10, 5, 10, 5).
        AlertComposables.Button(clearLog, clearLabel, null, false, false, false, null, 0.0F, new Paddings(buttonPaddingHorizontal = gapMedium, buttonPaddingVertical, buttonPaddingHorizontal, buttonPaddingVertical), composer, 100663302,
                252);
        // Closes the header row.
        composer.endNode();
        // The scroll state is remembered here and shared by the scrolling column and the scrollbar
        // below, which keeps them in sync.
        ScrollState scrollState = app.feed.nav.ModifierFactory.rememberScroll(composer);
        Modifier2 logWidth = SizeModifiers.fillWidth(modifierFactory);
        if (!(weight > 0.0)) {
            Preconditions.requireArg("invalid weight; must be greater than zero");
        }
        // Weighted with fill false, so the log area takes at most its share of the remaining
        // height, bounded by `heightIn` with 150, on an outline background.
        Modifier2 logBox = app.feed.nav.ModifierFactory.background(SizeModifiers.heightIn(logWidth.then(new WeightModifier(1.0F, false)), 0.0F, 150, 1), ThemeColors.OUTLINE,
                Spacing.getSpacingMedium());
        State logEntriesState = this.logEntries;
        List entries = (List) logEntriesState.getValue();
        // Any change to the entries `State`, the log source instance or the tag rebuilds the
        // `PointerTaskHandler`; otherwise the remembered one is reused.
        boolean entriesChanged = composer.changed(logEntriesState);
        LogSource logSource = this.logState;
        boolean sourceChanged = entriesChanged | composer.changedInstance(logSource);
        String tagValue = this.tag;
        boolean anyChanged = sourceChanged | composer.changed(tagValue);
        Object pointerHandler = composer.nextSlot();
        if (anyChanged || pointerHandler == emptyMarker) {
            pointerHandler = new PointerTaskHandler(logSource, tagValue, logEntriesState, 4);
            composer.updateRemembered(pointerHandler);
        }
        // The current entries list is passed as the key argument to `pointerInput`, next to the
        // handler.
        Modifier2 pointerBox = PointerInputModifier.pointerInput(logBox, entries, (PointerInputEventHandler) pointerHandler);
        // Row holding the scrolling log column and its scrollbar, with the content aligned to the
        // top-start.
        Brush logRowBrush = ScopeBuilder.build(Alignments.CENTER, topStart, composer, 0);
        int keyHash9 = Long.hashCode(ComposerKt.compositeKeyOf(composer));
        PersistentMap locals9 = composer.currentLocals();
        Modifier2 keyed9 = ModifierBuilder.materialize(pointerBox, composer);
        ColorSpec logRowSpec = ColorPalette.blockRole();
        composer.startReplaceable();
        if (composer.isInserting()) {
            composer.recordInsert(logRowSpec);
        } else {
            composer.endReplaceable();
        }
        Helpers.applyAll(composer, Helpers.applyRowQuery(composer, logRowBrush, composer, locals9, keyHash9), composer, composer, keyed9);
        if (!(weight > 0.0)) {
            Preconditions.requireArg("invalid weight; must be greater than zero");
        }
        // Weighted with fill true and vertically scrollable through `scrollState`, with padding of
        // 8 horizontally and 4 vertically.
        Modifier2 scrollBox = LayoutModifiers.paddingSymmetric(app.feed.nav.ModifierFactory.verticalScroll(new WeightModifier(1.0F, true), scrollState), gapSmall, gapTiny);
        BoxSpec logColumnSpec = BoxFactory.box(Alignments.TOP, arrangement, composer, 0);
        int keyHash10 = Long.hashCode(ComposerKt.compositeKeyOf(composer));
        PersistentMap locals10 = composer.currentLocals();
        Modifier2 keyed10 = ModifierBuilder.materialize(scrollBox, composer);
        ColorSpec logColumnNodeSpec = ColorPalette.blockRole();
        composer.startReplaceable();
        if (composer.isInserting()) {
            composer.recordInsert(logColumnNodeSpec);
        } else {
            composer.endReplaceable();
        }
        Helpers.applyAll(composer, Helpers.applyQuery(composer, logColumnSpec, composer, locals10, keyHash10), composer, composer, keyed10);
        // An empty list shows a single full-width placeholder line with symmetric padding of 4 in
        // place of entries.
        if (((List) logEntriesState.getValue()).isEmpty()) {
            composer.startGroup(-1366074161);
            String emptyText = StringResources.getString(R.string.hud_error_log_empty, composer);
            long emptyColor = ThemeColors.textPrimary();
            FileIo.drawText(emptyText, LayoutModifiers.paddingSymmetricMask(SizeModifiers.fillWidth(modifierFactory), 0.0F, gapTiny, 1), emptyColor, 0L, null, null, 0L,
                    new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 432, 0, 261112);
            composer.closeGroup();
        } else {
            composer.startGroup(-1365631822);
            // Each entry becomes one row. For the pair ("GPS", "No fix"), the row shows "[GPS]" in
            // the secondary colour, end padding of 8, and then "No fix" in the primary text
            // colour.
            for (Pair entry : (List<Pair>) logEntriesState.getValue()) {
                String entryTag = (String) entry.getFirst();
                String entryMessage = (String) entry.getSecond();
                Modifier2 entryBox = LayoutModifiers.padding(modifierFactory, 0.0F, 0.0F, 0.0F, 2, 7);
                Brush entryBrush = ScopeBuilder.build(Alignments.CENTER, topStart, composer, 0);
                int keyHash11 = Long.hashCode(ComposerKt.compositeKeyOf(composer));
                PersistentMap locals11 = composer.currentLocals();
                Modifier2 keyed11 = ModifierBuilder.materialize(entryBox, composer);
                ColorSpec entrySpec = Helpers.nodeSpec(ColorPalette2.DEFAULT, composer);
                if (composer.isInserting()) {
                    composer.recordInsert(entrySpec);
                } else {
                    composer.endReplaceable();
                }
                ComposerKt.setInt(composer, Helpers.applyRowQuery(composer, entryBrush, composer, locals11, keyHash11), ColorPalette.keyRole());
                ComposerKt.setKeyBlock(composer, ColorPalette.keyBlockRole());
                ComposerKt.setValue(ColorPalette.modifierRole(), keyed11, composer);
                String tagLabel = Helpers.concat("[", entryTag, "]");
                long tagColor = ThemeColors.SECONDARY;
                TextAppearance tagStyle = TextStyles.getBodyStyle();
                FileIo.drawText(tagLabel, LayoutModifiers.padding(modifierFactory, 0.0F, 0.0F, gapSmall, 0.0F, 11), tagColor, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, tagStyle, composer, 432, 12582912, 131064);
                FileIo.drawText(entryMessage, null, ThemeColors.textPrimary(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.getBodyStyle(), composer,
                        384, 12582912, 131066);
                composer.endNode();
            }
            composer.closeGroup();
        }
        // Closes the scrolling column before the scrollbar is added as its sibling in the same
        // row.
        composer.endNode();
        // The scrollbar reads the same `scrollState`, so its thumb follows the column's scroll
        // position.
        ScrollbarKt.verticalScrollbar((m.u1_2) scrollState, null, 0L, 0L, composer, 0, 14);
        // Closes the log row.
        composer.endNode();
        LayoutModifiers.spacer(SizeModifiers.height(modifierFactory, gap12), composer);
        String rebootLabel = StringResources.getString(R.string.hud_reboot_button, composer);
        // Enabled only while connected and while the raw status type is not `ARMED`. Connected
        // with an armed type gives disabled; disconnected is always disabled, whatever the type.
        boolean rebootEnabled = (Boolean) connectedState.getValue() && ((Status) statusState.getValue()).getType() != StatusType.ARMED;
        Modifier2 rebootSize = SizeModifiers.height(SizeModifiers.fillWidth(modifierFactory), 40);
        AlertComposables.Button(this.onReboot, rebootLabel, rebootSize, rebootEnabled, false, true, null, 0.0F, null, composer, 196992, 464);
        // Closes the panel's vertical container and then the outer click-catching box, matching
        // the first two nodes opened in this method.
        composer.endNode();
        composer.endNode();
        return Unit.INSTANCE;
    }
}
