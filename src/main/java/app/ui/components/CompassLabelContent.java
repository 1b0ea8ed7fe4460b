/*
 * Builds the compass panel's Compose content through one invoke entry point, and state picks which
 * constructor's data it reads. State 0 draws a scrollbar thumb into a weight scope, but only while
 * the label state holds a pair and the delta state is positive. State 1 emits a padded row with
 * these parts: a caption node ending in a colored dot, then either the dial with heading and delta
 * texts or a dash placeholder while the heading is null. Every layout node goes through the same
 * steps: start the node, create it or reuse it, then push its measure policy, locals, key hash and
 * modifier.
 */
package app.ui.components;

import com.seldetec.drtview.R;

import app.collections.LocalValueMap;
import app.compose2.ComposeRuntime;
import app.compose2.Composer;
import app.compose2.State;
import app.ui.components.ConsoleLinesCollector;
import app.core.Pair;
import app.core.Unit;
import app.coroutines.flow.TernaryFunction;
import app.data.DataSink;
import app.foundation.Backgrounds;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxLayout;
import ui.layout.BoxSpec;
import ui.layout.ComposeScopeCore;
import ui.layout.LayoutModifiers;
import app.layout.LinePolicies;
import app.layout.LineSpec;
import app.layout.ModifierExtensions;
import ui.layout.PaddingHolder;
import ui.layout.ScopeBuilder;
import ui.layout.SizeModifiers;
import ui.layout.WeightModifier;
import ui.layout.WeightScope;
import app.resources.StringResources;
import app.settings2.SettingsScreens;
import app.ui.font.FontWeights;
import app.ui.measure.TextStyleHolder;
import app.ui.modifier.AlignmentSet;
import app.ui.modifier.HorizontalAlign;
import app.ui.modifier.HorizontalBias;
import app.ui.modifier.Modifier2;
import app.ui.modifier.ModifierBuilder;
import app.ui.modifier.ModifierFactory;
import app.ui.node.ColorPalette;
import app.ui.node.ColorRole;
import app.ui.node.ColorSpec;
import app.ui.node.ComposerKey;
import app.ui.node.NodeDefaults;
import cornersize.CornerSizes;
import cornersize.ShapeKey;
import app.ui.text.TextBlock;
import app.ui.textstyle.TextStyleSpec;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.ui.unit.TextUnits;
import app.util2.Preconditions;

import java.util.Locale;

/**
 * Compose lambdas for the compass panel: the scrollbar thumb overlay (state 0)
 * and the row with the device compass label and the drone heading (state 1).
 */
public final class CompassLabelContent implements TernaryFunction {

    /**
     * Picks the invoke branch: the first constructor sets 0 and the second sets 1. Any other value
     * would fall to the default branch.
     */
    public final int state;
    /**
     * The type depends on state. In state 0 it is a DataSink whose toPx turns dp sizes into
     * pixels; in state 1 it is a nullable Float heading shown in degrees.
     */
    public final Object heading;
    /**
     * A packed color long: the thumb color in state 0, and the dot and dial color in state 1.
     */
    public final long color;
    /**
     * In state 0, a State holding a nullable Pair of two numbers fed to the thumb math; in state
     * 1, the label String handed to the compass dial.
     */
    public final Object label;
    /**
     * In state 0, a State holding a Number that gates and feeds the thumb; in state 1, a nullable
     * Float difference in degrees, colored by its size.
     */
    public final Object delta;

    public CompassLabelContent(DataSink heading, long color, State label, State delta) {
        this.state = 0;
        this.heading = heading;
        this.color = color;
        this.label = label;
        this.delta = delta;
    }

