/*
 * Draws an airframe's rotor layout on a canvas. rotorLayout finds a scale radius from the rotor
 * positions. It attaches a pointer handler only when a hit callback is given, and remembers a
 * MotorLayoutRenderer built from config, rotors, both motor-id sets, a text measurer and the
 * output labels. Per-parameter changed bits let the whole body be skipped when nothing changed.
 * The restart scope stores an AirframeAction that reruns the layout through draw. The color
 * constants are theme colors; arms are dimmed to 0.35 alpha and the two spin-direction colors to
 * 0.7.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.seldetec.drtview.data.AirframeConfig;
import com.seldetec.drtview.data.RotorGeometry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collections.EmptySet;
import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.RecomposeScopeImpl;
import app.coroutines.flow.UnaryFunction;
import app.dispatch.PointerHandlers;
import app.errors.Errors;
import app.foundation.ModifierFactory;
import app.store2.AirframeAction;
import app.text.TextMeasurer;
import app.text.TextMeasurerKt;
import ui.layout.SizeModifiers;
import app.ui.modifier.EmptyModifier;
import app.ui.modifier.Modifier2;
import app.ui.theme.ThemeColors;
import app.ui.util.ColorUtils;

public abstract class RotorLayout {
    public static final long motorFillColor = ThemeColors.primary;
    public static final long hubFillColor = ThemeColors.secondary;
    public static final long armColor = ColorUtils.withAlpha(0.35F, ColorUtils.neutral);
    public static final long selectedMotorColor = ThemeColors.success;
    public static final long headingColor = ThemeColors.danger;
    public static final long hubOutlineColor = ThemeColors.warning;
    public static final long motorOutlineColor = ThemeColors.info;
    public static final long clockwiseColor = ColorUtils.withAlpha(0.7F, ThemeColors.accent);
    public static final long counterClockwiseColor = ColorUtils.withAlpha(0.7F, ThemeColors.highlight);
    public static final long outputLabelColor = ThemeColors.tertiary;

    public static final void rotorLayout(AirframeConfig config, Modifier2 modifier,
                                         Set primaryMotorIds, Set secondaryMotorIds,
                                         UnaryFunction onMotorHit,
                                         List rotors, Map outputLabels,
                                         Composer composer, int changed, int defaultMask) {
        // Opens a restartable group, which must be closed by endRestartGroup before return so
        // recomposition can rerun just this function.
        composer.startRestartGroup(-1152763896);
        int dirty = changed | (composer.changed(config) ? 4 : 2);
        // The modifier's three-bit slot is always marked static (0x30), so a new modifier alone
        // never forces the body to run.
        int dirtyWithModifier = dirty | 0x30;
        // Bits of defaultMask mark parameters whose default value applies
        int primaryDefault = defaultMask & 4;
        int dirtyPrimary;
        Set primary;
        // A defaulted parameter is marked static in its slot, so it never forces a rerun. The
        // caller's value is replaced by the default only inside the executing branch.
        if (primaryDefault != 0) {
            dirtyPrimary = dirty | 0x1b0;
            primary = primaryMotorIds;
        } else {
            primary = primaryMotorIds;
            dirtyPrimary = dirtyWithModifier | (composer.changed(primaryMotorIds) ? 256 : 128);
        }
        int secondaryDefault = defaultMask & 8;
        int dirtySecondary;
        Set secondary;
        if (secondaryDefault != 0) {
            dirtySecondary = dirtyPrimary | 0xc00;
            secondary = secondaryMotorIds;
        } else {
            secondary = secondaryMotorIds;
            dirtySecondary = dirtyPrimary | (composer.changed(secondaryMotorIds) ? 2048 : 1024);
        }
        int hitDefault = defaultMask & 0x10;
        int dirtyHit;
        UnaryFunction hitHandler;
        if (hitDefault != 0) {
            dirtyHit = dirtySecondary | 0x6000;
            hitHandler = onMotorHit;
        } else {
            hitHandler = onMotorHit;
            dirtyHit = dirtySecondary | (composer.changed(onMotorHit) ? 16384 : 8192);
        }
        // Rotors and output labels have no defaults. Each sets the high bit of its own slot when
        // changed and the low bit when the composer saw the same value.
        int dirtyAll = dirtyHit | (composer.changed(rotors) ? 131072 : 65536)
                | (composer.changed(outputLabels) ? 1048576 : 524288);
        Set primaryResult;
        Modifier2 modifierResult;
        // Runs unless the force bit is clear and every slot's low bit (same or static) is set.
        // Example: if only rotors changed, bit 65536 is absent, the masked value is not 599186,
        // and the body runs.
        if (composer.shouldExecute(dirtyAll & 1, (0x92493 & dirtyAll) != 599186)) {
            EmptySet emptySet = EmptySet.INSTANCE;
            // Defaults: both motor-id sets become the empty set, and the hit handler becomes null,
            // which turns off pointer input below.
            if (primaryDefault != 0) {
                primary = emptySet;
            }
            if (secondaryDefault != 0) {
                secondary = emptySet;
            }
            if (hitDefault != 0) {
                hitHandler = null;
            }
            TextMeasurer measurer = TextMeasurerKt.rememberTextMeasurer(composer);
            // Largest rotor offset from the center, used to scale the layout
            float radius;
            // Radius is the largest max(|px|, |py|) over all rotors, floored at 0.001 so it is
            // never zero. For example, rotors at (0.2, -0.5) and (0.4, 0.1) give 0.5. An empty
            // list uses 1.
            if (!rotors.isEmpty()) {
                Iterator iterator = rotors.iterator();
                if (!iterator.hasNext()) {
                    Errors.noSuchElement();
                    return;
                }
                RotorGeometry geometry = (RotorGeometry) iterator.next();
                radius = Math.max(Math.abs(geometry.getPx()), Math.abs(geometry.getPy()));
                while (iterator.hasNext()) {
                    RotorGeometry next = (RotorGeometry) iterator.next();
                    radius = Math.max(radius, Math.max(Math.abs(next.getPx()), Math.abs(next.getPy())));
                }
                if (radius < 0.001F) {
                    radius = 0.001F;
                }
            } else {
                radius = 1.0F;
            }
            float scaleFactor;
            // A non-empty label map shrinks the scale factor from 0.35 to 0.32. Both scale factor
            // and radius go to the handler and the renderer, so both count as inputs below.
            if (outputLabels.isEmpty()) {
                scaleFactor = 0.35F;
            } else {
                scaleFactor = 0.32F;
            }

            Modifier2 fillMax = SizeModifiers.fillMax;
            EmptyModifier companion = EmptyModifier.INSTANCE;
            EmptyMarker empty = Empty.INSTANCE;
            Modifier2 pointerModifier;
            // The two branches use different replace-group keys, so adding or removing the hit
            // callback replaces the group instead of reading the other branch's remembered slots.
            if (hitHandler != null) {
                composer.startReplaceGroup(570244560);
                Object[] trackedKeys = {config, rotors, scaleFactor};
                boolean invalid = composer.changedFloat(scaleFactor) | composer.changed(config)
                        | composer.changed(rotors) | composer.changedFloat(radius)
                        | (dirtyAll & 0xe000) == 16384;
                Object pointerEventHandler = composer.rememberedValue();
                // Empty.INSTANCE means the slot was never written, which happens on first
                // composition.
                if (invalid || pointerEventHandler == empty) {
                    pointerEventHandler = new PointerDragHandler(scaleFactor, config, rotors, radius, hitHandler);
                    composer.updateRememberedValue(pointerEventHandler);
                }
                pointerModifier = PointerHandlers.pointerInputModifier(companion, trackedKeys,
                        (PointerInputEventHandler) pointerEventHandler);
                composer.end(false);
            } else {
                composer.startReplaceGroup(295535792);
                composer.end(false);
                pointerModifier = companion;
            }
            Modifier2 labeled = fillMax.then(pointerModifier);
            // Every renderer input is compared. Any change, or a first composition, builds and
            // stores a new MotorLayoutRenderer; otherwise the stored renderer is reused.
            boolean invalid = composer.changedFloat(scaleFactor) | composer.changed(config)
                    | composer.changed(rotors) | composer.changedFloat(radius) | composer.changed(primary)
                    | composer.changed(secondary) | composer.changedInstance(measurer)
                    | composer.changed(outputLabels);
            Object remembered = composer.rememberedValue();
            Object renderer;
            if (!invalid && remembered != empty) {
                renderer = remembered;
                primaryResult = primary;
            } else {
                primaryResult = primary;
                renderer = new MotorLayoutRenderer(scaleFactor, config, rotors, radius,
                        primaryResult, secondary, measurer, outputLabels);
                composer.updateRememberedValue(renderer);
            }
            // The canvas fills the available size, carries the optional pointer modifier, and
            // draws through the renderer.
            ModifierFactory.canvas(labeled, (UnaryFunction) renderer, composer, 0);
            // When the body ran, the restart lambda records EmptyModifier as the modifier; when
            // skipped, it records the caller's modifier.
            modifierResult = companion;
        } else {
            composer.skipToGroupEnd();
            modifierResult = modifier;
            primaryResult = primary;
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        // A non-null scope gets an AirframeAction that reruns the layout with the resolved sets
        // and hit handler and the original changed and default masks.
        if (scope != null) {
            scope.updateScope = new AirframeAction(config, (modifier.Modifier2) modifierResult, primaryResult,
                    secondary, hitHandler, rotors, outputLabels, changed, defaultMask);
        }
    }

    /** The name the restart lambda (AirframeAction kind 1) calls rotorLayout by. */
    public static void draw(AirframeConfig config, modifier.Modifier2 modifier, Set primaryMotorIds,
                            Set secondaryMotorIds, UnaryFunction onMotorHit, List rotors, Map outputLabels,
                            Composer composer, int changed, int defaultMask) {
        rotorLayout(config, (Modifier2) modifier, primaryMotorIds, secondaryMotorIds, onMotorHit, rotors,
                outputLabels, composer, changed, defaultMask);
    }
}
