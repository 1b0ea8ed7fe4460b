package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import kotlin.Unit;
import app.store2.PersistentMap;
import app.modifier.AlignmentSet;
import app.modifier.Modifier2;
import app.modifier.ModifierBuilder;
import app.modifier.ModifierFactory;
import app.node.ColorPalette;
import app.node.ColorPaletteHolder;
import app.node.ColorSpec;
import app.text.FileIo;
import java.util.Arrays;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxSpec;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

/**
 * DiagnosticAction's variant 3 (the parameter list's value text, built by ParameterListContent) with its
 * constructor, moved verbatim aside (left out) until ParameterListContent comes in.
 */
final class DiagnosticActionMovedCases {
        public final int variant;
        public final int position;
        public final int count;
        public final Object icon;
        public final Object label;


        /**
         * Variant 3: `icon` is the text, `label` the format pattern, `position` the formatted
         * value, and `count` the value that marks this entry as highlighted.
         */
        public DiagnosticActionMovedCases(String label, String compositeValue, int i, int j) {
            this.variant = 3;
            this.icon = label;
            this.position = i;
            this.count = j;
            this.label = compositeValue;
        }

        public final Object invoke(Object composer, Object flags) {
            switch (this.variant) {
                default:
                    Composer $composer4 = (Composer) composer;
                    int $changed3 = ((Integer) flags).intValue();
                    // Renders only when shouldSkip returns true; otherwise the whole group is
                    // skipped.
                    if ($composer4.shouldSkip($changed3 & 1, ($changed3 & 3) != 2)) {
                        BoxSpec Box = BoxFactory.create(Alignments.center, AlignmentSet.DEFAULT, $composer4, 0);
                        int i = Long.hashCode($composer4.compositionKey);
                        PersistentMap c = $composer4.getCurrentMap();
                        Modifier2 materializeModifier = ModifierBuilder.create(ModifierFactory.instance, $composer4);
                        ColorPaletteHolder.ColorPalette2.getClass();
                        ColorSpec colorScheme = ColorPalette.dark;
                        $composer4.startGroup();
                        // A node is created only while inserting; on recomposition the group is
                        // skipped to its end.
                        if ($composer4.inserting) {
                            $composer4.createNode(colorScheme);
                        } else {
                            $composer4.skipToGroupEnd();
                        }
                        ComposerKt.provide(ColorPalette.background, Box, $composer4);
                        ComposerKt.provide(ColorPalette.surface, c, $composer4);
                        ComposerKt.updateInt($composer4, i, ColorPalette.primary);
                        ComposerKt.updateValue($composer4, ColorPalette.secondary);
                        ComposerKt.provide(ColorPalette.outline, materializeModifier, $composer4);
                        // Primary colour when position equals count, otherwise onPrimary. With
                        // count 2, only the entry at position 2 is drawn in primary.
                        long textColor = this.position == this.count ? ThemeColors.primary : ThemeColors.onPrimary;
                        Object[] formatArgs = new Object[1];
                        // formatArgs is filled after this call, which is fine because the first
                        // drawText does not use it.
                        FileIo.drawText((String) this.icon, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer4, 0, 0, 262138);
                        formatArgs[0] = Integer.valueOf(this.position);
                        // The pattern must take at most one argument; "%d" with position 3 gives
                        // "3". A pattern needing more arguments makes String.format throw.
                        FileIo.drawText(String.format((String) this.label, Arrays.copyOf(formatArgs, 1)), null, ThemeColors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.labelStyle, $composer4, 384, 12582912, 131066);
                        $composer4.setValid(true);
                        break;
                    } else {
                        $composer4.skipCurrentGroup();
                        break;
                    }
            }
            return Unit.INSTANCE;
        }
}
