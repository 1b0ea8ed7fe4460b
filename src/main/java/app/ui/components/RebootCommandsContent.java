/*
 * Renders one of two composable bodies chosen at construction. The first is an assignment row: a
 * label column beside a fixed-width box that hosts a caller-supplied editor. The second is a
 * recovery panel with advice text, two command buttons, a blocking warning and a send status line.
 * Each constructor fixes stateIndex and stores its arguments into shared Object-typed fields, so
 * what a field means depends on the variant, and invoke casts the fields back before delegating.
 * Both bodies open layout nodes by setting measure policy, local map, key hash, attach hook and
 * modifier in that order.
 */
package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.MutableBooleanState;
import app.compose2.MutableState;
import app.compose2.State;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.SeptenaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.playback.PlayerUtils;
import app.rc.RcAssignableFunction;
import app.search.StringUtils;
import app.settings2.CompanionScreens;
import app.store2.PersistentMap;
import app.text2.Helpers;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;
import com.seldetec.drtview.rfu.CompanionCommandResult;
import com.seldetec.drtview.rfu.PostAction;
import com.seldetec.drtview.rfu.RecoveryAction;
import com.seldetec.drtview.rfu.RfuSendResult;
import com.seldetec.drtview.rfu.SendPhase;
import core.UnitResult;
import graphics.ColorUtils;
import resources.StringResources;
import ui.layout.Arrangements;
import ui.layout.BoxFactory;
import ui.layout.BoxLayout;
import ui.layout.Brush;
import ui.layout.ColumnScope;
import ui.layout.ComposeScope;
import ui.layout.RowMeasurePolicy;
import ui.layout.ScopeBuilder;
import ui.layout.SizeModifiers;
import ui.measure.MeasurePolicy;
import ui.modifier.AlignmentSet;
import ui.modifier.Modifier2;
import ui.modifier.ModifierBuilder;
import ui.modifier.ModifierFactory;
import ui.node.ColorHook;
import ui.node.ColorPalette;
import ui.node.ColorPalette2;
import ui.node.ColorRole;
import ui.node.ColorSpec;
import ui.text.Texts;
import units.Lists;

/**
 * Composable content lambda with two variants selected by {@link #stateIndex}: an assignment row (0) and the
 * recovery command panel (1).
 */
public final class RebootCommandsContent implements TernaryFunction {
    /**
     * A value of 0 selects the assignment row and 1 the recovery panel. It is set only by the
     * constructors and never changes afterwards.
     */
    public final int stateIndex;
    public final Object command;
    public final boolean isSupported;
    public final boolean isPending;
    public final boolean isEnabled;
    /**
     * Read by both variants. The row passes it to the editor. The panel reads an RfuSendResult
     * from it for the status line and hands it to both button lambdas.
     */
    public final MutableState sharedState;
    /**
     * Holds the RcAssignableFunction in the row variant and a MutableState in the panel variant.
     * In the panel, it is captured by both button lambdas.
     */
    public final Object stateHolder;
    /**
     * In the panel variant, a boolean state that picks which blocked message appears. In the row
     * variant, an InputCommand whose textColor tints both texts.
     */
    public final Object connectionState;
    /**
     * In the panel variant, this state supplies the SendPhase for the status line. In the row
     * variant, it holds the editor composable, which is invoked with seven arguments.
     */
    public final Object onRebootClick;
    /**
     * In the panel variant, supplies the PostAction for the status line. In the row variant, a
     * plain Integer passed to the editor as its second argument.
     */
    public final Object retryCount;
    /**
     * In the panel variant, holds the last CompanionCommandResult. In the row variant, the
     * BinaryFunction that is wrapped into the editor's change callback.
     */
    public final Object statusState;

    /**
     * Builds the recovery panel variant. Its states are later cast to State and read with getValue
     * during composition.
     */
    public RebootCommandsContent(RecoveryAction command, boolean isSupported, boolean isPending, boolean isEnabled,
            MutableState sharedState, MutableState stateHolder, State connectionState,
            MutableBooleanState onRebootClick, MutableBooleanState retryCount, MutableBooleanState statusState) {
        this.stateIndex = 1;
        this.command = command;
        this.isSupported = isSupported;
        this.isPending = isPending;
        this.isEnabled = isEnabled;
        this.sharedState = sharedState;
        this.stateHolder = stateHolder;
        this.connectionState = connectionState;
        this.onRebootClick = onRebootClick;
        this.retryCount = retryCount;
        this.statusState = statusState;
    }

