/*
 * Draws a draggable circular dial as a composable: a translucent circular backdrop, an animated
 * ring canvas and a knob that follows the pointer. The pointer handler and drag callbacks built in
 * Dial forward positions to updateAngle. updateAngle clamps the offset, reports a normalized
 * direction to the caller's two-argument callback and writes the knob offset into two float states
 * that the knob's offset lambda captures. DualDial places two Dials in the bottom corners of a
 * filling box. Both composables start a restart group, compute change bits, then either emit nodes
 * or skip, and finally store a restart block.
 */
package app.hud;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.vehicle2.ToolbarActionLambda;
import animation.AnimatedState;
import animation.Animations;
import animation.Easings;
import callbacks.CallbackLambda;
import constants.ConstantLambda;
import app.ui.components.PairAction;
import draw.ClipModifiers;
import foundation.DrawModifiers;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.QuinaryFunction;
import app.coroutines.flow.UnaryFunction;
import graphics.ColorUtils;
import graphics.ShapeDefaults;
import app.input.DispatchingLambda;
import lambdas.DualDialRestartLambda;
import ui.layout.BoxLayout;
import layout.BoxScopeInstance;
import layout.FillElement;
import ui.layout.LayoutModifiers;
import ui.layout.SizeModifiers;
import measure.MeasurePolicy;
import node.ComposeUiNode;
import node.NodeApplier;
import node.NodeFactory;
import node.NodeSetter;
import node.UiNodeSetters;
import platform.Locals;
import pointer.PointerModifier;
import app.compose2.ComposeState;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.FloatState;
import app.compose2.RecomposeScope;
import shape.RoundShapes;
import shape.RoundedShape;
import stdlib.Unit;
import ui.Alignment;
import ui.Alignments;
import ui.EmptyModifier;
import ui.Modifier;
import ui.ModifierBuilder;
import unit.Density;
import updates.NodeUpdates;

public abstract class CpWallCompass
{
    /**
     * Dial diameter used whenever Dial's defaults run; Dial converts it through Density.toPx, so
     * it is in density-independent units (160 at density 2 gives 320 px).
     */
    public static final float dialSize;
    /**
     * Bottom padding applied below the pair of dials in DualDial.
     */
    public static final float gap;
    /**
     * Horizontal inset from the side edge applied to each dial in DualDial.
     */
    public static final float ringRadius;

    static
    {
        dialSize = 160;
        gap = 30;
        ringRadius = 120;
    }

