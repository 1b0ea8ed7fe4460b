/*
 * Composes a fixed-size throttle card. The throttle percentage is animated, and its risk band from
 * the propulsion profile picks an accent colour and a text colour. Nested box and row nodes then
 * lay out a cached speed icon, a label, the number with a percent sign, and a bar track whose fill
 * a remembered ThrottleCallback draws from the clamped fraction and accent. drawThrottleGauge does
 * all the work inside one restart group, skips its body when the composer allows it, and registers
 * a SliderUpdateAction so the group can rerun with the same arguments. Gauge and gauge cast
 * loosely typed arguments and delegate.
 */
package app.hud;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.propulsion.HobbywingX6PlusHexaPropulsion;
import com.seldetec.drtview.data.propulsion.ThrottleRiskBand;

import java.util.ArrayList;

import app.align.Alignment;
import app.color.ColorPalette;
import app.color.ColorPalette2;
import app.color.ColorRole;
import app.color.ColorSpec;
import app.color.ComposerKeyBlock;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.RecomposeScope;
import app.compose2.State;
import app.coroutines.flow.UnaryFunction;
import app.files.FileIo;
import app.font.FontWeight;
import app.foundation.DrawModifiers;
import app.graphics.Animations;
import app.graphics.ColorUtils;
import app.graphics.Easing;
import app.graphics.SolidBrush;
import app.measure.LayoutPolicy;
import app.modifier.AlignmentKey;
import app.modifier.AlignmentSet;
import app.modifier.ColorKey;
import app.modifier.Modifier2;
import app.modifier.ModifierBuilder;
import app.modifier.ModifierFactory;
import app.motion.AnimationKt;
import app.motion.FloatAnimation;
import app.motor.AnimationLayout;
import app.motor.ThrottleCallback;
import app.nodes.NodeGroups;
import app.res.StringResources;
import app.compose2.local.PersistentMap;
import app.ui.lambdas.TextStyle;
import app.text2.Helpers;
import app.ui.text.TextUnits;
import app.ui.theme.Spacing;
import app.ui.units.Dimens;
import app.util2.Preconditions;
import app.vector.ArcTo;
import app.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.VectorConstants;
import cornersize.CornerSizes;
import cornersize.ShapeKey;
import pool.ErrorReporter;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxLayout;
import ui.layout.BoxSpec;
import ui.layout.FillModifier;
import ui.layout.LayoutModifiers;
import ui.layout.RowSpec;
import ui.layout.ScopeFactory;
import ui.layout.SizeModifiers;
import ui.layout.VerticalAlignments;
import ui.layout.WeightModifier;
import xmltree.PathBuilder;

/**
 * Compact throttle gauge for telemetry overlay.
 * Shows a speed icon, the motor label, animated percentage text and a horizontal bar.
 */
public abstract class ThrottleGauge {
    /**
     * Accent for the NORMAL band. The three colour constants are picked by band case number in
     * drawThrottleGauge, and the chosen one also goes to the bar's draw callback.
     */
    public static final long colorNormal = Animations.color(0xFF7FCBFFL);
    public static final long colorWarn = Animations.color(0xFFFFB84DL);
    public static final long colorDanger = Animations.color(0xFFFF6B6BL);

    /** The gauge under the name the flight screen (DroneScreenKt) calls. */
    public static final void Gauge(int throttlePct, k1.k_2 modifier, w0.i_2 composer, int changed, int defaults) {
        // The casts require a Modifier2 and a Composer; any other types throw ClassCastException.
        drawThrottleGauge(throttlePct, (Modifier2) modifier, (Composer) composer, changed, defaults);
    }