    public CompassLabelContent(Float heading, String label, long color, Float delta) {
        this.state = 1;
        this.heading = heading;
        this.label = label;
        this.color = color;
        this.delta = delta;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (this.state) {
            case 0:
                WeightScope $this$WeightScope = (WeightScope) o;
                Composer composer = (Composer) o1;
                int change = (Integer) o2;
                // getClass throws a NullPointerException on a null scope before any drawing
                // starts.
                $this$WeightScope.getClass();
                // If neither bit 2 nor bit 4 is set, the composer is asked whether the scope
                // changed: 4 means changed, 2 means the same. For example, change 0 with a changed
                // scope becomes 4.
                if ((change & 6) == 0)
                    change |= composer.changed($this$WeightScope) ? 4 : 2;
                // The second argument is false only when bits 1, 2 and 16 of change equal exactly
                // 18. For example, change 4 gives 4 & 19 = 4, so the body runs.
                if (composer.shouldExecute(change & 1, (change & 19) != 18)) {
                    Pair local = (Pair) ((State) label).getValue();
                    // The thumb needs both the pair and a positive delta; a null pair or a delta
                    // of 0 takes the empty branch.
                    if (local != null && ((Number) ((State) delta).getValue()).floatValue() > 0F) {
                        // Distinct replace-group keys for the two branches let the composer tell
                        // their slots apart when the condition flips.
                        composer.startReplaceGroup(-123462130);
                        // The track length is maxWidth minus Gap on each side, converted to
                        // pixels. TrackSize is converted the same way before both go in with the
                        // pair's first and second values.
                        ScrollbarThumb thumb = AlertComposables.computeFractions(
                                ((DataSink) heading).toPx($this$WeightScope.maxWidth() - ScrollbarKt.Gap * 2),
                                ((Number) local.first).floatValue(),
                                ((Number) local.second).floatValue(),
                                ((DataSink) heading).toPx(ScrollbarKt.TrackSize));
                        float deltaDeg = ((Number) ((State) delta).getValue()).floatValue();
                        ScrollbarKt.ScrollbarThumb(thumb, color, deltaDeg,
                                ScopeBuilder.INSTANCE.align(ModifierFactory.EMPTY, AlignmentSet.boxAlignment),
                                composer, 0);
                        composer.end(false);
                    } else {
                        // Emits an empty group so that the slot layout stays matched when the
                        // thumb is hidden.
                        composer.startReplaceGroup(-122989318);
                        composer.end(false);
                    }
                } else {
                    // Nothing needed to run, so the composer keeps the output from the previous
                    // pass.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ComposeScopeCore $this$Row = (ComposeScopeCore) o;
                Composer composer2 = (Composer) o1;
                int change2 = (Integer) o2;
                $this$Row.getClass();
                // The same skip test as state 0, using mask 17 against 16. No scope-change bits
                // are merged in here.
                if (composer2.shouldExecute(change2 & 1, (change2 & 17) != 16)) {
                    Float headingF = (Float) heading;
                    String cardinalLabel = (String) label;
                    Float errorDelta = (Float) delta;
                    Modifier2 container = ModifierFactory.EMPTY;
                    // Padding of 12 is applied first, so the full-width fill covers the padded
                    // box.
                    Modifier2 rowModifier = SizeModifiers.fillMaxWidth(
                            LayoutModifiers.padding(container, 12), 1F);
                    // Children of the outer node are spaced 6 apart.
                    BoxSpec rowMeasure = BoxFactory.measurePolicy(
                            Alignments.spacedBy(6), AlignmentSet.rowAlignment, composer2, 6);
                    // The key hash is read before the node starts, so it reflects this call site's
                    // position in the composition.
                    int rowCompositionId = Long.hashCode(composer2.compoundKeyHash);
                    LocalValueMap rowReceiver = composer2.currentCompositionLocalMap();
                    Modifier2 rowModifierFinal = ModifierBuilder.materialize(rowModifier, composer2);
                    NodeDefaults.INSTANCE.getClass();
                    ColorSpec rowNode = ColorPalette.NODE_FACTORY;
                    // On first composition a new node is built from the factory; on later passes
                    // the existing node is reused and only updated.
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(rowNode);
                    } else {
                        composer2.useNode();
                    }
                    ColorRole setMeasurePolicy = ColorPalette.SET_MEASURE_POLICY;
                    // updateNode sets each property only when the stored value differs; the
                    // modifier goes last, after the locals it was materialized with.
                    ComposeRuntime.updateNode(setMeasurePolicy, rowMeasure, composer2);
                    ColorRole setLocals = ColorPalette.SET_LOCALS;
                    ComposeRuntime.updateNode(setLocals, rowReceiver, composer2);
                    ColorRole setKeyHash = ColorPalette.SET_KEY_HASH;
                    ComposeRuntime.updateKeyHash(composer2, rowCompositionId, setKeyHash);
                    ComposerKey keyHashApplier = ColorPalette.APPLY_KEY_HASH;
                    ComposeRuntime.applyKeyHash(composer2, keyHashApplier);
                    ColorRole setModifier = ColorPalette.SET_MODIFIER;
                    ComposeRuntime.updateNode(setModifier, rowModifierFinal, composer2);
                    // The first child fills the space it is given and holds the caption, the
                    // weighted spacer and the dot.
                    Modifier2 headingWeight = SizeModifiers.fillMaxSize(container, 1F);
                    HorizontalAlign centeredStart = AlignmentSet.columnAlignment;
                    LineSpec headingMeasure = LinePolicies.measurePolicy(Alignments.DEFAULT, centeredStart, composer2, 48);
                    int headingCompositionId = Long.hashCode(composer2.compoundKeyHash);
                    LocalValueMap headingReceiver = composer2.currentCompositionLocalMap();
                    Modifier2 headingFinal = ModifierBuilder.materialize(headingWeight, composer2);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(rowNode);
                    } else {
                        composer2.useNode();
                    }
                    ComposeRuntime.updateNode(setMeasurePolicy, headingMeasure, composer2);
                    ComposeRuntime.updateNode(setLocals, headingReceiver, composer2);
                    ConsoleLinesCollector.setCompositeKeyHash(headingCompositionId, composer2, setKeyHash, composer2, keyHashApplier);
                    ComposeRuntime.updateNode(setModifier, headingFinal, composer2);
                    // The caption text is looked up from resources through the composer, so it
                    // follows the current configuration.
                    String compassLabel = StringResources.stringResource(R.string.compass_device_compass, composer2);
                    TextBlock.text(compassLabel, null, ThemeColors.primaryText,
                            0L, null, null,
                            0L, null, 0L,
                            0, false, 1,
                            0, TextStyles.labelStyle,
                            composer2, 384, 12607488, 114682);
                    // A weight of zero or less stops with an error before the spacer is built; the
                    // constant 1 passes this check.
                    if (!(1F > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero");
                    }
                    // The weighted spacer takes the remaining width, which pushes the 8-unit dot
                    // to the far end.
                    LayoutModifiers.spacer(new WeightModifier(1F, true), composer2);
                    Modifier2 strokeStub = SizeModifiers.size(container, 8);
                    ShapeKey circle = CornerSizes.CIRCLE;
                    // An 8 by 8 circle filled with color marks the panel's color.
                    BoxLayout.box(Backgrounds.background(strokeStub, color, circle), composer2, 0);
                    // Closes the caption node; the content that follows goes into the outer row.
                    composer2.end(true);
                    // A null heading means there is no reading yet, so the waiting placeholder is
                    // shown instead of the dial.
                    if (headingF != null) {
                        composer2.startReplaceGroup(-327118522);
                        SettingsScreens.compassDial(headingF, cardinalLabel, color, false, composer2, 0, 8);
                        // Locale.US keeps the output in ASCII digits. The value is rounded to
                        // whole degrees, so 271.6 becomes "272°".
                        String headingLabel = String.format(Locale.US, "%.0f°",
                                new Object[]{headingF});
                        TextStyleSpec headingStyle = TextStyleSpec.copy(TextStyles.headingStyle, 0L, 0L,
                                FontWeights.STRONG, null, 0L,
                                null, null, 0L, null, 16777211);
                        HorizontalBias headingAlign = AlignmentSet.textAlignment;
                        TextBlock.text(headingLabel, new PaddingHolder(headingAlign), ThemeColors.primaryText,
                                0L, null, null,
                                0L, null, 0L,
                                0, false, 0,
                                0, headingStyle,
                                composer2, 384, 0, 131064);

                        // A node spaced 6 apart that pairs the comparison caption with the delta
                        // value.
                        Modifier2 alignmentRow = SizeModifiers.fillMaxSize(container, 1F);
                        LineSpec startMeasure = LinePolicies.measurePolicy(Alignments.spacedBy(6), centeredStart, composer2, 54);
                        int alignCompositionId = Long.hashCode(composer2.compoundKeyHash);
                        LocalValueMap alignReceiver = composer2.currentCompositionLocalMap();
                        Modifier2 alignFinal = ModifierBuilder.materialize(alignmentRow, composer2);
                        composer2.startReusableNode();
                        if (composer2.inserting) {
                            composer2.createNode(rowNode);
                        } else {
                            composer2.useNode();
                        }
                        ComposeRuntime.updateNode(setMeasurePolicy, startMeasure, composer2);
                        ComposeRuntime.updateNode(setLocals, alignReceiver, composer2);
                        ConsoleLinesCollector.setCompositeKeyHash(alignCompositionId, composer2, setKeyHash, composer2, keyHashApplier);
                        ComposeRuntime.updateNode(setModifier, alignFinal, composer2);
                        String startLabel = StringResources.stringResource(R.string.compass_drone_vs_device, composer2);
                        TextBlock.text(startLabel, null, ThemeColors.secondaryText,
                                0L, null, null,
                                0L, null, 0L,
                                0, false, 0,
                                0, TextStyles.captionStyle,
                                composer2, 384, 12582912, 131066);
                        // A null delta shows a dash in place of a number, while the caption stays.
                        if (errorDelta != null) {
                            composer2.startReplaceGroup(748278165);
                            float absError = Math.abs(errorDelta.floatValue());
                            // The color is chosen by absolute size: below 10 is success, below 30
                            // is warning, and anything else is error. For example, -12.4 gives
                            // 12.4, which is warning.
                            long textColor = absError < 10F
                                    ? ThemeColors.success
                                    : absError < 30F ? ThemeColors.warning : ThemeColors.error;
                            // The sign is kept, so -12.4 is shown as "Δ -12°".
                            String deltaLabel = String.format(Locale.US, "Δ %.0f°",
                                    new Object[]{errorDelta});
                            TextStyleSpec deltaFamily = TextStyleSpec.copy(TextStyles.valueStyle, 0L, 0L,
                                    FontWeights.STRONG, null, 0L,
                                    null, null, 0L, null, 16777211);
                            TextBlock.text(deltaLabel, null, textColor,
                                    0L, null, null,
                                    0L, null, 0L,
                                    0, false, 0,
                                    0, deltaFamily,
                                    composer2, 0, 0, 131066);
                            composer2.end(false);
                        } else {
                            composer2.startReplaceGroup(748897855);
                            TextBlock.text("—", null, ThemeColors.placeholder,
                                    0L, null, null,
                                    0L, null, 0L,
                                    0, false, 0,
                                    0, TextStyles.valueStyle,
                                    composer2, 390, 12582912, 131066);
                            composer2.end(false);
                        }
                        // Closes the caption-and-delta node, then the replace group of the heading
                        // branch.
                        composer2.end(true);
                        composer2.end(false);
                    } else {
                        composer2.startReplaceGroup(-325153091);
                        // A box that fills the width at height 100 holds the place of the dial
                        // while no heading has arrived.
                        Modifier2 waiting = SizeModifiers.height(SizeModifiers.fillMaxSize(container, 1F), 100);
                        TextStyleHolder waitingMeasure = BoxLayout.measurePolicy(AlignmentSet.boxAlignment, false);
                        int waitCompositionId = Long.hashCode(composer2.compoundKeyHash);
                        LocalValueMap waitReceiver = composer2.currentCompositionLocalMap();
                        Modifier2 waitFinal = ModifierBuilder.materialize(waiting, composer2);
                        composer2.startReusableNode();
                        if (composer2.inserting) {
                            composer2.createNode(rowNode);
                        } else {
                            composer2.useNode();
                        }
                        ComposeRuntime.updateNode(setMeasurePolicy, waitingMeasure, composer2);
                        ComposeRuntime.updateNode(setLocals, waitReceiver, composer2);
                        ConsoleLinesCollector.setCompositeKeyHash(waitCompositionId, composer2, setKeyHash, composer2, keyHashApplier);
                        ComposeRuntime.updateNode(setModifier, waitFinal, composer2);
                        // The heading style is copied with its size set to 22 sp for the dash.
                        TextStyleSpec waitingFamily = TextStyleSpec.copy(TextStyles.headingStyle, 0L, TextUnits.sp(22),
                                null, null, 0L,
                                null, null, 0L, null, 16777213);
                        TextBlock.text("—", null, ThemeColors.placeholder,
                                0L, null, null,
                                0L, null, 0L,
                                0, false, 0,
                                0, waitingFamily,
                                composer2, 390, 0, 131066);
                        // Closes the waiting box node, then its replace group.
                        composer2.end(true);
                        composer2.end(false);
                    }
                    // A trailing spacer is added after either branch.
                    LayoutModifiers.spacer(ModifierExtensions.extend(container), composer2);
                    // Closes the outer row node that was opened before the caption.
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
