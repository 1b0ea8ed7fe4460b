/*
 * Draws a telemetry heads-up panel through a composer that records groups and layout nodes.
 * drawHud reads altitude and battery from the MavlinkStore singleton, and reads heading and mag
 * test ratio only when the magnetometer card is shown. It hands these plain values to
 * drawHudContent. drawHudContent lays out a bordered column: an optional drawMagnetometer strip
 * above a row of drawStatusItem cells and a battery cell. Each drawing method opens a restart
 * group, folds per-argument change bits into flags, runs or skips its body, then registers a block
 * that re-invokes it with the same arguments.
 */
package app.hud;

import anim.AnimationKt;
import anim.Easings;
import anim.FloatAnimations;
import anim.PulseRingDraw;
import animation.ColorAnimations;
import color.ColorInt;
import color.ColorUtils;
import colors.ColorPalette;
import colors.ColorRole;
import colors.ColorSpec;
import colors.ComposerKeyBlock;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.RecomposeScope;
import app.compose2.State;
import cornersize.ShapeKey;
import display.EstimatorStatus;
import app.display.TelemetryItem;
import app.draw.SizedPainter;
import drawing.DrawModifiers;
import pool.ErrorReporter;
import app.feedback.ClosedCaptionDisabledIconCache;
import font.FontWeight;
import foundation.Modifiers;
import app.coroutines.flow.UnaryFunction;
import app.home.ActionDispatcher;
import keys.CompositeKeys;
import lambdas.StateLambda;
import layout.AlignScope;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxLayout;
import ui.layout.BoxSpec;
import layout.IntrinsicSize;
import ui.layout.LayoutModifiers;
import layout.RowFactory;
import layout.RowSpec;
import ui.layout.SizeModifiers;
import layout.SpacedArrangement;
import layout.VerticalArrangement;
import measure.LayoutPolicy;
import modifier.Alignment;
import modifier.AlignmentSet;
import modifier.HorizontalAlignment;
import modifier.Modifier2;
import modifier.ModifierBuilder;
import modifier.ModifierFactory;
import modifier.VerticalAlignment;
import app.motor.AnimationLayout;
import strings.CharClass;
import strings.StringResources;
import style.TextAlign;
import app.telemetry2.Priority;
import text.Texts;
import theme.Shapes;
import app.ui.theme.ThemeColors;
import app.ui.ActionLambda;
import units.TextUnits;
import app.util3.ValueUtils;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.link.signing.SigningDispatcher;

import java.util.Arrays;
import java.util.Locale;

/**
 * Every member is static and is used through the class name.
 */
public abstract class HudOverlay {

    /**
     * The panel is clipped and bordered with this one shape, so the background and the outline
     * follow the same corners.
     */
    public static final ShapeKey panelShape = Shapes.large;
    /**
     * Surface colour at 35% alpha, so the video or map under the panel stays visible.
     */
    public static final long panelBackground = ColorUtils.blendAlpha(0.35F, ColorUtils.surfaceColor);
    /**
     * Text colour at 8% alpha, drawn as a 1-wide border around the panel.
     */
    public static final long panelBorder = ColorUtils.blendAlpha(0.08F, ColorUtils.textColor);
    /**
     * This is the same packed ARGB constant that drawMagnetometer uses for a mag ratio over 1.0.
     * The N label is drawn with it.
     */
    public static final long northColor = ColorInt.argb(4294919236L);
    /** The heading needle's north half (SliderStateLambda 5 reads it under this name): the N label's red. */
    public static final long redColor = northColor;

