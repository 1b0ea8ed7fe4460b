package com.seldetec.drtview.data.recording;

import android.content.Context;

import async.WorkContext;

import fling.ui.NoOpCallback;

import composition.LambdaCache;
import composition.LocalValueMap;

import core.UnitValue;

import app.feedback.ClosedCaptionDisabledIconCache;

import feed.FeedState;
import app.feed.state.TextSpanProcessor;

import fonts.Weights;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.QuaternaryFunction;

import graphics.ColorCompare;

import app.hud.StatusHud;

import ui.layout.Alignments;
import layout.RowPolicy;
import ui.layout.ScopeBuilder;
import ui.layout.SizeModifiers;

import locale.LocaleInfo;

import app.motor.AnimationLayout;

import node.ColorPalette;
import node.ColorSpec;

import runtime.ComposeHost;
import runtime.NodeUpdater;

import app.ui.components.ChartLayouts;

import shared.JsUtils;

import textui.FileIo;

import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

import typography.TextAppearance;

import ui.AlignmentSet;
import ui.Modifier2;
import ui.ModifierBuilder;
import ui.ModifierFactory;
import ui.VerticalAlignment;

import app.ui.SwitchLambda;

/**
 * ComposeLambda's kinds that no in-build file constructs (0 to 4 and the labelled row; kind 4 only from the
 * moved-aside ConfigKeysComposables), moved aside verbatim from ComposeLambda.java (left out: their types are
 * declared nowhere).
 */
final class ComposeLambdaMovedCases implements QuaternaryFunction {
    public final int $kind;

    ComposeLambdaMovedCases(final int i) {
        this.$kind = i;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3, final Object p4) {

        final Object unit = UnitValue.INSTANCE;

        switch ($kind) {
            case 0: {
                return SrtTimeline.formatCue((Integer) p1, (Long) p2, (Long) p3, (String) p4);
            }
            case 1: {
                ((Boolean) p1).booleanValue();
                final NullaryFunction onSettingsClick = (NullaryFunction) p2;
                final ComposeHost $composer = (ComposeHost) p3;
                final int $dirty = ((Integer) p4).intValue();
                // getClass() acts as a null check and throws NullPointerException on a null
                // callback.
                onSettingsClick.getClass();
                // Nothing is emitted in either branch; the flags only decide whether
                // skipToGroupEnd is called.
                if (!$composer.shouldRecompose($dirty & 1, ($dirty & 129) != 128)) {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ((Boolean) p1).booleanValue();
                final NullaryFunction onRecordingClick = (NullaryFunction) p2;
                final ComposeHost $composer2 = (ComposeHost) p3;
                final int $dirty2 = ((Integer) p4).intValue();
                onRecordingClick.getClass();
                // Same as kind 1.
                if (!$composer2.shouldRecompose($dirty2 & 1, ($dirty2 & 129) != 128)) {
                    $composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                final WorkContext parentContext = (WorkContext) p1;
                final Context applicationContext = (Context) p2;
                final FeedState feedState = (FeedState) p3;
                final LocaleInfo localeInfo = (LocaleInfo) p4;
                return new TextSpanProcessor(parentContext, applicationContext, feedState, localeInfo);
            }
            case 4: {
                final boolean enabled = ((Boolean) p1).booleanValue();
                final NullaryFunction action = (NullaryFunction) p2;
                final ComposeHost $composer3 = (ComposeHost) p3;
                final int $dirty2 = ((Integer) p4).intValue();
                action.getClass();
                int $dirty3;
                // When mask 6 is unset, the change state of enabled is computed here: 4 if
                // changed, 2 if not.
                if (($dirty2 & 6) == 0) {
                    $dirty3 = ($composer3.changedFlag(enabled) ? 4 : 2) | $dirty2;
                } else {
                    $dirty3 = $dirty2;
                }
                // Likewise for action under mask 48: 32 if changed, 16 if not.
                if (($dirty2 & 48) == 0) {
                    $dirty3 |= $composer3.changed(action) ? 32 : 16;
                }
                // The body is skipped only when the masked flags equal 146, that is 128 + 16 + 2
                // with bit 1 clear. Only bits 1 to 6 (mask 126), the two parameters' flags, are
                // forwarded.
                if ($composer3.shouldRecompose($dirty3 & 1, ($dirty3 & 147) != 146)) {
                    JsUtils.invokeComposable(enabled, action, $composer3, $dirty3 & 126, 0);
                } else {
                    $composer3.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                final String label = (String) p1;
                final BinaryFunction content = (BinaryFunction) p2;
                final ComposeHost $composer5 = (ComposeHost) p3;
                final int $dirty5 = ((Integer) p4).intValue();
                label.getClass();
                content.getClass();
                int $dirty6;
                // As in kind 4, but label's change state comes from changedValue.
                if (($dirty5 & 6) == 0) {
                    $dirty6 = ($composer5.changedValue(label) ? 4 : 2) | $dirty5;
                } else {
                    $dirty6 = $dirty5;
                }
                if (($dirty5 & 48) == 0) {
                    $dirty6 |= $composer5.changed(content) ? 32 : 16;
                }
                if ($composer5.shouldRecompose($dirty6 & 1, ($dirty6 & 147) != 146)) {
                    // Only label's flags (mask 14) are forwarded. content is wrapped in a kind-13
                    // SwitchLambda and cached under the fixed key.
                    ChartLayouts.drawLabeledRow(label, null, false, ThemeColors.DEFAULT_TEXT, LambdaCache.composableLambda(-35453358, new SwitchLambda(13, content), $composer5), $composer5, $dirty6 & 14 | 27648, 6);
                } else {
                    $composer5.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
