/*
 * Provides a two-mode composable body as a BinaryFunction that takes a Composer and an Integer of
 * change flags. In mode 0, an unspecified packed size draws a divider directly on the stored
 * modifier. Otherwise mode 0 sizes that modifier from the packed width and height, emits a node
 * with a centered BoxLayout measure policy and then draws a divider. Any other mode hands the same
 * size and modifier to HomeScreenKt.BackgroundBox.
 */
package app.ui;

import app.coroutines.flow.BinaryFunction;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.store2.PersistentMap;
import app.home.HomeScreenKt;
import app.ui.lambdas.TextStyle;
import lang.Unit;
import units.PackedSize;
import modifier.AlignmentSet;
import modifier.Modifier2;
import modifier.ModifierBuilder;
import palette.ColorPalette;
import palette.ColorPalette2;
import palette.ColorSpec;
import ui.layout.BoxLayout;
import ui.layout.SizeModifiers;

public final class MapStateUpdater implements BinaryFunction {
    public final int mode;
    public final long packedPosition;
    public final Modifier2 modifier;

    public MapStateUpdater(long packedPosition, Modifier2 modifier) {
        this.mode = 0;
        this.packedPosition = packedPosition;
        this.modifier = modifier;
    }

    /**
     * The variant argument is never read; this form always selects mode 1, which invoke sends to
     * its default branch.
     */
    public MapStateUpdater(long packedPosition, Modifier2 modifier, int variant) {
        this.mode = 1;
        this.packedPosition = packedPosition;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) arg1;
                int flags = ((Integer) arg2).intValue();
                // The composer receives the low flag bit and whether bits 0-1 differ from 2 (flags
                // 2 passes 0 and false); when it declines, the group is skipped and nothing is
                // emitted.
                if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The raw long is compared because comparing the unpacked floats could never
                // match: NaN is unequal to itself.
                if (packedPosition == 0x7FC000007FC00000L) { // unspecified size: both halves are NaN
                    composer.startReplaceableGroup(-1243644858);
                    LayoutDefaults.drawDivider(this.modifier, composer, 0, 0);
                    composer.setSkipping(false);
                } else {
                    composer.startReplaceableGroup(-1244013944);
                    // Width and height are unpacked from the same long and passed as the first two
                    // spacing values; the remaining spacing arguments are fixed.
                    Modifier2 modifier = SizeModifiers.applySpacing(this.modifier,
                            PackedSize.width(packedPosition),
                            PackedSize.height(packedPosition),
                            0.0f, 0.0f, 12);
                    TextStyle policy = BoxLayout.measurePolicy(AlignmentSet.center, false);
                    // Long.hashCode folds the 64-bit compound key into an int by XORing its two
                    // halves; updateKey later stores it on the node.
                    int key = Long.hashCode(composer.compoundKey);
                    PersistentMap locals = composer.currentCompositionLocals();
                    Modifier2 merged = ModifierBuilder.build(modifier, composer);
                    ColorPalette2.INSTANCE.getClass();
                    ColorSpec spec = ColorPalette.spec;
                    composer.skipCurrentGroup();
                    // A fresh node is created from the palette spec only while the composer is
                    // inserting; on recomposition the existing node is reused and only updated
                    // below.
                    if (composer.inserting) {
                        composer.createNode(spec);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.updateNode(ColorPalette.background, policy, composer);
                    ComposerKt.updateNode(ColorPalette.surface, locals, composer);
                    ComposerKt.updateKey(composer, key, ColorPalette.primary);
                    ComposerKt.runUpdate(composer, ColorPalette.secondary);
                    ComposerKt.updateNode(ColorPalette.onSurface, merged, composer);
                    LayoutDefaults.drawDivider(null, composer, 0, 1);
                    composer.setSkipping(true);
                    composer.setSkipping(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int key = ComposerKt.keyOf(7);
                HomeScreenKt.BackgroundBox(packedPosition, modifier, composer, key);
                return Unit.INSTANCE;
            }
        }
    }
}