    /**
     * Status row: an icon box, a small spacer and the value text below it.
     */
    public static final void drawStatusItem(int iconRes, String label, String value, Modifier2 modifier,
            Composer composer, int changed) {
        // Opens a restartable group. Both the run path and the skip path must reach
        // endRestartGroup below to close it.
        composer.startRestartGroup(2136405906);
        // Each parameter owns a slot whose low bit means "same" and whose next bit means
        // "changed": iconRes uses 2/4, label 16/32, value 128/256 and modifier 1024/2048. The
        // label slot is never compared here, so it comes only from the caller's bits.
        int flags = changed | (composer.changedInt(iconRes) ? 4 : 2) | (composer.changed(value) ? 256 : 128)
                | (composer.changed(modifier) ? 2048 : 1024);
        // The mask keeps bit 0 and each slot's "same" bit. With nothing changed, 2|16|128|1024 =
        // 1170 and the body may be skipped. If value changed, 256 replaces 128, the masked sum
        // becomes 1042 and the body runs.
        if (composer.skipOrRun(flags & 1, (flags & 0x493) != 1170)) {
            HorizontalAlignment centerAlignment = AlignmentSet.centerAlignment;
            BoxSpec columnSpec = BoxFactory.create(Alignments.center, centerAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.compositeKey);
            PersistentMapHolder.touch();
            app.compose2.local.PersistentMap localMap = composer.currentLocalScope();
            Modifier2 materialized = ModifierBuilder.build(modifier, composer);
            ColorSpec nodeFactory = ColorPalette.nodeFactory;
            // Emits a layout node. It is created while the composer is inserting new content and
            // reused otherwise. The bindings below attach the measure policy, local scope,
            // composite key hash and materialized modifier, in that order, and a later
            // endGroup(true) closes the node.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ColorRole primaryRole = ColorPalette.primaryRole;
            ComposerKt.bindValue(primaryRole, columnSpec, composer);
            ColorRole secondaryRole = ColorPalette.secondaryRole;
            ComposerKt.bindValue(secondaryRole, localMap, composer);
            Integer composite = keyHash;
            ColorRole tertiaryRole = ColorPalette.tertiaryRole;
            ComposerKt.bindKey(composer, composite, tertiaryRole);
            ComposerKeyBlock keyBlock = ColorPalette.keyBlock;
            ComposerKt.bindKeyBlock(composer, keyBlock);
            ColorRole surfaceRole = ColorPalette.surfaceRole;
            ComposerKt.bindValue(surfaceRole, materialized, composer);
            // The 36-unit icon box is scaled by the HUD factor; for example, a factor of 1.5 gives
            // 54.
            float iconBoxSize = HudScale.factor(composer) * 36;
            ModifierFactory companion = ModifierFactory.companion;
            Modifier2 iconBox = SizeModifiers.size(companion, iconBoxSize);
            LayoutPolicy boxPolicy = BoxLayout.layoutFor(AlignmentSet.startAlignment, false);
            int keyHash2 = Long.hashCode(composer.compositeKey);
            app.compose2.local.PersistentMap localMap2 = composer.currentLocalScope();
            Modifier2 materialized2 = ModifierBuilder.build(iconBox, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.bindValue(primaryRole, boxPolicy, composer);
            ComposerKt.bindValue(secondaryRole, localMap2, composer);
            CompositeKeys.setKeyHash(keyHash2, composer, tertiaryRole, composer, keyBlock);
            ComposerKt.bindValue(surfaceRole, materialized2, composer);
            // flags & 0xe forwards iconRes's change bits as the painter call's first slot.
            SizedPainter iconPainter = CharClass.iconPainter(iconRes, composer, flags & 0xe);
            Modifier2 iconWidth = SizeModifiers.width(companion, HudScale.factor(composer) * 24);
            long textColor = ThemeColors.onSurface;
            // label goes only to the icon layout; the visible text of the item is value.
            AnimationLayout.layout(iconPainter, label, iconWidth, textColor, composer, 3128, 0);
            // Closes the icon box node opened above.
            composer.endGroup(true);
            LayoutModifiers.spacer(SizeModifiers.size(companion, HudScale.factor(composer) * 6),
                    composer);
            // flags >> 6 & 0xe moves value's slot (bits 7 to 9) down to bits 1 to 3, the
            // first-argument slot of drawText. For example, a "changed" 256 becomes 4.
            Texts.drawText(value, null, textColor,
                    HudScale.sp(TextUnits.colorIndex(14), composer), FontWeight.bold,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, flags >> 6 & 0xe | 0x180180, 0, 262058);
            // Closes the outer column node.
            composer.endGroup(true);
        } else {
            // Unchanged arguments: the recorded content of the group is kept without running the
            // body.
            composer.skipCurrentGroup();
        }
        // A non-null scope gets a block that captures the original arguments and the caller's raw
        // change bits, so a restart redraws only this item.
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ActionLambda(iconRes, label, value, modifier, changed);
        }
    }

