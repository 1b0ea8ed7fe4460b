/*
 * Composable body for an item that shows a bold caption, then a clipped, bordered box holding a
 * preview of source, and optionally a check mark inside that box. The file name is resolved from
 * source through a remembered slot, and its suffix selects one of three loaders, each kept in its
 * own replaceable group; every loader's result ends up as a SizedPainter handed to buildCard.
 * Groups nest as row, box, then a name group with one loader group inside; each loader branch
 * closes both inner groups, and the box and row are closed at the very end.
 */
package app.settings2;

import app.compose2.ComposerOps;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.LocalKey;
import app.compose2.UiComposer;
import app.compose2.internal.LocalMap;
import app.draw.VectorImage;
import app.draw.VectorPainters;
import app.graphics.Animations;
import app.graphics.Gesture;
import app.loader.SvgPainterLambda;
import app.paint.PainterWrapper;
import app.draw.SizedPainter;
import app.qualifier.ColorHandler;
import app.qualifier.FileSource;
import app.qualifier.ProviderHolder;
import app.qualifier.ProviderKeys;
import app.qualifier.SourceDefaults;
import app.qualifier.SourceLoader;
import app.qualifier.StateData;
import app.qualifier.StateHolder;
import app.qualifier.StringResolver;
import app.sample.DataSink;
import app.search.StringMatcher;
import app.text.font.FontWeights;
import app.ui.core.AlignmentSet;
import app.ui.core.ColorKey;
import app.ui.core.Modifier2;
import app.ui.core.ModifierBuilder;
import app.ui.core.ModifierFactory;
import app.ui.draw.ClipModifiers;
import app.ui.elements.StateProducers;
import app.ui.foundation.Decorations;
import app.text2.Helpers;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxLayout;
import app.ui.layout.BoxPolicies;
import ui.layout.ComposeScopeCore;
import ui.layout.LayoutModifiers;
import ui.layout.SizeModifiers;
import app.ui.layout.Spacers;
import app.ui.measure.LayoutPolicy;
import app.ui.node.ColorPalette;
import app.ui.node.ColorPalette2;
import app.ui.node.ColorSpec;
import app.ui.platform.ServiceKeys;
import cornersize.CornerSizes;
import cornersize.ShapeKey;
import app.ui.text.FileIo;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.vehicle2.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Row with a file name and a bordered preview chosen by the file's extension
 *  ({@code .xml} vector, {@code .svg}, or bitmap), plus an optional check mark. */
public final class FilePreviewAction implements app.coroutines.flow.TernaryFunction {
    public final String text;
    public final long value;
    public final long offset;
    public final FileSource source;
    public final boolean showCheckmark;

