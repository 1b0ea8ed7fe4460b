/*
 * Composable building blocks for a slider, written against the composer's group and changed-flag
 * protocol. Thumb provides a remembered LocalsProvider, a color and thumbContent under the three
 * static keys, then runs content inside that scope. Slider reads the LocalsProvider back through
 * thumbProvider and launches an effect tied to it and to a remembered StateHolder. Track lays out
 * two nested boxes, the outer one taking pointer input keyed on the track function. Each function
 * ends by storing a restart lambda that carries its own arguments.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.compose.lambdas.ComposeLambdaDispatch;
import app.compose2.ComposeEffects;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.MutableState;
import app.compose2.ProvidedValue;
import app.compose2.ProviderEntry;
import app.compose2.ReadOnlyState;
import app.compose2.RecomposeScope;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.dispatch.PointerInput;
import app.link.ProviderFactory;
import app.store2.ComposableLambdaKt;
import app.store2.OptionalContent;
import app.store2.PersistentMap;
import app.text2.Helpers;
import app.ui.IconLambda;
import app.ui.ScreenContentLambda;
import app.ui.SwitchCallback;
import app.ui.lambdas.TextStyle;
import Kotlin.Unit;
import modifiers.AlignmentSet;
import modifiers.Modifier2;
import modifiers.ModifierBuilder;
import modifiers.ModifierFactory;
import node.ColorPalette;
import node.ColorPaletteCompanion;
import node.ColorRole;
import node.ColorSpec;
import node.ComposerKeyBlock;
import graphics.Animations;
import graphics.ColorUtils;
import ui.layout.BoxLayout;
import ui.layout.SizeModifiers;

public abstract class SliderHelpers {
    /**
     * Composition-local keys. Thumb fills thumbProvider with its LocalsProvider, tickProvider with
     * a ColorUtils color and trackProvider with thumbContent; Slider consumes thumbProvider.
     */
    public static final ProviderEntry thumbProvider;
    public static final ProviderEntry trackProvider;
    public static final ProviderEntry tickProvider;

    static {
        ProviderFactory providerFactory = new ProviderFactory(29);
        thumbProvider = new ProviderEntry(providerFactory);
        SubmitResult submitResult = new SubmitResult(0);
        trackProvider = new ProviderEntry(submitResult);
        tickProvider = new ProviderEntry(AppLogger.instance);
    }

    public static final void Slider(NullaryFunction onChange, boolean enabled, OptionalContent modifier, Composer composer, int changed, int defaults) {
        onChange.getClass();
        composer.startReplaceableGroup(1878803052);
        int dirty;
        // Each parameter has a flag pair: onChange uses bits 0x6 (4 changed, 2 same), enabled uses
        // 0x30 (32/16) and modifier uses 0x180 (256/128). A pair the caller already set is trusted
        // and not rechecked.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onChange) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultsBit = defaults & 2;
        // Bit 2 of defaults means enabled was not supplied, so its pair is marked 0x30 and
        // resolvedEnabled stays false.
        if (defaultsBit != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(modifier) ? 256 : 128;
        }
        boolean resolvedEnabled = false;
        // The body may be skipped only when all three parameters are unchanged and bit 0 is clear.
        // For example, dirty 2|16|128 = 146 masks to 146 and may skip, while a changed onChange
        // gives 4|16|128 = 148, which masks to 144, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            if (defaultsBit == 0) {
                resolvedEnabled = enabled;
            }
            LocalsProvider locals = (LocalsProvider) composer.consume(thumbProvider);
            PersistentMap localMap = composer.currentCompositionLocalScope().getCurrent();
            // The two remember blocks below read rememberedValue without a key, so their slots
            // follow call order and must not be reordered.
            MutableState valueState = ComposerKt.rememberState(new ReadOnlyState(localMap), composer);
            MutableState onChangeState = ComposerKt.rememberState(onChange, composer);
            MutableState enabledState = ComposerKt.rememberState(resolvedEnabled, composer);
            MutableState modifierState = ComposerKt.rememberState(modifier, composer);
            boolean changedLocals = composer.changed(locals);
            Object value = composer.rememberedValue();
            EmptyMarker emptyMarker = Empty.VALUE;
            // The StateHolder is rebuilt only on first composition or when locals changes. It
            // captures the four state objects, not the raw arguments.
            if (changedLocals || value == emptyMarker) {
                ScreenContentLambda contentLambda = new ScreenContentLambda(valueState, onChangeState, enabledState, modifierState, 1);
                OptionalContent composable = new OptionalContent(-1443994501, true, contentLambda);
                value = new StateHolder(composable);
                composer.updateRememberedValue(value);
            }
            StateHolder stateHolder = (StateHolder) value;
            // The callback is recreated when either locals or the holder changes, and
            // launchedEffect is keyed on the same two values.
            boolean changedState = composer.changed(locals) | composer.changed(stateHolder);
            Object callback = composer.rememberedValue();
            if (changedState || callback == emptyMarker) {
                callback = new SwitchCallback(15, locals, stateHolder);
                composer.updateRememberedValue(callback);
            }
            ComposeEffects.launchedEffect(locals, stateHolder, (UnaryFunction) callback, composer);
        } else {
            // When the body is skipped, resolvedEnabled takes the passed value, so the restart
            // lambda keeps the caller's enabled even if defaults bit 2 is set.
            composer.skipToGroupEnd();
            resolvedEnabled = enabled;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new ParameterPanel(onChange, resolvedEnabled, modifier, changed, defaults);
        }
    }

    public static final void Thumb(Modifier2 modifier, long color, OptionalContent thumbContent, OptionalContent content, Composer composer, int changed) {
        composer.startReplaceableGroup(6154351);
        // The modifier pair is always forced to 6 and the color pair is computed here, while
        // content bits come only from the caller. For example, changed 0x480 with an unchanged
        // color gives 0x496, which masks with 0x493 to 1170 and may skip.
        int changedFlags = changed | 6 | (composer.changed(color) ? 32 : 16);
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x493) != 1170)) {
            Object value = composer.rememberedValue();
            // The LocalsProvider is created on first composition and reused afterwards, so Slider
            // sees the same instance across recompositions.
            if (value == Empty.VALUE) {
                value = new LocalsProvider();
                composer.updateRememberedValue(value);
            }
            ProvidedValue[] providers = new ProvidedValue[3];
            LocalsProvider locals = (LocalsProvider) value;
            providers[0] = thumbProvider.provides(locals);
            ColorUtils colorValue = new ColorUtils(color);
            providers[1] = tickProvider.provides(colorValue);
            providers[2] = trackProvider.provides(thumbContent);
            // content is wrapped together with the locals into a composable lambda and run inside
            // the three provided values, with flag 56.
            ComposerKt.CompositionLocalProvider(providers, ComposableLambdaKt.composableLambda(-603423825, new ComposeLambdaDispatch(content, locals), composer), composer, 56);
            // After the body runs, the restart lambda gets defaultModifier; when the body is
            // skipped, it gets the modifier passed in.
            modifier = ModifierFactory.defaultModifier;
        } else {
            composer.skipToGroupEnd();
        }
        Modifier2 resolvedModifier = modifier;
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope = new ScopeDispatchLambda(resolvedModifier, color, thumbContent, content, changed);
        }
    }

    public static final void Track(long color, NullaryFunction track, OptionalContent content, Composer composer, int changed) {
        composer.startReplaceableGroup(-2078886692);
        // The color pair is 0x6 (4/2) and the track pair is 0x30 (32/16), while content bits come
        // from the caller. With both unchanged and changed 0x80, the word is 146 and may skip.
        int changedFlags = changed | (composer.changed(color) ? 4 : 2) | (composer.changedInstance(track) ? 32 : 16);
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x93) != 146)) {
            Modifier2 modifier = app.feed.nav.ModifierFactory.animate(SizeModifiers.fillMaxSize, color, Animations.defaultSpec);
            // A value of 32 in bits 0x70 means track was reported changed, which forces ConfigKind
            // to be rebuilt around the new function.
            int changedTrack = (changedFlags & 0x70) == 32 ? 1 : 0;
            Object value = composer.rememberedValue();
            EmptyMarker emptyMarker = Empty.VALUE;
            if (changedTrack != 0 || value == emptyMarker) {
                value = new ConfigKind(0, track);
                composer.updateRememberedValue(value);
            }
            // The outer pointer input is keyed on track and uses the remembered ConfigKind as its
            // handler.
            Modifier2 pointerModifier = PointerInput.pointerInput(modifier, track, (PointerInputEventHandler) value);
            TextStyle policy = BoxLayout.measurePolicy(AlignmentSet.center, false);
            int compositionId = Long.hashCode(composer.compositionKey);
            PersistentMap locals = composer.currentCompositionLocals();
            Modifier2 built = ModifierBuilder.build(pointerModifier, composer);
            ColorPaletteCompanion.instance.getClass();
            ColorSpec spec = ColorPalette.spec;
            // The outer node is created when inserting and reused otherwise. It then gets its
            // measure policy, locals, composition hash and modifier under the four ColorPalette
            // roles.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ColorRole thumbRole = ColorPalette.thumbRole;
            ComposerKt.setValue(thumbRole, policy, composer);
            ColorRole activeTrackRole = ColorPalette.activeTrackRole;
            ComposerKt.setValue(activeTrackRole, locals, composer);
            Integer boxedId = compositionId;
            ColorRole inactiveTrackRole = ColorPalette.inactiveTrackRole;
            ComposerKt.setHashed(composer, boxedId, inactiveTrackRole);
            ComposerKeyBlock block = ColorPalette.block;
            ComposerKt.updateBlock(composer, block);
            ColorRole tickRole = ColorPalette.tickRole;
            ComposerKt.setValue(tickRole, built, composer);
            Object handlerValue = composer.rememberedValue();
            // The inner handler is remembered once and its pointer input is keyed on Unit, so no
            // argument change restarts it.
            if (handlerValue == emptyMarker) {
                handlerValue = AnimationState.empty;
                composer.updateRememberedValue(handlerValue);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) handlerValue;
            Modifier2 pointerModifier2 = PointerInput.pointerInput(ModifierFactory.defaultModifier, Unit.INSTANCE, handler);
            TextStyle policy2 = BoxLayout.measurePolicy(AlignmentSet.bottomEnd, false);
            int compositionId2 = Long.hashCode(composer.compositionKey);
            PersistentMap locals2 = composer.currentCompositionLocals();
            Modifier2 built2 = ModifierBuilder.build(pointerModifier2, composer);
            // The inner node, aligned bottomEnd, repeats the same four-role setup with a
            // recomputed hash and locals.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(spec);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(thumbRole, policy2, composer);
            ComposerKt.setValue(activeTrackRole, locals2, composer);
            Helpers.applyValues(compositionId2, composer, inactiveTrackRole, composer, block);
            ComposerKt.setValue(tickRole, built2, composer);
            content.invoke(composer, Integer.valueOf(6));
            // The two endGroup calls close the inner node and then the outer one, matching the two
            // startReusableNode calls; dropping one leaves the groups unbalanced.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new IconLambda(color, track, content, changed, 2);
        }
    }
}
