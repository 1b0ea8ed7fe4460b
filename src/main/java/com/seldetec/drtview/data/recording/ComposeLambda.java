/*
 * Runs a four-argument composable body picked by $kind. Only kind 5 has a body here, and every
 * other kind throws IllegalArgumentException. Kind 5 emits a row node through the ComposeHost in a
 * fixed order: startGroup, then create or skip the node, then the NodeUpdater property writes. It
 * then draws an icon and a text label. Both are derived from the mode string in p2.
 */
package com.seldetec.drtview.data.recording;




import composition.LocalValueMap;

import core.UnitValue;



import fonts.Weights;

import app.coroutines.flow.QuaternaryFunction;

import graphics.ColorCompare;

import app.hud.HudScale;
import app.hud.StatusHud;

import ui.layout.Alignments;
import layout.RowPolicy;
import ui.layout.ScopeBuilder;
import ui.layout.SizeModifiers;


import app.motor.AnimationLayout;

import node.ColorPalette;
import node.ColorSpec;

import runtime.ComposeHost;
import runtime.NodeUpdater;



import textui.FileIo;

import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

import typography.TextAppearance;

import ui.AlignmentSet;
import ui.Modifier2;
import ui.ModifierBuilder;
import ui.ModifierFactory;
import ui.VerticalAlignment;


/**
 * $kind selects which body invoke runs. Each case casts the four arguments to its own types, so a
 * kind must be paired with matching arguments. Kind 5 is the status bar's mode label (icon and mode name), the
 * content of its AnimatedContent (p1 its scope).
 */
public final class ComposeLambda implements QuaternaryFunction {
    /**
     * Set once at construction; invoke switches on it.
     */
    public final int $kind;

    /**
     * Any int is accepted here, so an unsupported kind only fails when invoke runs.
     */
    public ComposeLambda(final int i) {
        this.$kind = i;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3, final Object p4) {

        final Object unit = UnitValue.INSTANCE;

        switch ($kind) {
            case 5: {
                final j.w_2 icon = (j.w_2) p1;
                final String color = (String) p2;
                final ComposeHost $composer4 = (ComposeHost) p3;
                // Change flags from the caller; only the bits left after shifting right by three
                // and masking with 14 reach the text call.
                final int $dirty4 = ((Integer) p4).intValue();
                // getClass() throws NullPointerException on null, so a null scope or mode string
                // fails before anything is emitted.
                icon.getClass();
                color.getClass();
                final VerticalAlignment vertical = AlignmentSet.CENTER_VERTICALLY;
                // Gap between row items is 4 times HudScale.factor, e.g. a factor of 1.5 gives 6.
                final RowPolicy measurePolicy = ScopeBuilder.build(Alignments.scaled(HudScale.factor($composer4) * 4.0f), vertical, $composer4, 48);
                // Hash of the composer key, written to the node under ColorPalette.KEY below.
                final int keyHash = Long.hashCode($composer4.key);
                final LocalValueMap localMap = $composer4.density();
                final ModifierFactory modifier = ModifierFactory.INSTANCE;

                final Modifier2 modifier2 = ModifierBuilder.of(modifier, $composer4);
                final ColorSpec nodeFactory = ColorPalette.COLOR_SPEC;
                // The node is created only while the composer is inserting. Otherwise the existing
                // node is skipped over, and the set calls below still run on it.
                $composer4.startGroup();
                if ($composer4.inserting) {
                    $composer4.createNode(nodeFactory);
                } else {
                    $composer4.skipCurrent();
                }
                NodeUpdater.set(ColorPalette.BRUSH, measurePolicy, $composer4);
                NodeUpdater.set(ColorPalette.DENSITY, localMap, $composer4);
                NodeUpdater.setInt($composer4, keyHash, ColorPalette.KEY);
                NodeUpdater.setOnce($composer4, ColorPalette.SET_VALUE);
                NodeUpdater.set(ColorPalette.MODIFIER, modifier2, $composer4);
                final long statusColor = StatusHud.modeColor(color);
                // The text keeps the mode colour only when it equals the primary, secondary or
                // tertiary theme colour. Any other mode colour is swapped for
                // ThemeColors.FALLBACK, while the icon still gets statusColor unchanged.
                final long color2 = !ColorCompare.sameColor(statusColor, ThemeColors.PRIMARY) && !ColorCompare.sameColor(statusColor, ThemeColors.SECONDARY) && !ColorCompare.sameColor(statusColor, ThemeColors.TERTIARY) ? ThemeColors.FALLBACK : statusColor;

                // Icon side is 16 times HudScale.factor, so a factor of 1.5 gives 24.
                AnimationLayout.create(StatusHud.modeIcon(color), null, SizeModifiers.size(modifier, HudScale.factor($composer4) * 16.0f), statusColor, $composer4, 48, 0);
                final TextAppearance bodyStyle = TextStyles.BODY_STYLE;

                // The mode string itself is the displayed text, in the body style with its size
                // passed through HudScale.sp and coloured with color2.
                FileIo.create(color, null, color2, HudScale.sp(bodyStyle.style.size, $composer4), Weights.NORMAL, null, 0L, null, 0L, 2, false, 1, 0, bodyStyle, $composer4, $dirty4 >> 3 & 14 | 0x180000, 12607872, 110506);
                $composer4.setRestartable(true);
                // Kind 5 yields the Unit singleton as its result.
                return unit;
            }
            default:
                // The other kinds (0 to 4 and the labelled row) wait in ComposeLambdaMovedCases.
                throw new IllegalArgumentException("ComposeLambda kind " + $kind + " is in ComposeLambdaMovedCases");
        }
    }
}