    public FilePreviewAction(String text, long value, long offset, FileSource source, boolean showCheckmark) {
        this.text = text;
        this.value = value;
        this.offset = offset;
        this.source = source;
        this.showCheckmark = showCheckmark;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeScopeCore dropdownParent = (ComposeScopeCore) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = (Integer) obj3;
        // getClass() here only fails fast with a NullPointerException when the scope is null; the
        // scope is not read otherwise.
        dropdownParent.getClass();
        // The block is skipped only when bit 16 of the mask is set and bit 1 is clear: 16 gives
        // (16 & 17) == 16, so false, while 0 or 17 give true; the first argument passes bit 1
        // alone.
        if (composer.shouldRun(intValue & 1, (intValue & 17) != 16)) {
            ModifierFactory fillMax = ModifierFactory.INSTANCE;
            // ModifierFactory.INSTANCE is the starting point of every modifier chain in this
            // method; the row itself gets 10 of padding.
            Modifier2 padding = LayoutModifiers.padding(fillMax, 10);
            BoxLayout measure = BoxFactory.create(Alignments.START, AlignmentSet.CENTER_VERTICAL, composer, 48);
            // Key hash, current locals and the materialized modifier are gathered before the node
            // group opens, then stored on it by the setRole calls below.
            int compositionId = Long.hashCode(composer.compositionKey);
            LocalMap compositionLocalMap = composer.localMap();
            Modifier2 materialize = ModifierBuilder.build(padding, composer);
            ColorPalette2.INSTANCE.getClass();
            ColorSpec colorScheme = ColorPalette.primary;
            // Opens the row's node group; it stays open until the last endGroup(true) of the
            // method.
            composer.startGroup();
            // colorScheme is applied only while the composer is inserting; on other passes the
            // call goes to skipToGroupEnd instead.
            if (composer.inserting) {
                composer.apply(colorScheme);
            } else {
                composer.skipToGroupEnd();
            }
            // These five calls store the layout policy, locals, key hash, key block and modifier
            // under fixed palette roles; the same sequence recurs for the preview box and the
            // check mark.
            ComposerOps.setRole(ColorPalette.secondary, measure, composer);
            ComposerOps.setRole(ColorPalette.surface, compositionLocalMap, composer);
            ComposerOps.setRoleWithHash(composer, compositionId, ColorPalette.background);
            ComposerOps.setKeyBlock(composer, ColorPalette.keyBlock);
            ComposerOps.setRole(ColorPalette.outline, materialize, composer);
            // Draws text in bold with the caption style, passing value in the third position; the
            // trailing integers are passed through as given.
            FileIo.drawText(text, null, value, 0L, FontWeights.BOLD, null, 0L, null,
                    0L, 0, false, 0, 0, TextStyles.captionStyle, composer, 1572864, 12582912, 131002);
            // A 6-wide spacer separates the caption from the preview.
            LayoutModifiers.spacer(SizeModifiers.width(fillMax, 6), composer);
            // The preview takes the remaining row width through full fill plus weight 1.
            Modifier2 fillMax2 = LayoutModifiers.weight(SizeModifiers.fillMax(fillMax, 1.0f), 1.0f);
            float radius = 8;
            // The same radius of 8 is used for the clip and for the border shape, so the border
            // follows the clipped corners.
            Modifier2 clipped = ClipModifiers.clip(fillMax2, CornerSizes.createUniform(radius));
            float borderWidth = 2;
            ShapeKey shape = CornerSizes.createUniform(radius);
            // The border is 2 wide with offset as its long argument; borderWidth is reused later
            // as the check mark's padding.
            Modifier2 bordered = Decorations.withOffset(clipped, borderWidth, offset, shape);
            ColorKey textColor = AlignmentSet.textKey;
            LayoutPolicy measure2 = BoxPolicies.policyFor(textColor, false);
            int compositionId2 = Long.hashCode(composer.compositionKey);
            LocalMap compositionLocalMap2 = composer.localMap();
            Modifier2 materialize2 = ModifierBuilder.build(bordered, composer);
            // Opens the preview box's node group, closed by the second-to-last endGroup(true).
            composer.startGroup();
            if (composer.inserting) {
                composer.apply(colorScheme);
            } else {
                composer.skipToGroupEnd();
            }
            ComposerOps.setRole(ColorPalette.secondary, measure2, composer);
            ComposerOps.setRole(ColorPalette.surface, compositionLocalMap2, composer);
            Helpers.applyValues(compositionId2, composer, ColorPalette.background, composer, ColorPalette.keyBlock);
            ComposerOps.setRole(ColorPalette.outline, materialize2, composer);
            Object defaults = SourceDefaults.HOLDER;
            FileSource source = this.source;
            source.getClass();
            // Replaceable group around name resolution and the chosen loader; it is closed inside
            // whichever branch runs, by the second of that branch's two endGroup(false) calls.
            composer.startReplaceableGroup(-1508925367);
            LocalKey providerKey = ProviderKeys.PROVIDER;
            ((StateHolder) composer.consume(providerKey)).getClass();
            StateData stateData = StateHolder.stateFor(composer);
            // The non-short-circuit | makes both changed checks run on every pass.
            boolean markDirty = composer.changed(source) | composer.changed(stateData);
            Object cached = composer.rememberedValue();
            EmptyMarker empty = Empty.INSTANCE;
            // The name is recomputed on first composition, when the slot still holds the Empty
            // marker, or when source or stateData changed; otherwise the cached string is reused.
            if (markDirty || cached == empty) {
                cached = ProviderKeys.create(source, stateData).value;
                composer.updateRememberedValue(cached);
            }
            String name = (String) cached;
            SizedPainter painter;
            // The suffix picks the loader: a name ending in .xml takes this vector branch, .svg
            // the next, and anything else, such as a .png name, the last one.
            if (StringMatcher.endsWith(name, ".xml", true)) {
                // Each branch uses its own fixed group key, so slots remembered for one kind of
                // file are not read back as another kind after the name changes.
                composer.startReplaceableGroup(-1267601485);
                LocalKey resolverKey = ProviderHolder.RESOLVER;
                resolverKey.getClass();
                ColorHandler.install(0, composer);
                StringResolver resolver2 = (StringResolver) composer.consume(resolverKey);
                DataSink dataSink = (DataSink) composer.consume(ServiceKeys.DATA_SINK);
                // The dispatcher is created once, while the slot is Empty, and is not replaced
                // afterwards; the loader below is rebuilt whenever source, resolver or data sink
                // changes.
                Object cached2 = composer.rememberedValue();
                if (cached2 == empty) {
                    cached2 = new ActionDispatcher(29);
                    composer.updateRememberedValue(cached2);
                }
                Function0 block = (Function0) cached2;
                boolean markDirty2 = composer.changed(source) | composer.changedInstance(resolver2) | composer.changed(dataSink);
                Object cached3 = composer.rememberedValue();
                if (markDirty2 || cached3 == empty) {
                    cached3 = new SourceLoader(source, resolver2, dataSink, null, 1);
                    composer.updateRememberedValue(cached3);
                }
                // rememberState yields a VectorImage here, which rememberVectorPainter turns into
                // the SizedPainter used for the card.
                VectorImage vector = (VectorImage) StateProducers.rememberState(source, resolver2, dataSink, block, (Function2) cached3, composer).getValue();
                painter = VectorPainters.rememberVectorPainter(vector, composer);
                // The first endGroup closes this branch's group, the second closes the name group
                // opened before the branch.
                composer.endGroup(false);
                composer.endGroup(false);
            } else if (StringMatcher.endsWith(name, ".svg", true)) {
                composer.startReplaceableGroup(-1267490226);
                LocalKey resolverKey = ProviderHolder.RESOLVER;
                resolverKey.getClass();
                ColorHandler.install(0, composer);
                StringResolver resolver3 = (StringResolver) composer.consume(resolverKey);
                DataSink dataSink2 = (DataSink) composer.consume(ServiceKeys.DATA_SINK);
                Object cached4 = composer.rememberedValue();
                if (cached4 == empty) {
                    cached4 = new ActionDispatcher(28);
                    composer.updateRememberedValue(cached4);
                }
                Function0 block = (Function0) cached4;
                boolean markDirty3 = composer.changed(source) | composer.changedInstance(resolver3) | composer.changed(dataSink2);
                Object cached5 = composer.rememberedValue();
                if (markDirty3 || cached5 == empty) {
                    cached5 = new SourceLoader(source, resolver3, dataSink2, null, 0);
                    composer.updateRememberedValue(cached5);
                }
                // For .svg the produced state already holds a SizedPainter, so no conversion is
                // needed.
                painter = (SizedPainter) StateProducers.rememberState(source, resolver3, dataSink2, block, (Function2) cached5, composer).getValue();
                composer.endGroup(false);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1267441060);
                LocalKey resolverKey = ProviderHolder.RESOLVER;
                resolverKey.getClass();
                ColorHandler.install(0, composer);
                StringResolver resolver4 = (StringResolver) composer.consume(resolverKey);
                ((StateHolder) composer.consume(providerKey)).getClass();
                // This branch reads the provider state again, so its loader is keyed on source,
                // that state and the resolver instead of a data sink.
                StateData stateData2 = StateHolder.stateFor(composer);
                Object cached6 = composer.rememberedValue();
                if (cached6 == empty) {
                    cached6 = new ActionDispatcher(24);
                    composer.updateRememberedValue(cached6);
                }
                Function0 block = (Function0) cached6;
                boolean markDirty4 = composer.changed(source) | composer.changed(stateData2) | composer.changedInstance(resolver4);
                Object cached7 = composer.rememberedValue();
                if (markDirty4 || cached7 == empty) {
                    cached7 = new SvgPainterLambda(source, stateData2, resolver4, null, 15);
                    composer.updateRememberedValue(cached7);
                }
                // The produced value is a Gesture, wrapped in PainterWrapper so all three branches
                // yield the same painter type.
                Gesture renderingMode = (Gesture) StateProducers.rememberState(source, resolver4, stateData2, block, (Function2) cached7, composer).getValue();
                PainterWrapper wrapped = new PainterWrapper(renderingMode);
                composer.endGroup(false);
                composer.endGroup(false);
                painter = wrapped;
            }
            // The card gets 3 of padding around wrap-content size and receives name as its second
            // argument.
            Modifier2 modifier = LayoutModifiers.padding(SizeModifiers.wrapContent, 3);
            Decorations.buildCard(painter, name, modifier, null, null, 0.0f, null, composer, 392, 120);
            // When showCheckmark is false an empty replaceable group with another key is opened
            // and closed, so both states occupy one group at this position.
            if (showCheckmark) {
                composer.startReplaceableGroup(-1488472898);
                ColorKey checkKey = AlignmentSet.labelKey;
                // The mark is aligned inside the preview box by labelKey, padded by borderWidth,
                // sized 16, clipped to DEFAULT_SHAPE, then passed to withBorder with
                // ThemeColors.surface and Animations.fadeIn.
                Modifier2 checkModifier = Decorations.withBorder(ClipModifiers.clip(SizeModifiers.size(LayoutModifiers.padding(
                        Spacers.INSTANCE.alignTo(fillMax, checkKey), borderWidth), 16), CornerSizes.DEFAULT_SHAPE), ThemeColors.surface,
                        Animations.fadeIn);
                LayoutPolicy checkMeasure = BoxPolicies.policyFor(textColor, false);
                int compositionId3 = Long.hashCode(composer.compositionKey);
                LocalMap compositionLocalMap3 = composer.localMap();
                Modifier2 checkMaterialize = ModifierBuilder.build(checkModifier, composer);
                composer.startGroup();
                if (composer.inserting) {
                    composer.apply(colorScheme);
                } else {
                    composer.skipToGroupEnd();
                }
                ComposerOps.setRole(ColorPalette.secondary, checkMeasure, composer);
                ComposerOps.setRole(ColorPalette.surface, compositionLocalMap3, composer);
                Helpers.applyValues(compositionId3, composer, ColorPalette.background, composer, ColorPalette.keyBlock);
                ComposerOps.setRole(ColorPalette.outline, checkMaterialize, composer);
                // Draws the character U+2713, passing ThemeColors.primary in the same position as
                // value in the caption call.
                FileIo.drawText("\u2713", null, ThemeColors.primary, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, TextStyles.captionStyle, composer, 390, 12582912, 131066);
                // Closes the mark's node group, then its replaceable group.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1487959724);
                composer.endGroup(false);
            }
            // Closes the preview box's node group, then the row's.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            // When the guard declines, the whole group is skipped and nothing in the block above
            // is emitted.
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