    /** Makes a metric clickable when a selection callback is given. */
    public static final Modifier2 metricModifier(UnaryFunction onSelect, TelemetryItem telemetryItem) {
        // The companion is the empty modifier chain, used both as the base and as the no-click
        // result.
        ModifierFactory mod = ModifierFactory.companion;
        if (onSelect != null) {
            // The click handler is built from onSelect and the telemetry item, so each metric
            // reports its own item.
            return Modifiers.clickable(null, new ActionDispatcher(16, onSelect, telemetryItem), false, mod, 15);
        }
        // With a null callback the metric gets no click handling at all.
        return mod;
    }

    /**
     * Compass-style heading readout: a health bar, the N and S labels around the heading needle, and the heading in
     * degrees.
     */
    public static final void drawMagnetometer(int heading, float magRatio, Modifier2 modifier, Composer composer,
            int changed) {
        composer.startRestartGroup(-934902921);
        int flags;
        // Each comparison runs only when the caller left that slot's two bits at zero; otherwise
        // the caller's bits are kept. The slots are heading 2/4, magRatio 16/32 and modifier
        // 128/256.
        if ((changed & 6) == 0) {
            flags = (composer.changedInt(heading) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changedFloat(magRatio) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changed(modifier) ? 256 : 128;
        }
        // With all three arguments unchanged, the masked flags equal 2|16|128 = 146. If heading
        // changes, 4 replaces 2, the masked value is 144 and the body runs.
        if (composer.skipOrRun(flags & 1, (flags & 0x93) != 146)) {
            // Without a fresh estimator reading, the health colour ignores magRatio entirely.
            boolean fresh = EstimatorStatus.isEstimatorFresh(composer);
            // Gray without a fresh reading; otherwise red, amber or green by the mag test ratio.
            State healthColor = ColorAnimations.animateColor(!fresh ? ColorInt.argb(4288585374L)
                    : magRatio > 1.0F ? ColorInt.argb(4294919236L)
                    : magRatio > 0.5F ? ColorInt.argb(4294945280L) : ColorInt.argb(4282698820L),
                    AnimationKt.tween(300, 0, null, 6), "healthColor", composer, 432, 8);
            // Pulses only while the ratio is over the limit.
            float spark;
            // Ratio thresholds: over 1.0 picks the first colour and starts the pulse, over 0.5
            // picks the second, and 0.5 or less the third. For example, 1.2 pulses, 0.7 does not,
            // and 0.3 shows the last colour.
            if (fresh && magRatio > 1.0F) {
                composer.startReplaceGroup(1170765060);
                // The pulse alpha animates between 0.4 and 1.0 using 500 ms tweens inside an
                // infinite transition.
                spark = ((Number) AnimationKt.infiniteFloat(AnimationKt.infiniteTransition("magPulse", composer, 0),
                        0.4F, 1.0F, AnimationKt.repeatable(AnimationKt.tween(500, 0, Easings.defaultEasing, 2), 4),
                        "pulseAlpha", composer, 29112, 0).state.getValue()).floatValue();
                composer.endGroup(false);
            } else {
                // This empty group gives the no-pulse branch its own key, so switching branches
                // does not misalign the recorded slots.
                composer.startReplaceGroup(1171178135);
                composer.endGroup(false);
                // Full opacity when the ring is not pulsing.
                spark = 1.0F;
            }
            // The target is the negated heading (90 becomes -90), and a spring eases the needle
            // toward it. The State itself is handed to the needle drawer.
            State headingAngle = FloatAnimations.animateFloat(-(float) heading, AnimationKt.spring(0.8F, 0.0F, null, 6),
                    "heading", composer, 3120, 20);
            LayoutPolicy boxPolicy = BoxLayout.layoutFor(AlignmentSet.endAlignment, false);
            int currentCompositeKeyHash = Long.hashCode(composer.compositeKey);
            app.compose2.local.PersistentMap localMap = composer.currentLocalScope();
            Modifier2 materialize = ModifierBuilder.build(modifier, composer);
            ColorSpec nodeFactory = ColorPalette.nodeFactory;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ColorRole colorRole = ColorPalette.primaryRole;
            ComposerKt.bindValue(colorRole, boxPolicy, composer);
            ColorRole colorRole2 = ColorPalette.secondaryRole;
            ComposerKt.bindValue(colorRole2, localMap, composer);
            Integer composite = currentCompositeKeyHash;
            ColorRole colorRole3 = ColorPalette.tertiaryRole;
            ComposerKt.bindKey(composer, composite, colorRole3);
            ComposerKeyBlock composerKeyBlock = ColorPalette.keyBlock;
            ComposerKt.bindKeyBlock(composer, composerKeyBlock);
            ColorRole colorRole4 = ColorPalette.surfaceRole;
            ComposerKt.bindValue(colorRole4, materialize, composer);
            Alignment contentAlignment = AlignmentSet.contentAlignment;
            AlignScope alignScope = AlignScope.instance;
            ModifierFactory companion = ModifierFactory.companion;
            // The ring strip fills the width and is aligned inside the end-aligned box.
            Modifier2 ringBase = SizeModifiers.fillMax(alignScope.align(companion, contentAlignment), 1.0F);
            float barSize = 2;
            Modifier2 ringModifier = SizeModifiers.size(
                    LayoutModifiers.padding(ringBase, 0.0F, HudScale.factor(composer) * barSize, 1),
                    HudScale.factor(composer) * barSize);
            // The non-short-circuit | runs both comparisons on every composition, so both are
            // always recorded. With || the second comparison could be skipped and the recorded
            // slots would shift.
            boolean ringChanged = composer.changed(healthColor) | composer.changedFloat(spark);
            Object ringDraw = composer.rememberedValue();
            EmptyMarker empty = Empty.marker;
            // The empty marker means nothing has been remembered yet. While pulsing, spark changes
            // every frame, so the ring drawer is rebuilt each frame.
            if (ringChanged || ringDraw == empty) {
                ringDraw = new PulseRingDraw(spark, healthColor);
                composer.updateRemembered(ringDraw);
            }
            // Draws the coloured health ring behind an otherwise empty box.
            BoxLayout.box(DrawModifiers.drawBehind(ringModifier, (UnaryFunction) ringDraw), composer, 0);
            Modifier2 rowModifier = LayoutModifiers.paddingSides(SizeModifiers.fillMax(companion, 1.0F),
                    HudScale.factor(composer) * 8, 0.0F,
                    HudScale.factor(composer) * 4, 0.0F, 10);
            VerticalAlignment labelRowAlignment = AlignmentSet.labelRowAlignment;
            VerticalArrangement columnArrangement = Alignments.center;
            // The same scaled 2-unit size serves as the gap between the N label, needle, S label
            // and heading text.
            float gap = HudScale.factor(composer) * barSize;
            RowSpec rowSpec = RowFactory.create(new SpacedArrangement(gap, false, new SigningDispatcher(25)),
                    labelRowAlignment, composer, 48);
            int currentCompositeKeyHash2 = Long.hashCode(composer.compositeKey);
            app.compose2.local.PersistentMap localMap2 = composer.currentLocalScope();
            Modifier2 materialize2 = ModifierBuilder.build(rowModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.bindValue(colorRole, rowSpec, composer);
            ComposerKt.bindValue(colorRole2, localMap2, composer);
            CompositeKeys.setKeyHash(currentCompositeKeyHash2, composer, colorRole3, composer, composerKeyBlock);
            ComposerKt.bindValue(colorRole4, materialize2, composer);
            long labelSize = HudScale.sp(TextUnits.colorIndex(9), composer);
            FontWeight bold = FontWeight.bold;
            TextAlign centerAlign = new TextAlign(3);
            Texts.drawText("N", null, HudOverlay.northColor, labelSize, bold, null, 0L, centerAlign, 0L, 0, false, 0, 0,
                    null, composer, 1573254, 0, 261034);
            Modifier2 needleModifier = SizeModifiers.width(companion, HudScale.factor(composer) * 24);
            // The drawer is keyed on the State object, not its value, so it is normally kept and
            // reads the current animated angle itself when drawing.
            boolean headingChanged = composer.changed(headingAngle);
            Object needleDraw = composer.rememberedValue();
            if (headingChanged || needleDraw == empty) {
                needleDraw = new StateLambda(headingAngle, 5);
                composer.updateRemembered(needleDraw);
            }
            // The needle canvas is 24 units wide, scaled, and sits between the N and S labels.
            Modifiers.canvas(needleModifier, (UnaryFunction) needleDraw, composer, 0);
            Texts.drawText("S", null, ColorUtils.blendAlpha(0.5F, ColorUtils.textColor),
                    HudScale.sp(TextUnits.colorIndex(9), composer), bold, null, 0L,
                    new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 1573254, 0, 261034);
            // The heading is printed with a degree sign; for example, 275 gives "275°".
            Texts.drawText(ValueUtils.concatIntAndString(heading, "\u00b0"), null,
                    ColorUtils.blendAlpha(0.85F, ThemeColors.onSurface),
                    HudScale.sp(TextUnits.colorIndex(10), composer), bold, null, 0L,
                    new TextAlign(3), 0L, 0, false, 1, 0, null, composer, 1573248, 27648, 236458);
            // Closes the label row node, then the outer box node.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipCurrentGroup();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block re-runs the magnetometer with the same heading, ratio and
            // modifier.
            endRestartGroup.block = new LayoutAction(heading, magRatio, (app.modifier.Modifier2) modifier, changed);
        }
    }

    /** Formats a value to one decimal place using US locale for a consistent decimal-point separator. */
    public static final String formatOneDecimal(float value) {
        // Locale.US keeps a decimal point whatever the device locale; for example, 3.14159 gives
        // "3.1". The value is wrapped in a one-element varargs array.
        return String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1));
    }

