/*
 * Renders one pane as a layout: a column with colored legend names, then a row with max and min
 * value labels beside a canvas, then a footer with time-window labels. drawChart first derives the
 * value range and the time range. The value range is either a fixed symmetric range chosen by
 * fixedRangeIndex or one auto-scaled from all samples. The time range ends at the given timestamp.
 * drawChart then emits the layout nodes in nesting order and caches the pointer and draw handlers
 * across recompositions. formatValue produces the text for the value labels.
 */
package chart;

import app.ui.components.ScopeDispatchLambda;

import app.util2.Preconditions;

import com.seldetec.drtview.mavlink.InspectorContent;

import app.ui.ContinuationDispatch;
import components.FeedImporter;

import app.coroutines.flow.UnaryFunction;

import drawing.GestureCanvas;

import graphics.SeriesColor;

import app.ui.lambdas.ContainerFactory;

import ui.layout.Alignments;
import layout.ColumnMeasure;
import layout.ColumnPolicy;
import layout.HorizontalArrangement;
import ui.layout.LayoutModifiers;
import layout.RowMeasure;
import layout.RowPolicy;
import ui.layout.SizeModifiers;
import ui.layout.WeightModifier;

import app.store2.PersistentMap;

import nodes.ColorPalette;
import nodes.ColorRole;
import nodes.ColorSpec;
import nodes.ComposerKeyBlock;

import ranges.Bounds;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.RecomposeScope;

import setup.NodeSetup;

import support.Lists;

import text.TextStyle;