    /**
     * A nonzero defaults & 2 marks modifier as defaulted, in which case ModifierFactory.Companion
     * replaces it once the body runs.
     */
    public static final void drawThrottleGauge(int throttlePct, Modifier2 modifier, Composer composer2, int changed, int defaults) {
        composer2.startRestartGroup(1007374069);
        int dirty;
        // When changed has no bits under mask 6, the composer is asked whether throttlePct differs
        // from the last composition, and 4 (differs) or 2 (same) is ORed in; otherwise the
        // caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = changed | (composer2.changed(throttlePct) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        int dirty2;
        Modifier2 modifier2;
        if (modifierDefault != 0) {
            // A defaulted modifier is marked 0x30 without comparing it, since the value passed is
            // replaced below anyway.
            dirty2 = dirty | 0x30;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            // 32 is ORed in if the composer reports a different modifier, and 16 if it reports the
            // same one.
            dirty2 = dirty | (composer2.changed(modifier) ? 32 : 16);
        }
        // 0x13 keeps the bit values 1, 2 and 16. The comparison is false only when throttle is
        // reported the same (2), the modifier the same (16), and bit 1 is clear; for example, 2 |
        // 16 = 18 lets shouldExecute skip the body.
        if (composer2.shouldExecute(dirty2 & 1, (dirty2 & 0x13) != 18)) {
            ModifierFactory emptyModifier = ModifierFactory.Companion;
            if (modifierDefault != 0) {
                modifier2 = emptyModifier;
            }
            // Animates toward throttlePct with tween(0.65F, 200.0F, …) under the label
            // throttleGauge. The animated value drives only the bar fraction.
            State stateAnimateFloat = FloatAnimation.animateFloat(throttlePct, AnimationKt.tween(0.65F, 200.0F, null, 4), "throttleGauge", composer2, 3120, 20);
            ThrottleRiskBand throttleRiskBandBandFor = HobbywingX6PlusHexaPropulsion.INSTANCE.bandFor(throttlePct);
            int[] bandMap = RiskBandSwitchMaps.$SwitchMap$com$drt$drtview$data$propulsion$ThrottleRiskBand;
            long accentColor;
            // Case numbers come from RiskBandSwitchMaps: 1 NORMAL, 2 WARNING, 3 DANGER. A band
            // whose slot is 0 reports unreachable and returns from the method.
            switch (bandMap[throttleRiskBandBandFor.ordinal()]) {
                case 1:
                    accentColor = colorNormal;
                    break;
                case 2:
                    accentColor = colorWarn;
                    break;
                case 3:
                    accentColor = colorDanger;
                    break;
                default:
                    ErrorReporter.reportUnreachable();
                    return;
            }
            long textColor;
            // NORMAL text uses ColorUtils.transparent, while WARNING and DANGER reuse the accent,
            // so only the raised bands tint the icon, label and number.
            switch (bandMap[throttleRiskBandBandFor.ordinal()]) {
                case 1:
                    textColor = ColorUtils.transparent;
                    break;
                case 2:
                case 3:
                    textColor = accentColor;
                    break;
                default:
                    ErrorReporter.reportUnreachable();
                    return;
            }
            // Turns the animated percent into a fraction in 0..1; for example, 65.0 gives 0.65,
            // and an overshoot of 104 is clamped to 1.
            float fCoerceIn = StringResources.coerceIn(((Number) stateAnimateFloat.getValue()).floatValue() / 100.0F, 0.0F, 1.0F);
            // The card is 140 by 82 units. Every size and padding here is multiplied by
            // Dimens.scale, so the whole card grows with that factor.
            Modifier2 modifierSize = SizeModifiers.height(SizeModifiers.width(modifier2, 140 * Dimens.scale(composer2)), 82 * Dimens.scale(composer2));
            float smallPadding = 6;
            float startPadding = Dimens.scale(composer2) * smallPadding;
            float endPadding = Dimens.scale(composer2) * smallPadding;
            float largePadding = 12;
            float topPadding = Dimens.scale(composer2) * largePadding;
            float tinyPadding = 4;
            // Outer padding in the order start, top, end, bottom: 6, 12, 6, 4 units, each scaled.
            Modifier2 modifierPadded = LayoutModifiers.padding(modifierSize, startPadding, topPadding, endPadding, Dimens.scale(composer2) * tinyPadding);
            cornersize.e_2 cardShape = Spacing.spacingLarge;
            // Clipping comes before background and border, so both follow the cardShape corners.
            Modifier2 modifierClip = Alignment.clip(modifierPadded, cardShape);
            long baseColor = ColorUtils.baseColor;
            long cardBackground = ColorUtils.copyAlpha(0.55F, baseColor);
            Easing standardEasing = Animations.standardEasing;
            Modifier2 modifierBackground = DrawModifiers.background(modifierClip, cardBackground, standardEasing);
            long white = ColorUtils.transparent;
            // The border is 1 unit at 0.15 alpha. The horizontal 12 and vertical 8 padding come
            // after the background, so they inset the content rather than the card.
            Modifier2 modifierCard = LayoutModifiers.paddingHv(DrawModifiers.border(modifierBackground, 1, ColorUtils.copyAlpha(0.15F, white), cardShape),
                    Dimens.scale(composer2) * largePadding, Dimens.scale(composer2) * 8);
            ColorKey center = AlignmentSet.Center;
            LayoutPolicy boxPolicy = BoxLayout.boxPolicy(center, false);
            // Each node below repeats one sequence: read the composite key hash and the local map,
            // materialize the modifier, start a node (create it when inserting, reuse it
            // otherwise), then set the policy, locals, hash and modifier. Each startNode needs a
            // matching endNode, closed in reverse order.
            int iHashCode = Long.hashCode(composer2.compositeKeyHash);
            PersistentMap currentLocalMap = composer2.currentLocalMap();
            Modifier2 modifierMaterialize = ModifierBuilder.materialize(modifierCard, composer2);
            ColorPalette2.palette.getClass();
            ColorSpec colorSpecNodeFactory = ColorPalette.nodeFactory;
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(colorSpecNodeFactory);
            } else {
                composer2.useNode();
            }
            ColorRole colorRole = ColorPalette.measurePolicy;
            ComposerKt.set(colorRole, boxPolicy, composer2);
            ColorRole colorRole2 = ColorPalette.density;
            ComposerKt.set(colorRole2, currentLocalMap, composer2);
            Integer numValueOf = iHashCode;
            ColorRole colorRole3 = ColorPalette.count;
            ComposerKt.update(composer2, numValueOf, colorRole3);
            ComposerKeyBlock keyBlock = ColorPalette.keyBlock;
            ComposerKt.reusable(composer2, keyBlock);
            ColorRole colorRole4 = ColorPalette.content;
            ComposerKt.set(colorRole4, modifierMaterialize, composer2);
            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            // Inner full-size container built from topStart and topCenter. It holds the header
            // row, a weighted spacer and the bar.
            BoxSpec boxSpec = BoxFactory.create(Alignments.topStart, AlignmentSet.topCenter, composer2, 0);
            int iHashCode2 = Long.hashCode(composer2.compositeKeyHash);
            PersistentMap currentLocalMap2 = composer2.currentLocalMap();
            Modifier2 modifierMaterialize2 = ModifierBuilder.materialize(fillMaxSize, composer2);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(colorSpecNodeFactory);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(colorRole, boxSpec, composer2);
            ComposerKt.set(colorRole2, currentLocalMap2, composer2);
            Helpers.updateHash(iHashCode2, composer2, colorRole3, composer2, keyBlock);
            ComposerKt.set(colorRole4, modifierMaterialize2, composer2);
            AlignmentKey bottomAlignment = AlignmentSet.BottomAction;
            Modifier2 modifierFillFraction = SizeModifiers.fillFraction(emptyModifier, 1.0F);
            VerticalAlignments rowArrangement = Alignments.Vertical;
            // Full-width header row aligned by BottomAction. It holds the icon, the label, a
            // weighted spacer and the value row.
            RowSpec rowSpec = ScopeFactory.create(rowArrangement, bottomAlignment, composer2, 48);
            int iHashCode3 = Long.hashCode(composer2.compositeKeyHash);
            PersistentMap currentLocalMap3 = composer2.currentLocalMap();
            Modifier2 modifierMaterialize3 = ModifierBuilder.materialize(modifierFillFraction, composer2);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(colorSpecNodeFactory);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(colorRole, rowSpec, composer2);
            ComposerKt.set(colorRole2, currentLocalMap3, composer2);
            Helpers.updateHash(iHashCode3, composer2, colorRole3, composer2, keyBlock);
            ComposerKt.set(colorRole4, modifierMaterialize3, composer2);
            // The speed icon path is built once and cached in FileIo.speedIcon, so later
            // compositions reuse it without rebuilding.
            ImageVector imageVectorSpeedIcon = FileIo.speedIcon;
            if (imageVectorSpeedIcon == null) {
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Speed", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillColor = VectorConstants.fillColor;
                SolidBrush solidBrush = new SolidBrush(baseColor);
                PathBuilder pathBuilder = new PathBuilder(2);
                pathBuilder.moveTo(20.38F, 8.57F);
                pathBuilder.lineToRelative(-1.23F, 1.85F);
                pathBuilder.arcToRelative(8.0F, 8.0F, -0.22F, 7.58F, true);
                pathBuilder.lineTo(5.07F, 18.0F);
                ArcTo arcTo = new ArcTo(8.0F, 8.0F, 0.0F, false, true, 15.58F, 6.85F);
                // The ArcTo nodes are appended straight to pathBuilder.nodes, so they fall in
                // sequence between the builder's own calls, and addPath receives that same list.
                ArrayList nodes = pathBuilder.nodes;
                nodes.add(arcTo);
                pathBuilder.lineToRelative(1.85F, -1.23F);
                nodes.add(new ArcTo(10.0F, 10.0F, 0.0F, false, false, 3.35F, 19.0F));
                pathBuilder.arcToRelative(2.0F, 2.0F, 1.72F, 1.0F, false);
                pathBuilder.horizontalLineToRelative(13.85F);
                pathBuilder.arcToRelative(2.0F, 2.0F, 1.74F, -1.0F, false);
                pathBuilder.arcToRelative(10.0F, 10.0F, -0.27F, -10.44F, false);
                pathBuilder.close();
                pathBuilder.moveTo(10.59F, 15.41F);
                pathBuilder.arcToRelative(2.0F, 2.0F, 2.83F, 0.0F, false);
                pathBuilder.lineToRelative(5.66F, -8.49F);
                pathBuilder.lineToRelative(-8.49F, 5.66F);
                pathBuilder.arcToRelative(2.0F, 2.0F, 0.0F, 2.83F, false);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, nodes, solidBrush);
                imageVectorSpeedIcon = imageVectorBuilder.build();
                FileIo.speedIcon = imageVectorSpeedIcon;
            }
            // The icon and label use 0.72 alpha of the text colour, and the percent sign uses
            // 0.66.
            long iconTint = ColorUtils.copyAlpha(0.72F, textColor);
            AnimationLayout.drawIcon(imageVectorSpeedIcon, null, SizeModifiers.fillMax(emptyModifier, Dimens.scale(composer2) * 13), iconTint, composer2, 48, 0);
            LayoutModifiers.spacer(SizeModifiers.width(emptyModifier, Dimens.scale(composer2) * tinyPadding), composer2);
            // The label comes from the hud_motor_label string resource at 9 sp, scaled through
            // Dimens.scaleSp.
            FileIo.showText(StringResources.stringResource(R.string.hud_motor_label, composer2), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    new TextStyle(ColorUtils.copyAlpha(0.72F, textColor), Dimens.scaleSp(TextUnits.sp(9), composer2), FontWeight.normal,
                    null, Dimens.scaleSp(TextUnits.sp(1.5), composer2), null, 0, 0L, 16777080), composer2, 0, 0, 131070);
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // A weight-1 spacer takes the row's leftover width, so the value row sits at the
            // trailing side.
            LayoutModifiers.spacer(new WeightModifier(1.0F, true), composer2);
            // Nested row for the number and percent sign, aligned centerStart.
            RowSpec valueRowSpec = ScopeFactory.create(rowArrangement, AlignmentSet.centerStart, composer2, 48);
            int iHashCode4 = Long.hashCode(composer2.compositeKeyHash);
            PersistentMap currentLocalMap4 = composer2.currentLocalMap();
            Modifier2 modifierMaterialize4 = ModifierBuilder.materialize(emptyModifier, composer2);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(colorSpecNodeFactory);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(colorRole, valueRowSpec, composer2);
            ComposerKt.set(colorRole2, currentLocalMap4, composer2);
            Helpers.updateHash(iHashCode4, composer2, colorRole3, composer2, keyBlock);
            ComposerKt.set(colorRole4, modifierMaterialize4, composer2);
            FontWeight medium;
            // The number shows throttlePct itself, so it changes at once while the bar animates
            // toward it.
            FileIo.showText(String.valueOf(throttlePct), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    new TextStyle(textColor, Dimens.scaleSp(TextUnits.sp(24), composer2), medium = FontWeight.medium, null, 0L,
                    null, 0, 0L, 16777208), composer2, 0, 0, 131070);
            LayoutModifiers.spacer(SizeModifiers.width(emptyModifier, Dimens.scale(composer2) * 2), composer2);
            TextStyle percentStyle = new TextStyle(ColorUtils.copyAlpha(0.66F, textColor), Dimens.scaleSp(TextUnits.sp(11), composer2), medium,
                    null, 0L, null, 0, 0L, 16777208);
            // The percent sign is drawn at 11 sp in medium weight next to the number.
            FileIo.showText("%", LayoutModifiers.paddingWithDefaults(emptyModifier, 0.0F, 0.0F, 0.0F, Dimens.scale(composer2) * 3, 7), 0L, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, percentStyle, composer2, 6, 0, 131068);
            // Closes the value row and then the header row, in reverse order of opening.
            composer2.endNode(true);
            composer2.endNode(true);
            if (!(weight > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // A second weighted spacer takes the leftover height of the inner container, pushing
            // the bar below the header row.
            LayoutModifiers.spacer(new WeightModifier(1.0F, true), composer2);
            // Bar track: full width, 9 units high, corners rounded by 6 units, filled at 0.08
            // alpha of the same base colour as the border.
            Modifier2 modifierBar = DrawModifiers.background(Alignment.clip(SizeModifiers.height(SizeModifiers.fillFraction(emptyModifier, 1.0F), Dimens.scale(composer2) * 9),
                    CornerSizes.rounded(Dimens.scale(composer2) * smallPadding)), ColorUtils.copyAlpha(0.08F, white), standardEasing);
            LayoutPolicy barPolicy = BoxLayout.boxPolicy(center, false);
            int iHashCode5 = Long.hashCode(composer2.compositeKeyHash);
            PersistentMap currentLocalMap5 = composer2.currentLocalMap();
            Modifier2 modifierMaterialize5 = ModifierBuilder.materialize(modifierBar, composer2);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(colorSpecNodeFactory);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(colorRole, barPolicy, composer2);
            ComposerKt.set(colorRole2, currentLocalMap5, composer2);
            Helpers.updateHash(iHashCode5, composer2, colorRole3, composer2, keyBlock);
            ComposerKt.set(colorRole4, modifierMaterialize5, composer2);
            // The draw callback is rebuilt only when the fraction or accent changed or nothing is
            // remembered yet; otherwise recompositions with equal values reuse the stored
            // instance.
            boolean invalid = composer2.changed(fCoerceIn) | composer2.changed(accentColor);
            Object objRememberedValue = composer2.rememberedValue();
            if (invalid || objRememberedValue == Empty.INSTANCE) {
                objRememberedValue = new ThrottleCallback(2, fCoerceIn, accentColor);
                composer2.updateRememberedValue(objRememberedValue);
            }
            // The canvas fills the bar box, and the remembered callback draws the coloured fill
            // over the track.
            DrawModifiers.canvas(fillMaxSize, (UnaryFunction) objRememberedValue, composer2, 6);
            // Closes the bar box, the inner container and the card box, which were opened after
            // the rows.
            NodeGroups.endNodes(composer2, true, true, true);
        } else {
            composer2.skipCurrentGroup();
        }
        RecomposeScope scopeEndRestartGroup = composer2.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            // The update block reruns the gauge with the same throttle and flags. modifier2 holds
            // ModifierFactory.Companion only if the body ran with the default bit set; otherwise
            // it holds the modifier passed in.
            scopeEndRestartGroup.updateBlock = new SliderUpdateAction(throttlePct, changed, defaults, modifier2);
        }
    }

    /** The gauge under the name the home guide's HUD layout calls. */
    public static final void gauge(int throttlePct, k1.k_2 modifier, w0.i_2 composer, int changed, int defaults) {
        // Delegates the same way as Gauge, with the same two casts.
        drawThrottleGauge(throttlePct, (Modifier2) modifier, (Composer) composer, changed, defaults);
    }
}
