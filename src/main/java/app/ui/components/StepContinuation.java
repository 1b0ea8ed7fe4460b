/*
 * Function object that captures five arguments and, when invoked with a Composer, forwards them to
 * one of three composables chosen by state. Each constructor fixes state: 0 for
 * AlertComposables.showProgressBar, 1 for an inline centered box, 2 for
 * StatusRowsKt.renderSection. The fields are typed Object, so each constructor decides which field
 * holds which argument, and invoke must cast from the same positions. Every branch returns
 * pa.r_2.for_.
 */
package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.MutableState;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.display.StatusDetailStyle;
import app.display.StatusRowsKt;
import app.display.TelemetryItem;
import app.hud.ArmingArgs;
import app.store2.OptionalContent;
import app.store2.PersistentMap;
import app.theme.ColorPalette;
import app.theme.ColorPalette2;
import app.theme.ColorSpec;
import app.ui.StateUpdate;
import app.ui.content.ContentRenderer;
import app.ui.lambdas.ContainerFactory;
import app.ui.lambdas.TextStyle;
import app.ui.modifier.AlignmentSet;
import app.ui.modifier.Modifier2;
import app.ui.modifier.ModifierBuilder;
import ui.layout.BoxLayout;

public final class StepContinuation implements BinaryFunction {
    public final int state;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final pa.e_2 fifthArg;

    /**
     * State 0: the five values fill firstArg to fifthArg in parameter order, matching the casts in
     * case 0.
     */
    public StepContinuation(String status, Float progress, Progress actions, ChannelBarColors colors, OptionalContent optionalContent, int flags) {
        this.state = 0;
        this.firstArg = status;
        this.secondArg = progress;
        this.thirdArg = actions;
        this.fourthArg = colors;
        this.fifthArg = optionalContent;
    }

    /**
     * State 2: fontStyles goes into firstArg and the tap handler into secondArg, not parameter
     * order; the default branch casts them back from those positions.
     */
    public StepContinuation(TelemetryItem primaryTapHandler, ArmingArgs layoutPositions, StatusDetailStyle sectionOptions, String fontStyles, NullaryFunction sourceTextStyle, int flags) {
        this.state = 2;
        this.secondArg = primaryTapHandler;
        this.thirdArg = layoutPositions;
        this.fourthArg = sectionOptions;
        this.firstArg = fontStyles;
        this.fifthArg = sourceTextStyle;
    }

    // state picks which composable the captured arguments are forwarded to
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.state) {
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                AlertComposables.showProgressBar((String)this.firstArg, (Float)this.secondArg, (Progress)this.thirdArg, (ChannelBarColors)this.fourthArg, (OptionalContent)this.fifthArg, composer, ComposerKt.keyOf(24577));
                break;
            }
            case 1: {
                // These casts mirror the state-1 constructor, which puts composable in fifthArg,
                // logger in thirdArg and horizontalSpacing in fourthArg.
                Modifier2 progressStyle = (Modifier2)this.firstArg;
                MutableState scanState = (MutableState)this.secondArg;
                OptionalContent composable = (OptionalContent)this.fifthArg;
                ContentRenderer content = (ContentRenderer)this.thirdArg;
                NullaryFunction horizontalSpacing = (NullaryFunction)this.fourthArg;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                // For changed 2 the flags passed are 0 and false; for changed 3 they are 1 and
                // true. When shouldRecompose returns false, skipToGroupEnd keeps the previous
                // output.
                if (composer.shouldRecompose(changed & 1, (changed & 3) != 2)) {
                    // Empty.INSTANCE marks a fresh slot, so the StateUpdate built from scanState
                    // is created and recorded once and then reused on later recompositions.
                    Object slot = composer.nextSlot();
                    if (slot == Empty.INSTANCE) {
                        slot = new StateUpdate(scanState, 6);
                        composer.recordSlot(slot);
                    }
                    Modifier2 modifier = ContainerFactory.wrapWith(progressStyle, (UnaryFunction)slot);
                    TextStyle boxMeasure = BoxLayout.boxAligned(AlignmentSet.center, true);
                    // The key hash, local scope and materialized modifier are gathered before
                    // beginNode so they can be applied to the node right after it is created or
                    // reused.
                    int compositeKeyHash = Long.hashCode(composer.changes);
                    PersistentMap currentCompositionLocalScope = composer.currentMap();
                    Modifier2 materializedModifier = ModifierBuilder.build(modifier, composer);
                    ColorPalette colorPalette = ColorPalette.INSTANCE;
                    colorPalette.getClass();
                    ColorSpec spec = ColorPalette2.defaultSpec;
                    // emit the node, creating it only while inserting
                    composer.beginNode();
                    if (composer.inserting) {
                        composer.createNode(spec);
                    } else {
                        composer.useNode();
                    }
                    // The values gathered above are applied to the current node through the
                    // ColorPalette2 entries, with the key hash passed as an int through updateInt.
                    ComposerKt.updateSlot(ColorPalette2.primary, boxMeasure, composer);
                    ComposerKt.updateSlot(ColorPalette2.secondary, currentCompositionLocalScope, composer);
                    ComposerKt.updateInt(composer, compositeKeyHash, ColorPalette2.surface);
                    ComposerKt.updateNode(composer, ColorPalette2.background);
                    ComposerKt.updateSlot(ColorPalette2.onSurface, materializedModifier, composer);
                    // Children render inside the box in order: composable first with changed 0,
                    // then content with horizontalSpacing and mask 6.
                    composable.invoke(composer, 0);
                    content.renderContent(horizontalSpacing, composer, 6);
                    composer.setSkippable(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return pa.r_2.for_;
            }
            default: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                StatusRowsKt.renderSection((TelemetryItem)this.secondArg, (ArmingArgs)this.thirdArg, (StatusDetailStyle)this.fourthArg, (String)this.firstArg, (NullaryFunction)this.fifthArg, composer, ComposerKt.keyOf(1));
                break;
            }
        }
        return pa.r_2.for_;
    }

    public StepContinuation(Modifier2 modifier, MutableState scanState, OptionalContent composable, ContentRenderer logger, NullaryFunction horizontalSpacing) {
        this.state = 1;
        this.firstArg = modifier;
        this.secondArg = scanState;
        this.fifthArg = composable;
        this.thirdArg = logger;
        this.fourthArg = horizontalSpacing;
    }
}