    /**
     * changeFlags holds per-parameter change bits in three-bit slots starting at bits 1, 4, 7, 10
     * and 13 (dialFn, dialModifier, dialSize, visible, dialContent), and bit 0 forces execution;
     * defaultsFlags bit 8 makes visible fall back to false. dialContent receives the drag-start,
     * drag and drag-end callbacks and returns a modifier that is appended to the dial.
     */
    public static final void Dial(BinaryFunction dialFn,
            Modifier dialModifier,
            float dialSize,
            boolean visible,
            QuinaryFunction dialContent,
            Composer composer,
            int changeFlags,
            int defaultsFlags)
    {
        // getClass throws a NullPointerException for a null dialFn before any group is started.
        dialFn.getClass();
        composer.startRestartGroup(-250291254);
        int dialMask;
        // When the caller has not already filled the dialFn slot, the instance is compared: 4
        // marks it changed, 2 unchanged.
        if ((changeFlags & 6) == 0)
        {
            dialMask = (composer.changedInstance(dialFn) ? 4 : 2) | changeFlags;
        } else
        {
            dialMask = changeFlags;
        }
        if ((changeFlags & 0x30) == 0)
        {
            dialMask |= composer.changed(dialModifier) ? 32 : 16;
        }
        // 0x180 marks dialSize as unchanged unconditionally, so the size never triggers execution
        // on its own.
        int flags = dialMask | 0x180;
        int visibleDefault = defaultsFlags & 8;
        if (visibleDefault != 0)
        {
            // With visible defaulted, 0xd80 also fills its slot, so its value is not compared.
            flags = dialMask | 0xd80;
        } else
        if ((changeFlags & 0xc00) == 0)
        {
            flags |= composer.changed(visible) ? 2048 : 1024;
        }
        int dirty = (changeFlags & 0x6000) == 0 ? flags | (composer.changedInstance(dialContent) ? 16384 : 8192) : flags;
        // The body runs unless bit 0 is clear and every slot carries its unchanged bit (0x2492).
        // For example, a changed dialFn puts 4 instead of 2 in its slot, clears bit 1 and forces
        // execution.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362))
        {
            composer.startDefaults();
            // Bit 0 with valid defaults keeps the stored defaults and skips the defaults group.
            if ((changeFlags & 1) != 0 && !composer.getDefaultsInvalid())
            {
                composer.skipToGroupEnd();
            } else
            {
                visible = visibleDefault != 0 ? false : visible;
                // Any passed dialSize is replaced by the class constant here, so the argument only
                // survives on the skip path.
                dialSize = CpWallCompass.dialSize;
            }
            composer.endDefaults();
            // Each rememberedValue call reads the next slot in order, so the sequence of these
            // calls must not vary between compositions; EMPTY marks a slot not yet filled.
            Object offsetXValue = composer.rememberedValue();
            EmptyMarker empty = Empty.EMPTY;
            if (offsetXValue == empty)
            {
                // offsetX and offsetY are created once and shared by the drag callbacks, the
                // pointer handler and the knob offset lambda, which is how a drag moves the knob.
                offsetXValue = new FloatState(0.0F);
                composer.updateRememberedValue(offsetXValue);
            }
            ComposeState offsetX = (ComposeState) offsetXValue;
            Object offsetYValue = composer.rememberedValue();
            if (offsetYValue == empty)
            {
                offsetYValue = new FloatState(0.0F);
                composer.updateRememberedValue(offsetYValue);
            }
            ComposeState offsetY = (ComposeState) offsetYValue;
            Density density = (Density) composer.consume(Locals.LOCAL_DENSITY);
            // At density 2 with dialSize 160: sizePx 320, radius 160, maxDistance 136.
            float sizePx = density.toPx(dialSize);
            float radius = sizePx / 2;
            float knobSize = 56;
            float maxDistance = radius * 0.85F;
            Modifier sized = SizeModifiers.size(dialModifier, dialSize);
            Object dragStartValue = composer.rememberedValue();
            if (dragStartValue == empty)
            {
                // Built once and never rebuilt, since it captures no changing value.
                dragStartValue = new ToolbarActionLambda(14);
                composer.updateRememberedValue(dragStartValue);
            }
            BinaryFunction dragStart = (BinaryFunction) dragStartValue;
            // Bitwise | instead of || makes every changed() call run each time, keeping the number
            // of comparisons fixed.
            boolean dragChanged = composer.changed(radius) | composer.changed(maxDistance);
            // dialFnBits == 4 means dialFn was reported as a changed instance.
            int dialFnBits = dirty & 0xe;
            boolean dragInvalid = dragChanged | dialFnBits == 4 | composer.changed(density);
            Object dragValue = composer.rememberedValue();
            if (dragInvalid || dragValue == empty)
            {
                // Rebuilt when geometry, density or dialFn change, so the drag callback never
                // holds a stale radius or callback.
                dragValue = new PairAction(radius, maxDistance, dialFn, density, offsetX, offsetY);
                composer.updateRememberedValue(dragValue);
            }
            BinaryFunction drag = (BinaryFunction) dragValue;
            Object dragEndValue = composer.rememberedValue();
            // The drag-end callback captures only dialFn and the offsets, so only a new dialFn
            // rebuilds it.
            if (dialFnBits == 4 || dragEndValue == empty)
            {
                dragEndValue = new CallbackLambda(dialFn, offsetX, offsetY, 12);
                composer.updateRememberedValue(dragEndValue);
            }
            // dirty >> 3 & 0x1c00 moves the dialContent slot from bits 13-15 down to 10-12 for
            // this call.
            Modifier withContent = sized.then((Modifier) dialContent.invoke(dragStart, drag, (NullaryFunction) dragEndValue, composer, dirty >> 3 & 0x1c00 | 6));
            // Same invalidation inputs as the drag callback, so the handler and the drag callback
            // stay in step.
            boolean handlerInvalid = composer.changed(radius) | composer.changed(maxDistance) | dialFnBits == 4 | composer.changed(density);
            Object handlerValue = composer.rememberedValue();
            if (handlerInvalid || handlerValue == empty)
            {
                handlerValue = new PointerHandlerLambda(radius, maxDistance, dialFn, density, offsetX, offsetY);
                composer.updateRememberedValue(handlerValue);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) handlerValue;
            // The key is the constant Unit, so only the handler object passed here changes between
            // compositions.
            Modifier pointerModifier = PointerModifier.pointerInput(withContent, Unit.INSTANCE, handler);
            Alignment center = Alignments.CENTER;
            MeasurePolicy measurePolicy = BoxLayout.boxMeasure(center, false);
            // The outer layout node is created or reused, then gets its measure policy,
            // composition locals, key hash and modifier; it stays open until the second end(true).
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            var localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierBuilder.build(pointerModifier, composer);
            ComposeUiNode.Companion.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting)
            {
                composer.createNode(constructor);
            } else
            {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            ComposerKt.set(setMeasurePolicy, measurePolicy, composer);
            NodeSetter setLocalMap = UiNodeSetters.SET_LOCAL_MAP;
            ComposerKt.set(setLocalMap, localMap, composer);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = UiNodeSetters.SET_KEY_HASH;
            ComposerKt.updateInt(composer, keyHashValue, setKeyHash);
            NodeApplier applyBlock = UiNodeSetters.APPLY_BLOCK;
            ComposerKt.setAll(composer, applyBlock);
            NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
            ComposerKt.set(setModifier, materialized, composer);
            // Dial background
            FillElement fill = SizeModifiers.FILL;
            RoundedShape circle = RoundShapes.CIRCLE;
            // Backdrop: fills the dial, is clipped to a circle, has a background at 40% alpha,
            // then a 1-wide border at 10% alpha.
            Modifier backdrop = DrawModifiers.background(ClipModifiers.clip(fill, circle), ColorUtils.withAlpha(0.4F, ColorUtils.BACKDROP_COLOR), ShapeDefaults.DEFAULT);
            float borderWidth = 1;
            long outlineColor = ColorUtils.OUTLINE_COLOR;
            BoxLayout.box(DrawModifiers.border(backdrop, borderWidth, ColorUtils.withAlpha(0.1F, outlineColor), circle), composer, 0);
            // The pulse repeats forever between 0.3 and 0.8 in 1000 ms tweens; its state feeds the
            // ring drawing.
            AnimatedState pulse = Animations.animateFloat(Animations.rememberInfiniteTransition("Pulse", composer, 0), 0.3F, 0.8F,
                    Animations.infiniteRepeatable(Animations.tween(1000, 0, Easings.DEFAULT_EASING, 2), 4), "StickPulse", composer, 29112, 0);
            // (dirty & 0x1c00) == 2048 means visible was reported changed; the ring lambda
            // captures visible, sizePx, radius and pulse, so a change in any of them rebuilds it.
            boolean drawInvalid = composer.changed(sizePx) | composer.changed(radius) | (dirty & 0x1c00) == 2048 | composer.changed(pulse);
            Object drawValue = composer.rememberedValue();
            if (drawInvalid || drawValue == empty)
            {
                drawValue = new RingLambda(sizePx, radius, visible, pulse);
                composer.updateRememberedValue(drawValue);
            }
            DrawModifiers.canvas(fill, (UnaryFunction) drawValue, composer, 6);
            // Knob, moved by the current drag offset
            Object offsetValue = composer.rememberedValue();
            if (offsetValue == empty)
            {
                // Built once; it captures the two shared offset states, so later drags reach the
                // knob through those states rather than through a rebuild.
                offsetValue = new DispatchingLambda(13, offsetX, offsetY);
                composer.updateRememberedValue(offsetValue);
            }
            UnaryFunction knobOffset = (UnaryFunction) offsetValue;
            EmptyModifier modifierCompanion = EmptyModifier.INSTANCE;
            // Offset comes first, so size, background and border all move with the drag;
            // background at 15% alpha, border at 20% alpha.
            Modifier knob = DrawModifiers.border(DrawModifiers.background(SizeModifiers.size(LayoutModifiers.offset(modifierCompanion, knobOffset), knobSize),
                    ColorUtils.withAlpha(0.15F, outlineColor), circle), borderWidth, ColorUtils.withAlpha(0.2F, outlineColor), circle);
            MeasurePolicy knobPolicy = BoxLayout.boxMeasure(center, false);
            int knobKeyHash = Long.hashCode(composer.compositeKeyHash);
            var knobLocalMap = composer.currentCompositionLocalMap();
            Modifier knobMaterialized = ModifierBuilder.build(knob, composer);
            composer.startReusableNode();
            if (composer.inserting)
            {
                composer.createNode(constructor);
            } else
            {
                composer.useNode();
            }
            ComposerKt.set(setMeasurePolicy, knobPolicy, composer);
            ComposerKt.set(setLocalMap, knobLocalMap, composer);
            // Same node setup as the outer box, with key hash and apply block pushed in one helper
            // call.
            NodeUpdates.setKeyHash(knobKeyHash, composer, setKeyHash, composer, applyBlock);
            ComposerKt.set(setModifier, knobMaterialized, composer);
            // Small 4-wide dot centred inside the knob.
            BoxLayout.box(DrawModifiers.background(SizeModifiers.size(modifierCompanion, 4), ColorUtils.withAlpha(0.5F, outlineColor), circle), composer, 0);
            // The first end closes the knob node and the second the outer dial node, pairing with
            // the two startReusableNode calls.
            composer.end(true);
            composer.end(true);
        } else
        {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null)
        {
            // Stores the current arguments, with dialSize and visible as resolved above, in the
            // scope's restart block.
            scope.block = new DialRestartLambda(dialFn, dialModifier, dialSize, visible, dialContent, changeFlags, defaultsFlags);
        }
    }