    /**
     * Builds the assignment row variant. Here retryCount is a plain Integer rather than a state.
     */
    public RebootCommandsContent(boolean isSupported, RcAssignmentLabels command, RcAssignableFunction stateHolder,
            InputCommand connectionState, boolean isPending, SeptenaryFunction onRebootClick, Integer retryCount,
            boolean isEnabled, MutableState sharedState, BinaryFunction statusState) {
        this.stateIndex = 0;
        this.isSupported = isSupported;
        this.command = command;
        this.stateHolder = stateHolder;
        this.connectionState = connectionState;
        this.isPending = isPending;
        this.onRebootClick = onRebootClick;
        this.retryCount = retryCount;
        this.isEnabled = isEnabled;
        this.sharedState = sharedState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Any stateIndex other than 0 takes the panel path. A field whose runtime type does not
        // match its cast throws a ClassCastException here.
        switch (this.stateIndex) {
            case 0:
                return invoke_delegate_0((RcAssignmentLabels) this.command, (RcAssignableFunction) this.stateHolder,
                        (InputCommand) this.connectionState, (SeptenaryFunction) this.onRebootClick,
                        (Integer) this.retryCount, (BinaryFunction) this.statusState,
                        (ComposeScope) p1, (Composer) p2, (Integer) p3);
            default:
                return invoke_delegate_1((RecoveryAction) this.command, (MutableState) this.stateHolder,
                        (State) this.connectionState, (State) this.onRebootClick, (State) this.retryCount,
                        (State) this.statusState,
                        (ColumnScope) p1, (Composer) p2, (Integer) p3);
        }
    }