    public static final void drawHud(Modifier2 modifier, long flightSeconds, boolean showMagnetometer,
            UnaryFunction onSelect, Composer composer, int changed) {
        composer.startRestartGroup(1144403494);
        // OR-ing 6 sets both bits of the modifier's slot, so the modifier is never compared.
        int flags = changed | 6;
        if ((changed & 0x30) == 0) {
            flags |= composer.changedLong(flightSeconds) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changedBoolean(showMagnetometer) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedInstance(onSelect) ? 2048 : 1024;
        }
        // The heading value passed on while the magnetometer card is hidden.
        int noHeading = 0;
        Modifier2 usedModifier;
        if (composer.skipOrRun(flags & 1, (flags & 0x493) != 1170)) {
            MavlinkStore mavlinkStore = MavlinkStore.INSTANCE;
            State altitude = mavlinkStore.getAltitude();
            State batteryPercent = mavlinkStore.getBatteryPercent();
            State batteryVoltage = mavlinkStore.getBatteryVoltage();
            // When the mag card is hidden, don't read the mag flows at all
            int headingDeg = showMagnetometer ? ((Number) mavlinkStore.getHeading().getValue()).intValue() : noHeading;
            float testRatio = showMagnetometer ? ((Number) mavlinkStore.getMagTestRatio().getValue()).floatValue()
                    : 0.0F;
            float altitudeValue = ((Number) altitude.getValue()).floatValue();
            int percentValue = ((Number) batteryPercent.getValue()).intValue();
            float voltageValue = ((Number) batteryVoltage.getValue()).floatValue();
            // Shifting by 15 moves a slot five places up. showMagnetometer (bits 7 to 9) lands in
            // content slot 0x1c00000, and onSelect (bits 10 to 12) lands in 0xe000000. flags &
            // 0x7e carries modifier and flightSeconds into their matching slots, and every other
            // slot stays zero so drawHudContent compares those values itself.
            int shifted = flags << 15;
            ModifierFactory companion = ModifierFactory.companion;
            drawHudContent(companion, flightSeconds, altitudeValue, percentValue, voltageValue, headingDeg, testRatio,
                    showMagnetometer, onSelect, composer, flags & 0x7e | 0x1c00000 & shifted | shifted & 0xe000000, 0);
            // The run path draws with the empty modifier, and that is what the restart block
            // receives. A skipped run hands back the caller's modifier.
            usedModifier = companion;
        } else {
            composer.skipCurrentGroup();
            usedModifier = modifier;
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DualModeAction(usedModifier, flightSeconds, showMagnetometer, onSelect, changed);
        }
    }