    /**
     * With center 160 and maxDistance 136, point (300,160) gives dx 140, clamped to 136,
     * normalized (1,0), reported as (1,-0). Point (190,190) has distance about 42.4, under the
     * cap. It normalizes to about (0.22,0.22), boost is about 4.5, and it is reported as (1,-1).
     */
    public static final void updateAngle(float center, float maxDistance, BinaryFunction onMove, Density density, ComposeState offsetX, ComposeState offsetY, float x, float y)
    {
        float dx = x - center;
        float dy = y - center;
        float distance = (float)Math.sqrt(dy * dy + dx * dx);
        // Keep the knob within the dial's reach
        if (distance > maxDistance)
        {
            // Scaling keeps the direction; 140 becomes 136 with a scale of about 0.971 on both
            // axes.
            float scale = maxDistance / distance;
            dx *= scale;
            dy *= scale;
        }
        float normalizedX = dx / maxDistance;
        float normalizedY = dy / maxDistance;
        float absX = Math.abs(normalizedX);
        float boost = 1.0F;
        // Stretch the direction so that its larger axis reaches full deflection
        if (absX > 0.001F || Math.abs(normalizedY) > 0.001F)
        {
            boost = 1.0F / Math.max(Math.abs(normalizedX), Math.abs(normalizedY));
        }
        // Y is negated so a drag toward the top, where screen y is smaller, reports a positive
        // value.
        onMove.invoke(normalizedX * boost, -(normalizedY * boost));
        // The knob offset stores the clamped, unboosted displacement, converted from pixels to
        // density-independent units.
        float offsetXDp = density.toDp(dx);
        ((FloatState)offsetX).setValue(offsetXDp);
        float offsetYDp = density.toDp(dy);
        ((FloatState)offsetY).setValue(offsetYDp);
    }