    /**
     * Lays out a weighted column holding the name and an optional description. Then it lays out a
     * 110-wide, centered box in which the supplied editor draws the current assignment.
     */
    private Object invoke_delegate_0(RcAssignmentLabels rcAssignmentLabels, RcAssignableFunction rcAssignableFunction, InputCommand inputCommand, SeptenaryFunction septenaryFunction, Integer num, BinaryFunction binaryFunction, ComposeScope composeScope, Composer composer, Integer num2) {
        String description = rcAssignableFunction.description;
        String str = rcAssignableFunction.label;
        int intValue = num2.intValue();
        // Bits 1 and 2 hold the scope's change state. When neither bit is set, the composer is
        // asked, and the result stores 4 for changed or 2 for unchanged. For example, an incoming
        // 0 with an unchanged scope becomes 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(composeScope) ? 4 : 2;
        }
        int i = intValue;
        // The second argument is false only when (i & 19) == 18, that is, bit 1 and bit 4 set and
        // bit 0 clear. With i == 2 from the example above, the check gives 2, so it is true.
        if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
            ModifierFactory modifierFactory = ModifierFactory.instance;
            Modifier2 weighted = composeScope.weight(modifierFactory, 1.0f, true);
            Brush columnPolicy = BoxFactory.measurePolicy(Arrangements.top, AlignmentSet.start, composer, 0);
            int i2 = Long.hashCode(composer.compoundKey);
            PersistentMap localMap = composer.currentLocalMap();
            Modifier2 columnModifier = ModifierBuilder.materialize(weighted, composer);
            ColorPalette2.INSTANCE.getClass();
            ColorSpec colorSpec = ColorPalette.factory;
            // A node is created from the factory only while the composer is inserting. Otherwise
            // the existing node is reused, and the setters below update it.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(colorSpec);
            } else {
                composer.useNode();
            }
            ColorRole measurePolicyRole = ColorPalette.setMeasurePolicy;
            ComposerKt.set(measurePolicyRole, columnPolicy, composer);
            ColorRole localMapRole = ColorPalette.setLocalMap;
            ComposerKt.set(localMapRole, localMap, composer);
            Integer valueOf = Integer.valueOf(i2);
            ColorRole colorRole = ColorPalette.setKeyHash;
            ComposerKt.setHash(composer, valueOf, colorRole);
            ColorHook colorHook = ColorPalette.onAttach;
            ComposerKt.apply(composer, colorHook);
            ColorRole modifierRole = ColorPalette.setModifier;
            ComposerKt.set(modifierRole, columnModifier, composer);
            // When isSupported is set, the mode-channel label replaces the function's own label.
            // The text is drawn at 13 sp, with alpha 0.9 while pending and 0.5 otherwise.
            Texts.text(this.isSupported ? rcAssignmentLabels.modeChannel : str, null, ColorUtils.withAlpha(this.isPending ? 0.9f : 0.5f, inputCommand.textColor), Lists.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // The description is shown only while pending and only when it is not blank. Each
            // branch opens its own group key, so the two shapes are kept apart.
            if (!this.isPending || StringUtils.isBlank(description)) {
                composer.startGroup(1944428181);
                composer.endGroup(false);
            } else {
                composer.startGroup(1944299407);
                Texts.text(description, null, ColorUtils.withAlpha(0.5f, inputCommand.textColor), Lists.sp(11), null, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 24576, 24960, 241642);
                composer.endGroup(false);
            }
            // Closes the column node. The box that follows is a separate node in the same
            // enclosing scope.
            composer.endGroup(true);
            Modifier2 boxModifier = SizeModifiers.width(modifierFactory, 110);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(AlignmentSet.center, false);
            int i4 = Long.hashCode(composer.compoundKey);
            PersistentMap localMap2 = composer.currentLocalMap();
            Modifier2 boxMaterialized = ModifierBuilder.materialize(boxModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(colorSpec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(measurePolicyRole, boxPolicy, composer);
            ComposerKt.set(localMapRole, localMap2, composer);
            Helpers.applyKeyHash(i4, composer, colorRole, composer, colorHook);
            ComposerKt.set(modifierRole, boxMaterialized, composer);
            Integer num3 = rcAssignableFunction.maxChannel;
            boolean z = this.isEnabled;
            // The change consumer is rebuilt only when the binary function or the assignable
            // function differs from the last composition. Otherwise the remembered instance is
            // passed again.
            boolean changed = composer.changed(binaryFunction) | composer.changed(rcAssignableFunction);
            Object g = composer.rememberedValue();
            if (changed || g == Empty.value) {
                g = new IndexedConsumer(binaryFunction, rcAssignableFunction, 1);
                composer.updateRememberedValue(g);
            }
            UnaryFunction unaryFunction = (UnaryFunction) g;
            // The editor receives the plain label, the Integer from retryCount, the function's
            // maxChannel, the enabled flag, sharedState and the consumer.
            septenaryFunction.invoke(str, num, num3, z, this.sharedState, unaryFunction, composer, 24576);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Draws advice text for the recovery action, then a row of slam-restart and reboot buttons,
     * then a warning about why commands are blocked, and finally the send status line.
     */
    private Object invoke_delegate_1(RecoveryAction recoveryAction, MutableState mutableState, State state, State state2, State state3, State state4, ColumnScope columnScope, Composer composer, Integer num) {
        String message;
        int intValue = num.intValue();
        int i = intValue & 1;
        // Here only bits 0 and 4 are tested. The second argument is false only when (intValue &
        // 17) == 16, as for 16 itself, and true for 0 or 17.
        if (composer.shouldExecute(i, (intValue & 17) != 16)) {
            // Advice is chosen by ordinal: 0 shows nothing, 1 the wait advice, 2 the slam-restart
            // advice and 3 the reboot advice. Any other ordinal throws from invalidBranch.
            int ordinal = recoveryAction.ordinal();
            if (ordinal == 0) {
                composer.startGroup(-1242333631);
                composer.endGroup(false);
                message = null;
            } else if (ordinal == 1) {
                message = PlayerUtils.setIntAndFormat(composer, -1702642166, R.string.companion_advice_wait, composer, false);
            } else if (ordinal == 2) {
                message = PlayerUtils.setIntAndFormat(composer, -1702639502, R.string.companion_advice_slam_restart, composer, false);
            } else {
                if (ordinal != 3) {
                    throw Helpers.invalidBranch(-1702644371, composer, false);
                }
                message = PlayerUtils.setIntAndFormat(composer, -1702636468, R.string.companion_advice_reboot, composer, false);
            }
            // The message variable is reused for the blocked warning below, and every branch of
            // that later chain assigns it again.
            if (message == null) {
                composer.startGroup(-894649938);
                composer.endGroup(false);
            } else {
                composer.startGroup(-894649937);
                Texts.text(message, null, ThemeColors.hint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer, 384, 12582912, 131066);
                composer.endGroup(false);
            }
            // The buttons sit in a row, spaced 8 apart and centered vertically.
            RowMeasurePolicy rowPolicy = ScopeBuilder.measurePolicy(Arrangements.spacedBy(8), AlignmentSet.centerVertically, composer, 6);
            int i2 = Long.hashCode(composer.compoundKey);
            PersistentMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierBuilder.materialize(ModifierFactory.instance, composer);
            ColorPalette2.INSTANCE.getClass();
            ColorSpec colorSpec = ColorPalette.factory;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(colorSpec);
            } else {
                composer.useNode();
            }
            ComposerKt.set(ColorPalette.setMeasurePolicy, rowPolicy, composer);
            ComposerKt.set(ColorPalette.setLocalMap, localMap, composer);
            ComposerKt.setHash(composer, i2, ColorPalette.setKeyHash);
            ComposerKt.apply(composer, ColorPalette.onAttach);
            ComposerKt.set(ColorPalette.setModifier, materialized, composer);
            String slamRestartLabel = StringResources.getString(R.string.companion_cmd_slam_restart, composer);
            // The slam-restart button gets true as its fifth argument only when the current action
            // is SLAM_RESTART. The reboot button instead always passes true as its sixth argument.
            boolean z = recoveryAction == RecoveryAction.SLAM_RESTART;
            Object g = composer.rememberedValue();
            EmptyMarker empty = Empty.value;
            // Each button lambda is created only on first composition, capturing sharedState and
            // the stateHolder state, and later passes reuse the remembered instance. Variants 8
            // and 9 tell the two lambdas apart.
            if (g == empty) {
                g = new ToggleStateLambda(8, this.sharedState, mutableState);
                composer.updateRememberedValue(g);
            }
            // The same enabled flag governs both buttons.
            boolean z2 = this.isEnabled;
            AlertComposables.Button((NullaryFunction) g, slamRestartLabel, null, z2, z, false, null, 0.0f, null, composer, 6, 484);
            String rebootLabel = StringResources.getString(R.string.companion_cmd_reboot, composer);
            Object g2 = composer.rememberedValue();
            if (g2 == empty) {
                g2 = new ToggleStateLambda(9, this.sharedState, mutableState);
                composer.updateRememberedValue(g2);
            }
            AlertComposables.Button((NullaryFunction) g2, rebootLabel, null, z2, false, true, null, 0.0f, null, composer, 196614, 468);
            composer.endGroup(true);
            boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
            // The warning follows a fixed precedence. Unsupported always shows a message.
            // Otherwise a pending command shows none. Otherwise the connection boolean picks the
            // in-flight message when true and the not-connected message when false.
            if (!this.isSupported) {
                message = PlayerUtils.setIntAndFormat(composer, 354448107, R.string.companion_commands_unsupported_here, composer, false);
            } else if (this.isPending) {
                composer.startGroup(-1896929970);
                composer.endGroup(false);
                message = null;
            } else {
                message = booleanValue ? PlayerUtils.setIntAndFormat(composer, 354453923, R.string.companion_blocked_in_flight, composer, false) : PlayerUtils.setIntAndFormat(composer, 354451719, R.string.companion_blocked_not_connected, composer, false);
            }
            if (message == null) {
                composer.startGroup(-893628364);
                composer.endGroup(false);
            } else {
                composer.startGroup(-893628363);
                Texts.text(message, null, ThemeColors.warning, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer, 384, 12582912, 131066);
                composer.endGroup(false);
            }
            // The status inputs come from the states stored under onRebootClick, retryCount and
            // statusState, plus the send result held in sharedState.
            SendPhase sendPhase = (SendPhase) state2.getValue();
            PostAction postAction = (PostAction) state3.getValue();
            RfuSendResult sendResult = (RfuSendResult) this.sharedState.getValue();
            CompanionCommandResult lastResult = (CompanionCommandResult) state4.getValue();
            // The last result is rendered as its detail followed by its ok flag. For example,
            // detail done with ok true gives done (ok=true). When there is no result, null is
            // passed.
            CompanionScreens.timeFormat(sendPhase, postAction, PostAction.REBOOT, sendResult, lastResult != null ? lastResult.detail + " (ok=" + lastResult.ok + ")" : null, composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