    /** Maps the battery percentage to the tiered battery icon asset. */
    public static final int batteryIconRes(int percent) {
        // Tiers: above 85 is FULL, 71 to 85 HIGH, 51 to 70 MEDIUM, 31 to 50 LOW, 21 to 30
        // CRITICAL, and 20 or less (negative values included) EMERGENCY. For example, 60 is
        // MEDIUM.
        int ordinal = (percent > 85 ? Priority.FULL
                : percent > 70 ? Priority.HIGH
                : percent > 50 ? Priority.MEDIUM
                : percent > 30 ? Priority.LOW : percent > 20 ? Priority.CRITICAL : Priority.EMERGENCY)
                .ordinal();
        // The drawable is chosen by the tier's ordinal: 0 green, 1 yellow-green, 2 yellow, 3
        // orange, 4 critical, 5 emergency. Reordering the Priority constants therefore changes the
        // icons.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal == 5) {
                                return R.drawable.batteryemergency;
                            }
                            // Any ordinal outside 0 to 5 is reported and yields resource id 0.
                            ErrorReporter.unreachable();
                            return 0;
                        }
                        return R.drawable.batterycritical;
                    }
                    return R.drawable.batteryorange;
                }
                return R.drawable.batteryyellow;
            }
            return R.drawable.batteryyellowgreen;
        }
        return R.drawable.batterygreen;
    }

    public static final void drawHudContent(Modifier2 modifier, long flightSeconds, float altitude, int batteryPercent,
            float batteryVoltage, int heading, float magRatio, boolean showMagnetometer, UnaryFunction onSelect,
            Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1989983159);
        int flags;
        // Nine slots follow the same caller-first pattern as drawMagnetometer, from modifier at
        // 2/4 up to onSelect at 33554432/67108864.
        if ((changed & 6) == 0) {
            flags = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changedLong(flightSeconds) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changedFloat(altitude) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedInt(batteryPercent) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= composer.changedFloat(batteryVoltage) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            flags |= composer.changedInt(heading) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            flags |= composer.changedFloat(magRatio) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            flags |= composer.changedBoolean(showMagnetometer) ? 8388608 : 4194304;
        }
        // Bit 0x100 of defaults marks onSelect as defaulted. Its slot is then forced to both bits,
        // no comparison runs, and the body replaces it with null.
        int selectDefault = defaults & 0x100;
        UnaryFunction select;
        if (selectDefault != 0) {
            flags |= 0x6000000;
            select = onSelect;
        } else {
            select = onSelect;
            if ((changed & 0x6000000) == 0) {
                flags |= composer.changedInstance(onSelect) ? 67108864 : 33554432;
            }
        }
        // The expected value is all nine "same" bits:
        // 2+16+128+1024+8192+65536+524288+4194304+33554432 = 38347922. Any changed argument or bit
        // 0 breaks the match and runs the body.
        if (composer.skipOrRun(flags & 1, (flags & 0x2492493) != 38347922)) {
            if (selectDefault != 0) {
                // A null select makes every metricModifier call return a plain, non-clickable
                // modifier.
                select = null;
            }
            // Min intrinsic height lets the column size itself from its children's minimum
            // heights.
            Modifier2 intrinsic = LayoutModifiers.intrinsicHeight(modifier, IntrinsicSize.Min);
            ShapeKey shape = HudOverlay.panelShape;
            // Clip, then background, then a 1-wide border, all with panelShape.
            Modifier2 panel = Modifiers.border(
                    Modifiers.background(DrawModifiers.clip(intrinsic, shape), HudOverlay.panelBackground,
                            ColorInt.rectangleShape),
                    1, HudOverlay.panelBorder, shape);
            float outerPadding = 10;
            // Outer padding of 10 units, scaled, applied along one axis of the panel.
            Modifier2 padded = LayoutModifiers.padding(panel, 0.0F,
                    HudScale.factor(composer) * outerPadding, 1);
            HorizontalAlignment centerAlignment = AlignmentSet.centerAlignment;
            VerticalArrangement columnArrangement = Alignments.center;
            BoxSpec columnSpec = BoxFactory.create(columnArrangement, centerAlignment, composer, 48);
            int currentCompositeKeyHash = Long.hashCode(composer.compositeKey);
            app.compose2.local.PersistentMap currentLocalScope = composer.currentLocalScope();
            Modifier2 materialized = ModifierBuilder.build(padded, composer);
            ColorSpec nodeFactory = ColorPalette.nodeFactory;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ColorRole colorRole = ColorPalette.primaryRole;
            ComposerKt.bindValue(colorRole, columnSpec, composer);
            ColorRole colorRole2 = ColorPalette.secondaryRole;
            ComposerKt.bindValue(colorRole2, currentLocalScope, composer);
            Integer composite = currentCompositeKeyHash;
            ColorRole colorRole3 = ColorPalette.tertiaryRole;
            ComposerKt.bindKey(composer, composite, colorRole3);
            ComposerKeyBlock composerKeyBlock = ColorPalette.keyBlock;
            ComposerKt.bindKeyBlock(composer, composerKeyBlock);
            ColorRole colorRole4 = ColorPalette.surfaceRole;
            ComposerKt.bindValue(colorRole4, materialized, composer);
            ModifierFactory companion = ModifierFactory.companion;
            // The strip is 44 units high (scaled), fills the width and is clickable as COMPASS.
            // flags >> 15 & 0x7e moves heading (bits 16 to 18) and magRatio (bits 19 to 21) into
            // the magnetometer's first two slots.
            if (showMagnetometer) {
                composer.startReplaceGroup(1822690186);
                drawMagnetometer(heading, magRatio,
                        SizeModifiers.size(SizeModifiers.fillMax(companion, 1.0F),
                                44 * HudScale.factor(composer))
                        .then(metricModifier(select, TelemetryItem.COMPASS)), composer, flags >> 15 & 0x7e);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1823056327);
                composer.endGroup(false);
            }
            // Scaled side padding of 10 units keeps the status row off the panel's border.
            Modifier2 paddingSides = LayoutModifiers.padding(companion,
                    HudScale.factor(composer) * outerPadding, 0.0F, 2);
            VerticalAlignment rowAlignment = AlignmentSet.rowAlignment;
            RowSpec rowSpec = RowFactory.create(Alignments.spacing(HudScale.factor(composer) * 4),
                    rowAlignment, composer, 48);
            int currentCompositeKeyHash2 = Long.hashCode(composer.compositeKey);
            app.compose2.local.PersistentMap currentLocalScope2 = composer.currentLocalScope();
            Modifier2 materialized2 = ModifierBuilder.build(paddingSides, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.bindValue(colorRole, rowSpec, composer);
            ComposerKt.bindValue(colorRole2, currentLocalScope2, composer);
            CompositeKeys.setKeyHash(currentCompositeKeyHash2, composer, colorRole3, composer, composerKeyBlock);
            ComposerKt.bindValue(colorRole4, materialized2, composer);
            // For example, an altitude of 12.34 is shown as "12.3" inside the hud_altitude string.
            // The value 48 sets both bits of drawStatusItem's label slot.
            drawStatusItem(R.drawable.ic_altitude_placeholder, "Altitude",
                    StringResources.format(R.string.hud_altitude, new Object[]{formatOneDecimal(altitude)}, composer),
                    metricModifier(select, TelemetryItem.ALTITUDE), composer, 48);
            // Minutes and seconds of flight time
            Object[] timeArgs = new Object[2];
            long secondsPerMinute = 60;
            // Minutes and leftover seconds: 125 gives 2 and 5. Java truncation makes -65 give -1
            // and -5.
            timeArgs[0] = flightSeconds / secondsPerMinute;
            timeArgs[1] = flightSeconds % secondsPerMinute;
            drawStatusItem(R.drawable.ic_timer_placeholder, "Flight Time",
                    StringResources.format(R.string.hud_flight_time, timeArgs, composer),
                    metricModifier(select, TelemetryItem.FLIGHT_TIME), composer, 48);
            int iconRes = batteryIconRes(batteryPercent);
            Modifier2 batteryModifier = metricModifier(select, TelemetryItem.BATTERY);
            // The battery cell repeats drawStatusItem's column layout by hand so it can hold two
            // text lines. batteryModifier carries its click handling.
            BoxSpec batterySpec = BoxFactory.create(columnArrangement, centerAlignment, composer, 48);
            int currentCompositeKeyHash3 = Long.hashCode(composer.compositeKey);
            app.compose2.local.PersistentMap currentLocalScope3 = composer.currentLocalScope();
            Modifier2 materialized3 = ModifierBuilder.build(batteryModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.bindValue(colorRole, batterySpec, composer);
            ComposerKt.bindValue(colorRole2, currentLocalScope3, composer);
            CompositeKeys.setKeyHash(currentCompositeKeyHash3, composer, colorRole3, composer, composerKeyBlock);
            ComposerKt.bindValue(colorRole4, materialized3, composer);
            float iconSize = 36;
            // Here both the box and the icon width use 36 scaled units, unlike the 24-wide icon in
            // drawStatusItem.
            Modifier2 iconBox = SizeModifiers.size(companion, HudScale.factor(composer) * iconSize);
            LayoutPolicy boxPolicy = BoxLayout.layoutFor(AlignmentSet.startAlignment, false);
            int currentCompositeKeyHash4 = Long.hashCode(composer.compositeKey);
            app.compose2.local.PersistentMap currentLocalScope4 = composer.currentLocalScope();
            Modifier2 materialized4 = ModifierBuilder.build(iconBox, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.bindValue(colorRole, boxPolicy, composer);
            ComposerKt.bindValue(colorRole2, currentLocalScope4, composer);
            CompositeKeys.setKeyHash(currentCompositeKeyHash4, composer, colorRole3, composer, composerKeyBlock);
            ComposerKt.bindValue(colorRole4, materialized4, composer);
            // The battery icon is drawn untinted, so its tier colours show as drawn. The
            // hud_battery_status string goes to the layout.
            AnimationLayout.layout(CharClass.iconPainter(iconRes, composer, 0),
                    StringResources.get(R.string.hud_battery_status, composer),
                    SizeModifiers.width(companion, HudScale.factor(composer) * iconSize),
                    ColorUtils.untinted, composer, 3080, 0);
            // Closes the battery icon box node.
            composer.endGroup(true);
            LayoutModifiers.spacer(SizeModifiers.size(companion, HudScale.factor(composer) * 6),
                    composer);
            // Negative scaled spacing of -4 pulls the percentage and voltage texts toward each
            // other.
            RowSpec textRowSpec = RowFactory.create(
                    Alignments.spacing(HudScale.factor(composer) * -4), rowAlignment, composer,
                    48);
            int currentCompositeKeyHash5 = Long.hashCode(composer.compositeKey);
            app.compose2.local.PersistentMap currentLocalScope5 = composer.currentLocalScope();
            Modifier2 materialized5 = ModifierBuilder.build(companion, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.bindValue(colorRole, textRowSpec, composer);
            ComposerKt.bindValue(colorRole2, currentLocalScope5, composer);
            CompositeKeys.setKeyHash(currentCompositeKeyHash5, composer, colorRole3, composer, composerKeyBlock);
            ComposerKt.bindValue(colorRole4, materialized5, composer);
            // A negative percentage or a zero voltage shows as "---"
            String voltageText = "---";
            String percentText;
            // 0 is a valid percentage and is formatted normally; only negative values show "---".
            if (batteryPercent >= 0) {
                composer.startReplaceGroup(240718267);
                percentText = StringResources.format(R.string.hud_battery_percent, new Object[]{batteryPercent},
                        composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(240845522);
                composer.endGroup(false);
                percentText = "---";
            }
            long textColor = ThemeColors.onSurface;
            Texts.drawText(percentText, null, textColor,
                    HudScale.sp(TextUnits.colorIndex(14), composer), FontWeight.bold,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1573248, 0, 262058);
            // 0, negative and NaN voltages all fail this test and keep "---". For example, 11.76
            // shows as "11.8".
            if (batteryVoltage > 0.0F) {
                composer.startReplaceGroup(241200689);
                voltageText = StringResources.format(R.string.hud_battery_voltage,
                        new Object[]{formatOneDecimal(batteryVoltage)}, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(241337554);
                composer.endGroup(false);
            }
            Texts.drawText(voltageText, null, textColor,
                    HudScale.sp(TextUnits.colorIndex(12), composer), null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262122);
            // Closes, in order, the text row, battery column, status row and panel column nodes.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipCurrentGroup();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures select after defaulting, together with the raw changed
            // and defaults bits.
            endRestartGroup.block = new LayoutInvoker((app.modifier.Modifier2) modifier, flightSeconds, altitude, batteryPercent,
                    batteryVoltage, heading, magRatio, showMagnetometer, select, changed, defaults);
        }
    }

    /** The artificial horizon under the name the home guide's HUD layout calls: HudWidgets.ArtificialHorizon. */
    public static final void horizon(k1.k_2 modifier, float roll, float pitch, w0.i_2 composer, int changed) {
        // Forwards every argument unchanged, including the change bits.
        hud.HudWidgets.INSTANCE.ArtificialHorizon(modifier, roll, pitch, composer, changed);
    }

    /** The record button under the name the home guide's HUD layout calls: HudComponents.RecordingButton. */
    public static final void recordButton(boolean recording, long elapsedSeconds, db.l_2 onClick, k1.k_2 modifier,
            w0.i_2 composer, int changed) {
        // Forwards every argument unchanged, including the change bits.
        HudComponents.RecordingButton(recording, elapsedSeconds, onClick, modifier, composer, changed);
    }
}
