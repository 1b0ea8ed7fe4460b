/*
 * Builds a card composable: a sized, clipped, bordered and padded box containing a SlamState
 * update, a title, a hint, a spacer and a row of two equally weighted buttons. The first button
 * runs the stored onClick; the second runs a StateResetAction wrapped around the stored
 * MutableState. Each node is opened with startGroup, given its layout values through palette
 * roles, and closed by a matching endGroup at the end, with the row nested inside the box. If the
 * composer says nothing needs composing, the whole body is skipped.
 */
package app.home;

import app.store2.PersistentMap;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.MutableState;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.draw.ClipModifiers;
import app.fonts.FontFamily;
import app.foundation.Backgrounds;
import app.graphics.BasicShapes;
import app.keys.CompositeKeys;
import app.lang.Unit;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxSpec;
import ui.layout.Brush;
import ui.layout.LayoutModifiers;
import ui.layout.ScopeBuilder;
import ui.layout.SizeModifiers;
import ui.layout.WeightModifier;
import app.modifier.AlignmentSet;
import app.modifier.MeasureScope2;
import app.modifier.ModifierBuilder;
import app.modifier.ModifierBuilder2;
import app.modifier.ModifierFactory;
import app.palette.ColorPalette;
import app.palette.ColorRole;
import app.palette.ColorSpec;
import app.palette.ComposerKeyBlock;
import app.palette.PaletteDefaults;
import app.playback.PlayerUtils;
import app.resources.StringResources;
import app.shape.CornerShape;
import app.style.Options;
import app.text.FileIo;
import app.theme.Shapes;
import app.ui.theme.Spacing;
import app.ui.theme.ThemeColors;
import app.util2.Preconditions;

import com.seldetec.drtview.R;

import app.map.StateResetAction;

public final class FlightAction implements BinaryFunction {
    public final float weight;
    public final int step;
    public final NullaryFunction onClick;
    public final MutableState stateFlow;