    /**
     * leftLambda drives the bottom-start dial and rightLambda the bottom-end one; trackLambda is
     * passed to both as their content.
     */
    public static final void DualDial(BinaryFunction leftLambda, BinaryFunction rightLambda, Modifier modifier, boolean hideLeft, QuinaryFunction trackLambda, Composer composer, int changeFlags)
    {
        // Null lambdas throw here, before any group is started.
        leftLambda.getClass();
        rightLambda.getClass();
        composer.startRestartGroup(1227517855);
        // Both lambdas and hideLeft are always compared, while the modifier slot is fixed at 0x180
        // and the trackLambda slot at 0x2000.
        int dirty = changeFlags | (composer.changedInstance(leftLambda) ? 4 : 2) | (composer.changedInstance(rightLambda) ? 32 : 16) | 0x180 | (composer.changed(hideLeft) ? 2048 : 1024)
                | 0x2000;
        Modifier usedModifier;
        QuinaryFunction usedContent;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362))
        {
            composer.startDefaults();
            Modifier companion = EmptyModifier.INSTANCE;
            int flags;
            if ((changeFlags & 1) != 0 && !composer.getDefaultsInvalid())
            {
                composer.skipToGroupEnd();
                usedContent = trackLambda;
                // Clears the trackLambda slot.
                flags = dirty & ~0xe000;
                usedModifier = modifier;
            } else
            {
                // When defaults run, the passed modifier and trackLambda are replaced by the empty
                // modifier and ConstantLambda(3).
                usedContent = new ConstantLambda(3);
                flags = dirty & ~0xe000;
                usedModifier = companion;
            }
            composer.endDefaults();
            // Fill is applied first, then a bottom padding of gap.
            Modifier padded = LayoutModifiers.padding(usedModifier.then(SizeModifiers.FILL), 0.0F, 0.0F, 0.0F, CpWallCompass.gap, 7);
            MeasurePolicy measurePolicy = BoxLayout.boxMeasure(Alignments.TOP_START, false);
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            var localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierBuilder.build(padded, composer);
            ComposeUiNode.Companion.getClass();
            NodeFactory constructor = UiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting)
            {
                composer.createNode(constructor);
            } else
            {
                composer.useNode();
            }
            ComposerKt.set(UiNodeSetters.SET_MEASURE_POLICY, measurePolicy, composer);
            ComposerKt.set(UiNodeSetters.SET_LOCAL_MAP, localMap, composer);
            ComposerKt.updateInt(composer, keyHash, UiNodeSetters.SET_KEY_HASH);
            ComposerKt.setAll(composer, UiNodeSetters.APPLY_BLOCK);
            ComposerKt.set(UiNodeSetters.SET_MODIFIER, materialized, composer);
            Alignment bottomStart = Alignments.BOTTOM_START;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // companion is the empty modifier, so each dial's alignment and padding start from
            // nothing rather than from usedModifier.
            Modifier leftAligned = boxScope.align(companion, bottomStart);
            float inset = CpWallCompass.ringRadius;
            // Start padding of ringRadius, visible when hideLeft is false, and dialSize 0, which
            // Dial replaces with 160 when its defaults run; flags & 0xe00e passes leftLambda's and
            // the content's slots through in place.
            Dial(leftLambda, LayoutModifiers.padding(leftAligned, inset, 0.0F, 0.0F, 0.0F, 14), 0.0F, !hideLeft, usedContent, composer, flags & 0xe00e, 4);
            // End padding of ringRadius; defaultsFlags 12 includes 8, so visible falls back to
            // false. flags >> 3 & 0xe moves rightLambda's slot from bits 4-6 into dialFn's slot.
            Dial(rightLambda, LayoutModifiers.padding(boxScope.align(companion, Alignments.BOTTOM_END), 0.0F, 0.0F, inset, 0.0F, 11), 0.0F, false, usedContent, composer,
                    flags >> 3 & 0xe, 12);
            composer.end(true);
        } else
        {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedContent = trackLambda;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null)
        {
            scope.block = new DualDialRestartLambda(leftLambda, rightLambda, usedModifier, hideLeft, usedContent, changeFlags);
        }
    }
}
