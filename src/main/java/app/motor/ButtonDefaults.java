/*
 * Composable entry points that read per-parameter change bits and skip work when nothing changed.
 * Otherwise they publish button styling as composition locals around a content lambda.
 * drawButtonWithDefaults resolves a shape and an icon style from composition locals, remaps its
 * change bits to drawButton's parameter layout, and then calls it. Both register a restart block
 * that captures their arguments and incoming flags.
 */
package app.motor;

import Kotlin.ResultUtils;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.CompositionLocal;
import app.compose2.Empty;
import app.compose2.ProvidedValue;
import app.compose2.RecomposeScope;
import app.feed.nav.NavDefaults;
import app.feed.state.ColorLocals;
import app.feed.state.HighlightColors;
import app.map.StartupValueProvider;
import app.store2.BoundCall;
import app.store2.ComposableLambdaKt;
import app.store2.DispatchCall;
import app.store2.OptionalContent;
import graphics.ColorUtils;

public abstract class ButtonDefaults {
    public static final CompositionLocal defaultIconStyle;

    static {
        ResultUtils.lazy(new StartupValueProvider(13));
        StartupValueProvider provider = new StartupValueProvider(14);
        defaultIconStyle = new CompositionLocal(provider);
    }

    public static final void drawButton(InFlightFrame element, IconStyle key, Shapes style, ButtonColors drawStyle,
                                        OptionalContent content, Composer composer, int changedFlags) {
        composer.startRestartGroup(904511636);
        int changed;
        // Each parameter owns three bits, starting at bit 1 for element. When the caller left
        // those bits at 0, the composer is asked, and 4, 32, 256, ... is set if changed returns
        // true, or 2, 16, 128, ... otherwise.
        if ((changedFlags & 6) == 0) {
            changed = (composer.changed(element) ? 4 : 2) | changedFlags;
        } else {
            changed = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            changed |= composer.changed(key) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            changed |= composer.changed(style) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            changed |= composer.changed(drawStyle) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            changed |= composer.changedInstance(content) ? 16384 : 8192;
        }

        // 9362 is 2+16+128+1024+8192, the sum of the five "not changed" values. The test is false
        // only when every parameter reported unchanged and bit 0 is clear.
        if (composer.shouldRecompose(changed & 1, (changed & 9363) != 9362)) {
            composer.startDefaults();

            if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();

            FadeSpec specCache = AnimationSpecs.fadeSpec(7, false, 0.0F);
            long currentBackground = element.currentBackground;
            boolean changedColor = composer.changed(currentBackground);

            // The highlight pair is cached in the slot. It is rebuilt only when the background
            // changed or nothing is stored yet (Empty.value), and it pairs the color with a
            // 0.4-alpha copy.
            Object newColor = composer.rememberedValue();
            if (changedColor || newColor == Empty.value) {
                newColor = new HighlightColors(currentBackground, ColorUtils.withAlpha(0.4F, currentBackground));
                composer.updateValue(newColor);
            }

            ProvidedValue[] providedValues = new ProvidedValue[]{FrameKey.local.provides(element),defaultIconStyle.provides(key),
                    NavDefaults.local.provides(specCache),ShapeLocals.local.provides(style),ColorLocals.local.provides((HighlightColors)newColor),
                            KeywordStyles.styleKey.provides(drawStyle)};

            ComposerKt.provideLocals(providedValues, ComposableLambdaKt.composableLambda(-1750539308, new ContentLambda(5,drawStyle, content), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope recomposeScopeProvideCompositionLocal = composer.endRestartGroup();
        if (recomposeScopeProvideCompositionLocal != null) {
            recomposeScopeProvideCompositionLocal.block = new BoundCall(element, key, style, drawStyle, content, changedFlags, 3);
        }

    }

    public static final void drawButtonWithDefaults(InFlightFrame element, Shapes style, ButtonColors key,
                                                    OptionalContent drawStyle, Composer content, int changedFlags) {
        content.startRestartGroup(-449719819);
        int changed;
        if ((changedFlags & 6) == 0) {
            changed = (content.changed(element) ? 4 : 2) | changedFlags;
        } else {
            changed = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            changed |= 16;
        }
        if ((changedFlags & 384) == 0) {
            changed |= content.changed(key) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            changed |= content.changedInstance(drawStyle) ? 2048 : 1024;
        }

        Shapes shapes;
        // 1170 is 2+16+128+1024, the "not changed" values of the four slots. Bit 0, or any other
        // setting in those slots, leads to recomposition.
        if (content.shouldRecompose(changed & 1, (changed & 1171) != 1170)) {
            content.startDefaults();

            int dirty;
            // When bit 0 is set and the defaults are still valid, the passed style is kept.
            // Otherwise the shape comes from ShapeLocals.local instead of the style argument.
            if ((changedFlags & 1) != 0 && !content.getDefaultsInvalid()) {
                content.skipToGroupEnd();
                // -113 clears bits 4 to 6 (16+32+64), the style slot, so no style flags are
                // forwarded.
                dirty = changed & -113;
                shapes = style;
            } else {
                shapes = (Shapes) content.consume(ShapeLocals.local);
                dirty = changed & -113;
            }

            content.endDefaults();

            final IconStyle iconStyle = (IconStyle) content.consume(defaultIconStyle);

            // Shifting by 3 makes room for the iconStyle argument. key's bits 7-9 land in 10-12
            // (mask 7168), drawStyle's bits 10-12 land in 13-15 (mask 57344), and element keeps
            // bits 1-3 (mask 14). The iconStyle and style slots stay 0, so drawButton compares
            // those itself. Example: dirty 4|256|2048 = 2308 becomes 4|2048|16384 = 18436.
            int shifted = dirty << 3;
            drawButton(element, iconStyle, shapes, key, drawStyle, content, shifted & 57344 | (dirty & 14 | shifted & 7168));
        } else {
            content.skipToGroupEnd();
            shapes = style;
        }

        RecomposeScope recomposeScopeProvideCompositionLocal = content.endRestartGroup();
        if (recomposeScopeProvideCompositionLocal != null) {
            // The restart block captures the resolved shapes rather than the style argument.
            recomposeScopeProvideCompositionLocal.block = new DispatchCall(element, shapes, key, drawStyle, changedFlags, 4);
        }

    }
}