    public FlightAction(float weight, int step, NullaryFunction onClick, MutableState stateFlow) {
        this.weight = weight;
        this.step = step;
        this.onClick = onClick;
        this.stateFlow = stateFlow;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Bit 0 of the incoming int and whether its low two bits equal 2 feed shouldCompose; e.g.
        // 2 gives i=0 and shouldRun=false, while 3 gives i=1 and shouldRun=true.
        int i = intValue & 1;
        boolean shouldRun = (intValue & 3) != 2;
        if (composer.shouldCompose(i, shouldRun)) {
            ModifierFactory modifierBuilder2 = ModifierFactory.INSTANCE;
            ModifierBuilder2 sized = SizeModifiers.size(modifierBuilder2, 0.0f, 380, 1);
            CornerShape cardShape = Shapes.card;
            // Modifiers wrap in call order: the sized one is clipped to the card shape, filled
            // with the surface color, bordered with width 1 in the outline color and the same
            // shape, then padded with 28 and 30.
            ModifierBuilder2 compose = LayoutModifiers.padding(Backgrounds.border(Backgrounds.background(
                    ClipModifiers.clip(sized, cardShape), ThemeColors.surface, BasicShapes.rectangle),
                    1, ThemeColors.outline, cardShape), 28, 30);
            MeasureScope2 contentAlignment = AlignmentSet.arrangement;
            BoxSpec boxSpec = BoxFactory.box(Alignments.fill, contentAlignment, composer, 48);
            // The key hash and current map are read before startGroup opens the box node, then
            // written into it through the palette roles below.
            Integer valueOf = Integer.valueOf(Long.hashCode(composer.key));
            PersistentMap persistentMap = composer.currentMap();
            ModifierBuilder2 compose2 = ModifierBuilder.build(compose, composer);
            PaletteDefaults.INSTANCE.getClass();
            ColorSpec themeColorSpec = ColorPalette.spec;
            composer.startGroup();
            // A node being inserted gets the color spec applied; on recomposition the current slot
            // is skipped instead.
            if (composer.inserting) {
                composer.useSpec(themeColorSpec);
            } else {
                composer.skipCurrent();
            }
            ColorRole colorRole = ColorPalette.primary;
            ComposerKt.setValue(colorRole, boxSpec, composer);
            ColorRole colorRole2 = ColorPalette.secondary;
            ComposerKt.setValue(colorRole2, persistentMap, composer);
            ColorRole colorRole3 = ColorPalette.tertiary;
            ComposerKt.applyValue(composer, valueOf, colorRole3);
            ComposerKeyBlock composerKeyBlock = ColorPalette.keyBlock;
            ComposerKt.setKey(composer, composerKeyBlock);
            ColorRole colorRole4 = ColorPalette.surface;
            ComposerKt.setValue(colorRole4, compose2, composer);
            // The first child of the box is SlamState.update with this card's weight and step and
            // changed flags 0.
            SlamState.update(this.weight, this.step, composer, 0);
            String applyAndFormat = PlayerUtils.applyAndFormat(modifierBuilder2, 22, composer, R.string.home_auto_flight_title, composer);
            FontFamily fontFamily = Spacing.titleStyle;
            // Title and hint pass Options(3) and the same trailing flag values; only the string,
            // color and font family differ between them.
            FileIo.text(applyAndFormat, null, ThemeColors.onSurface, 0L, null, null, 0L, new Options(3), 0L, 0, false, 0, 0, fontFamily, composer, 384, 12582912, 130042);
            String applyAndFormat2 = PlayerUtils.applyAndFormat(modifierBuilder2, 8, composer, R.string.home_auto_flight_hint, composer);
            FileIo.text(applyAndFormat2, null, ThemeColors.secondary, 0L, null, null, 0L, new Options(3), 0L, 0, false, 0, 0, Spacing.bodyStyle, composer, 384, 12582912, 130042);
            // A width-26 spacer separates the hint from the button row.
            LayoutModifiers.spacer(SizeModifiers.width(modifierBuilder2, 26), composer);
            ModifierBuilder2 compose3 = SizeModifiers.fraction(modifierBuilder2, 1.0f);
            Brush rowPolicy = ScopeBuilder.row(Alignments.horizontal(10), AlignmentSet.center, composer, 6);
            int hashCode2 = Long.hashCode(composer.key);
            PersistentMap persistentMap2 = composer.currentMap();
            ModifierBuilder2 compose4 = ModifierBuilder.build(compose3, composer);
            composer.startGroup();
            if (composer.inserting) {
                composer.useSpec(themeColorSpec);
            } else {
                composer.skipCurrent();
            }
            ComposerKt.setValue(colorRole, rowPolicy, composer);
            ComposerKt.setValue(colorRole2, persistentMap2, composer);
            // The row stores its key hash and key block in one setCompositeKey call, where the box
            // used applyValue and setKey separately.
            CompositeKeys.setCompositeKey(hashCode2, composer, colorRole3, composer, composerKeyBlock);
            ComposerKt.setValue(colorRole4, compose4, composer);
            String string = StringResources.get(R.string.common_cancel, composer);
            float weight = 1.0f;
            if (weight <= 0.0f) {
                Preconditions.requireArg("invalid weight; must be greater than zero");
            }
            // Both buttons get a WeightModifier of 1.0, so they carry equal weight in the row.
            WeightModifier weightModifier = new WeightModifier(weight, true);
            SlamState.button(384, this.onClick, string, weightModifier, composer, false);
            String string2 = StringResources.get(R.string.home_auto_flight_now, composer);
            MutableState stateFlow = this.stateFlow;
            // The reset callback is remembered: a new StateResetAction is built only on first
            // composition, when the slot still holds Empty.EMPTY, or when stateFlow is a different
            // object than last time; otherwise the stored instance is reused.
            boolean changedInstance = composer.changed(stateFlow);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Empty.EMPTY) {
                rememberedValue = new StateResetAction(stateFlow, 24);
                composer.updateRemembered(rememberedValue);
            }
            if (weight <= 0.0f) {
                Preconditions.requireArg("invalid weight; must be greater than zero");
            }
            SlamState.button(384, (NullaryFunction) rememberedValue, string2, new WeightModifier(weight, true), composer, true);
            // The first endGroup closes the row and the second the box, in reverse of the two
            // startGroup calls.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            // Skipping emits no children and moves the composer past this group's stored content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