import uikit.Alignment;
import uikit.AlignmentSet;
import uikit.Arrangement;
import uikit.Modifier2;
import uikit.ModifierBuilder;
import uikit.ModifierFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ChartView {
    /**
     * Passed to SizeModifiers.height for the chart row.
     */
    public static final float chartWidth = 160;
    /**
     * Used as the size of the value-axis label column and as the first padding argument of the
     * time-axis row.
     */
    public static final float chartHeight = 56;

    /**
     * The result depends on pane, timestamp and chartConfig. changedFlags comes from the caller
     * and is merged with per-parameter change checks, so unchanged input can skip the whole body.
     */
    public static final void drawChart(Pane pane, long timestamp, ChartConfig chartConfig, Modifier2 modifier2, Composer composer, int changedFlags) {
        Arrangement arrangement = AlignmentSet.Top;
        ArrayList seriesList = pane.series;
        composer.startRestartGroup(-1426565474);
        // Adds a changed or unchanged bit pattern for each of pane, timestamp and chartConfig to
        // the caller's flags. The same flags are read again later to decide whether a new
        // timestamp forces a new draw handler.
        int flags = changedFlags | (composer.changedInstance(pane) ? 4 : 2) | (composer.changed(timestamp) ? 32 : 16) | (composer.changedInstance(chartConfig) ? 256 : 128);
        // When this returns false, skipToGroupEnd below keeps the previously emitted nodes
        // unchanged.
        if (composer.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            int fixedRangeIndex = pane.fixedRangeIndex;
            String minText = null;
            Bounds range;
            // A nonzero index picks a symmetric range from ServiceHealth.fixedRangeOptions, and
            // index 0 means auto-scaling. For example, an option of 5.0 gives the range -5 to 5.
            if (fixedRangeIndex != 0) {
                double limit = ((Number) ServiceHealth.fixedRangeOptions.get(fixedRangeIndex)).doubleValue();
                range = new Bounds(-limit, limit);
            } else {
                // Value range over all samples of all series, padded by 5%
                Iterator iterator = seriesList.iterator();
                // Both extremes start inverted, so the first value seen replaces them. If nothing
                // is seen, min stays above max.
                double min = Double.MAX_VALUE;
                double max = -1.7976931348623157E308;
                while (iterator.hasNext()) {
                    Series series = (Series) iterator.next();
                    Iterator sampleIterator = series.samples.iterator();
                    double seriesMin = Double.MAX_VALUE;
                    double seriesMax = -1.7976931348623157E308;
                    while (sampleIterator.hasNext()) {
                        Sample sample = (Sample) sampleIterator.next();
                        if (sample.low < seriesMin) {
                            seriesMin = sample.low;
                        }
                        if (sample.high > seriesMax) {
                            seriesMax = sample.high;
                        }
                    }
                    // extraRange widens the series range even though it is not a sample, so a
                    // series with no samples but an extraRange still contributes.
                    Sample extra = series.extraRange;
                    if (extra != null) {
                        if (extra.low < seriesMin) {
                            seriesMin = extra.low;
                        }
                        if (extra.high > seriesMax) {
                            seriesMax = extra.high;
                        }
                    }
                    Bounds bounds;
                    // A series with no samples and no extraRange leaves seriesMin above seriesMax
                    // and is skipped.
                    if (seriesMin > seriesMax) {
                        bounds = null;
                    } else {
                        bounds = new Bounds(seriesMin, seriesMax);
                    }
                    if (bounds == null) {
                        continue;
                    }
                    if (bounds.min < min) {
                        min = bounds.min;
                    }
                    if (bounds.max > max) {
                        max = bounds.max;
                    }
                }
                // When no series has data, the range is null. Both value labels then show an empty
                // string, and null is passed to the draw handler.
                if (min > max) {
                    range = null;
                } else {
                    double span = max - min;
                    // A flat range would have zero height, so it is widened by 1 each way. For
                    // example, all values at 3.0 give 2.0 to 4.0.
                    if (Math.abs(span) < 1.0E-6) {
                        range = new Bounds(min - 1.0, max + 1.0);
                    } else {
                        // For example, min 2 and max 12 give a span of 10, a margin of 0.5 and a
                        // range of 1.5 to 12.5.
                        double margin = span * 0.05;
                        range = new Bounds(min - margin, max + margin);
                    }
                }
            }
            // For example, timestamp 100000 with a 60000 ms window gives a time range of 40000 to
            // 100000.
            double windowStart = timestamp - pane.windowMillis();
            Bounds timeRange = new Bounds(windowStart, timestamp);
            TextStyle textStyle = new TextStyle(chartConfig.stepMillis, Lists.sp(10), null, null, 0L, null, 0, 0L, 16777212);

            // Outer column: legend, chart row, time axis
            ColumnMeasure columnMeasure = ColumnPolicy.of(Alignments.Center, arrangement, composer, 0);
            // Every layout node below follows the same order. It reads the key hash, the local map
            // and the materialized modifier, then opens a reusable node, creating it while
            // inserting and reusing it otherwise. It then sets the measure policy, the locals, the
            // key hash and the modifier. Each node must be closed with endGroup(true) in reverse
            // order of opening.
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap compositionLocalMap = composer.currentCompositionLocalMap();
            Modifier2 materialize = ModifierBuilder.materialize(modifier2, composer);
            ColorSpec nodeFactory = ColorPalette.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(ColorPalette.layoutRole, columnMeasure, composer);
            ComposerKt.set(ColorPalette.sizeRole, compositionLocalMap, composer);
            ComposerKt.setKeyHash(composer, keyHash, ColorPalette.keyRole);
            ComposerKt.setBlock(composer, ColorPalette.keyBlock);
            ComposerKt.set(ColorPalette.drawRole, materialize, composer);
            // Wraps the legend loop in one group because the number of Text calls varies with the
            // series count. The group is closed right after the loop.
            composer.startReplaceableGroup(-1258933211);
            int count = seriesList.size();
            int colorIndex = 0;
            int position = 0;
            while (position < count) {
                Object next = seriesList.get(position);
                position++;
                int nextColorIndex = colorIndex + 1;
                // The index can only go negative after int overflow. The call reports that case,
                // and throw null ends the path if the call returns.
                if (colorIndex < 0) {
                    Lists.throwIndexOverflow();
                    throw null;
                }
                String name = ((Series) next).name;
                List rowSpecs = chartConfig.rowSpecs;
                // Colors cycle through rowSpecs by position. With 3 specs, series 0 to 4 get
                // colors 0, 1, 2, 0, 1. An empty rowSpecs makes the modulo throw
                // ArithmeticException.
                FeedImporter.Text(name, null,
                        TextStyle.copy(textStyle, ((SeriesColor) rowSpecs.get(colorIndex % rowSpecs.size())).color, 0L, null, null, 0L, null, null,
                        0L, null, 16777214), 0, false, 0, 0, composer, 0, 1018);
                colorIndex = nextColorIndex;
            }
            composer.endGroup(false);
            ModifierFactory base = ModifierFactory.Default;
            LayoutModifiers.applyTo(SizeModifiers.padding(base, 4), composer);

            // Chart row: value axis labels and plot area
            Modifier2 then = SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), chartWidth);
            // The chart row fills the full width at the fixed height chartWidth, with children
            // placed from the start and centered vertically.
            HorizontalArrangement rowArrangement = Alignments.Start;
            Alignment centerVertically = AlignmentSet.CenterVertically;
            RowMeasure rowMeasure = RowPolicy.of(rowArrangement, centerVertically, composer, 0);
            int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap compositionLocalMap2 = composer.currentCompositionLocalMap();
            Modifier2 materialize2 = ModifierBuilder.materialize(then, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ColorRole layoutRole = ColorPalette.layoutRole;
            ComposerKt.set(layoutRole, rowMeasure, composer);
            ColorRole sizeRole = ColorPalette.sizeRole;
            ComposerKt.set(sizeRole, compositionLocalMap2, composer);
            Integer rowKey = rowKeyHash;
            ColorRole keyRole = ColorPalette.keyRole;
            ComposerKt.setKeyHash(composer, rowKey, keyRole);
            ComposerKeyBlock keyBlock = ColorPalette.keyBlock;
            ComposerKt.setBlock(composer, keyBlock);
            ColorRole drawRole = ColorPalette.drawRole;
            ComposerKt.set(drawRole, materialize2, composer);
            // The label column has a fixed size and fills the row height, so its labels can sit at
            // the top and bottom.
            Modifier2 sizeModifier = SizeModifiers.fillMaxHeight(SizeModifiers.size(base, chartHeight), 1.0F);
            ColumnMeasure axisMeasure = ColumnPolicy.of(Alignments.Center, arrangement, composer, 0);
            int axisKeyHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap compositionLocalMap3 = composer.currentCompositionLocalMap();
            Modifier2 materialize3 = ModifierBuilder.materialize(sizeModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(layoutRole, axisMeasure, composer);
            ComposerKt.set(sizeRole, compositionLocalMap3, composer);
            NodeSetup.applyKeyHash(axisKeyHash, composer, keyRole, composer, keyBlock);
            ComposerKt.set(drawRole, materialize3, composer);
            String maxText;
            // The max label goes at the top of the column. Without a range it shows an empty
            // string.
            if (range != null) {
                maxText = formatValue(range.max);
            } else {
                maxText = null;
            }
            FeedImporter.Text(maxText == null ? "" : maxText, null, textStyle, 0, false, 0, 0, composer, 0, 1018);
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            // A weighted spacer pushes the min label to the bottom of the column, which keeps the
            // max label at the top.
            LayoutModifiers.applyTo(new WeightModifier(1.0F, true), composer);
            if (range != null) {
                minText = formatValue(range.min);
            }
            FeedImporter.Text(minText == null ? "" : minText, null, textStyle, 0, false, 0, 0, composer, 0, 1018);
            // Closes the value-axis column before the canvas is added to the same row.
            composer.endGroup(true);
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            // The canvas takes the remaining row width through weight 1 and fills the row height.
            Modifier2 fillMaxHeight = SizeModifiers.fillMaxHeight(new WeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 1.0F);
            boolean paneChanged = composer.changedInstance(pane);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = Empty.Value;
            // The pointer handler is rebuilt only on first composition or when a different pane
            // instance arrives, so gestures keep their handler across timestamp updates.
            if (paneChanged || rememberedValue == empty) {
                rememberedValue = new ContinuationDispatch(16, pane);
                composer.updateRememberedValue(rememberedValue);
            }
            Modifier2 pointerInput = ContainerFactory.pointerInput(fillMaxHeight, (UnaryFunction) rememberedValue);
            // The non-short-circuit | keeps every changed() call running on each pass, so each
            // compared value is read and stored in the same order. The draw handler is rebuilt
            // when the config, value range, time range or pane changes, or when the timestamp is
            // flagged as changed.
            boolean inputsChanged = composer.changedInstance(chartConfig) | composer.changed(range) | composer.changed(timeRange) | composer.changedInstance(pane) | (flags & 0x70) == 32;
            Object drawHandler = composer.rememberedValue();
            if (inputsChanged || drawHandler == empty) {
                // The draw handler captures every input it needs, so it does not read the pane or
                // the config again through another path.
                InspectorContent content = new InspectorContent(chartConfig, range, timeRange, pane, timestamp, 1);
                composer.updateRememberedValue(content);
                drawHandler = content;
            }
            GestureCanvas.onTap(pointerInput, (UnaryFunction) drawHandler, composer, 0);
            // Closes the chart row.
            composer.endGroup(true);

            // Time axis row
            Modifier2 padded = LayoutModifiers.padded(SizeModifiers.fillMaxWidth(base, 1.0F), chartHeight, 0.0F, 0.0F, 0.0F, 14);
            // The footer row is full width, padded, and lays out its labels from the start.
            RowMeasure footerMeasure = RowPolicy.of(rowArrangement, centerVertically, composer, 0);
            int footerKeyHash = Long.hashCode(composer.compositeKeyHash);
            PersistentMap compositionLocalMap4 = composer.currentCompositionLocalMap();
            Modifier2 materialize4 = ModifierBuilder.materialize(padded, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(layoutRole, footerMeasure, composer);
            ComposerKt.set(sizeRole, compositionLocalMap4, composer);
            NodeSetup.applyKeyHash(footerKeyHash, composer, keyRole, composer, keyBlock);
            ComposerKt.set(drawRole, materialize4, composer);
            // The label shows the window in whole seconds by integer division. For example, 60000
            // ms gives "-60s" and 1500 ms gives "-1s".
            FeedImporter.Text("-" + pane.windowMillis() / 1000L + "s", null, textStyle, 0, false, 0, 0, composer, 0, 1018);
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            // A weighted spacer pushes the fixed-size "0s" label to the right end.
            LayoutModifiers.applyTo(new WeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), composer);
            FeedImporter.Text("0s", SizeModifiers.size(base, 24), textStyle, 0, false, 0, 0, composer, 54, 1016);
            // Closes the footer row.
            composer.endGroup(true);
            // Closes the outer column opened at the top.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope when this call can be recomposed on its own. Its
        // updateBlock gets a lambda holding the same arguments, with the caller's changedFlags
        // rather than the merged flags.
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ScopeDispatchLambda(pane, timestamp, chartConfig, modifier2, changedFlags);
        }
    }

    // Three significant digits in the normal range, scientific notation otherwise
    public static final String formatValue(double value) {
        // Zero is special-cased so it prints "0" instead of scientific notation, since 0 falls
        // below the 1e-3 threshold.
        if (value == 0.0) {
            return "0";
        }
        // The normal range is 1e-3 <= |value| < 1e6. For example, 12.3456 gives "12.3", 2.0 gives
        // "2.00", 1234567 gives "1.23e+06" and 0.0005 gives "5.00e-04". Locale.US keeps the
        // decimal point fixed whatever the device locale.
        if (!(Math.abs(value) >= 1e6) && !(Math.abs(value) < 1e-3)) {
            return String.format(Locale.US, "%.3g", value);
        } else {
            return String.format(Locale.US, "%.2e", value);
        }
    }
}
