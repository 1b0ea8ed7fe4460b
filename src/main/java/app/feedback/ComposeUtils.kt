/*
 * Utility functions for Bundle reads, integer arithmetic, string formatting, reflective
 * construction, typeface synthesis, IME text extraction, HDR display checks and byte encodings,
 * plus two composable-style entry points that build a lazy list and a lazy grid. Each function
 * stands alone and none shares mutable state with another. The two layout functions follow one
 * shared sequence: open a restart group, fold per-parameter change flags into dirty bit masks, run
 * the body or skip it, then attach a restart block. That block holds the resolved arguments.
 */
package app.feedback

import android.content.Context
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Display
import android.view.inputmethod.ExtractedText
import androidx.lifecycle.ViewModel
import animation.DecayDefaults
import bundlecompat.BundleReader
import app.compat2.CompatUtils
import app.coroutines.flow.UnaryFunction
import pool.ErrorReporter
import font.FontWeight
import font.UpdateCancelCommand
import functions.ProviderFunction
import gestures.DecayFlingBehavior
import gestures.ScrollAxis
import gestures.SessionState
import graphics.RebootCommand
import kotlinx.coroutines.CoroutineScope
import lambdas.ItemProviderLambda
import lambdas.SlotsLambda
import ui.layout.Holder
import layout.HorizontalArrangement
import layout.VerticalArrangement
import lazygrid.CellSpec
import lazygrid.GridRestart
import lazygrid.GridState
import lazygrid.GridStates
import lazygrid.SlotCache
import lazylayout.LayoutMeasurePolicy
import lazylayout.LayoutSemanticState
import lazylayout.LazyLayouts
import lazylayout.StickyPlacement
import lazylayout.StickyPlacements
import lazylist.IntervalHolder
import app.layout2.LazyListState
import lazylist.ListBeyondBoundsState
import lazylist.ListMeasurePolicy
import lazylist.ListSemanticState
import locals.CompositionLocals
import modifiers.Alignment
import modifiers.InFlightFrame
import modifiers.LayoutModifier
import modifiers.ModifierFactory
import parcels.SavedParcel
import app.home.StateSetterLambda
import references.PropertyRef
import reflect.ReflectErrors
import restart.LazyListRestart
import runtime.Effects
import runtime.GroupComposer
import runtime.IntState
import runtime.Markers
import runtime.RuntimeMarker
import runtime.StateFactory
import runtime.ValueState
import scroll.Overscroll
import scroll.OverscrollDefaults
import scroll.ScrollableModifiers
import textinput.TextValue
import textrange.LongConverted
import textutil.TextChecks
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.math.RoundingMode
import java.util.ArrayList
import java.util.logging.Level
import java.util.logging.Logger

object ComposeUtils {
    /**
     * On API 34 and above the lookup goes to BundleReader. Below that, the plain Bundle read is
     * kept only when the result is a SavedParcel, so any other Parcelable stored under the key
     * yields null.
     */
    @JvmStatic
    fun getParcelable(
        key: String,
        bundle: Bundle
    ): Any? {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleReader.getParcelable(key, bundle)
        } else {
            val cl: Class<SavedParcel> = SavedParcel::class.java
            val p: Parcelable? = bundle.getParcelable<Parcelable>(key)
            return if (cl.isInstance(p)) p else null
        }
    }

    /**
     * Adds in 64-bit arithmetic so an overflow can be detected. For example, Int.MAX_VALUE + 1
     * becomes 2147483648 as a Long, which narrows to -2147483648; the two differ, so it throws
     * instead of wrapping.
     */
    @JvmStatic
    fun checkedAdd3(
        a: Int,
        b: Int
    ): Int {
        val result: Long = a.toLong() + b.toLong()
        val casted: Int = result.toInt()
        if (result != casted.toLong()) {
            throw ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")")
        }
        return casted
    }

    /**
     * Replaces each %s in the template with the next argument, in order. Arguments left over are
     * appended as a bracketed, comma-separated list; placeholders left over stay as a literal %s.
     * Example: template "a %s b %s" with args 1, 2, 3 gives "a 1 b 2 [3]". A null template is
     * rendered as the text "null".
     */
    @JvmStatic
    fun lenientFormat(template: String?, vararg args: Any?): String {
        val templateText: String = template.toString()
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        var index = 0
        val builder: StringBuilder
        var i2: Int
        var placeholderStart: Int
        i2 = 0
        while (i2 < values.size) {
            val arg = values[i2]
            // Each argument is turned into its string form before formatting begins, so a throwing
            // toString is caught once here and not during the build. A null argument becomes
            // "null". A throwing argument becomes "<Class@hash threw ExceptionClass>" and the
            // failure is logged at WARNING.
            values[i2] =
                if (arg == null) "null"
                else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            i2++
        }

        // Replace %s in the template with the corresponding element in args.
        builder = StringBuilder(templateText.length + 16 * values.size)
        // placeholderStart marks where the next literal segment of the template begins; after each
        // match it moves past the two-character %s.
        placeholderStart = 0
        while (index < values.size) {
            val placeholderIndex = templateText.indexOf("%s", placeholderStart)
            if (placeholderIndex == -1) {
                break
            }
            builder.append(templateText, placeholderStart, placeholderIndex)
            builder.append(values[index])
            placeholderStart = placeholderIndex + 2
            index++
        }
        // The tail of the template after the last consumed placeholder is always appended, even
        // when no placeholder was found.
        builder.append(templateText, placeholderStart, templateText.length)
        if (index < values.size) {
            builder.append(" [")
            builder.append(values[index++])
            while (index < values.size) {
                builder.append(", ")
                builder.append(values[index++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * The mode is fixed to UNNECESSARY, so the result comes from that branch. x must be a positive
     * power of two, and the answer is 31 minus the leading-zero count. For example, x = 8 has 28
     * leading zeros, so the result is 3. For x = 12, requireExactRounding receives false.
     */
    @JvmStatic
    fun log2(x: Int): Int {
        val mode: RoundingMode = RoundingMode.UNNECESSARY
        if ((x > 0)) {
            when (mode) {
                RoundingMode.DOWN, RoundingMode.FLOOR -> return (Int.SIZE_BITS - 1) - Integer.numberOfLeadingZeros(
                    x
                )

                RoundingMode.UP, RoundingMode.CEILING -> return Int.SIZE_BITS - Integer.numberOfLeadingZeros(
                    x - 1
                )

                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val leadingZeros: Int = Integer.numberOfLeadingZeros(x)
                    val cmp: Int = (-0x4afb0ccd ushr leadingZeros) - x

                    return ((Int.SIZE_BITS - 1) - leadingZeros) + (cmp ushr (Int.SIZE_BITS - 1))
                }

                RoundingMode.UNNECESSARY -> {
                    CompatUtils.requireExactRounding(
                        ((x > 0) && ((x and (x - 1)) == 0))
                    )
                    // For a power of two, the index of its single set bit is the exact base-2
                    // logarithm.
                    return (Int.SIZE_BITS - 1) - Integer.numberOfLeadingZeros(
                        x
                    )
                }

                else -> throw AssertionError()
            }
        } else {
            // Non-positive input is passed to ErrorReporter.fail. The 0 is returned only if that
            // call itself returns.
            ErrorReporter.fail("x (" + x + ") must be > 0")
            return 0
        }
    }

    /**
     * Maps any Int onto 0..65535, the value of its low 16 bits. Kotlin's % keeps the sign of the
     * dividend, so a negative remainder is shifted up by 65536. For example, -1 gives 65535 and
     * 70000 gives 4464.
     */
    @JvmStatic
    fun toUnsignedShort(value: Int): Int {
        val remainder = value % 65536
        if (remainder >= 0) {
            return remainder
        }
        return remainder + 65536
    }

    /**
     * Builds an instance through the class's declared no-argument constructor. When the
     * constructor is missing, or instantiation raises InstantiationException or
     * IllegalAccessException, the failure goes to ReflectErrors.cannotCreate and null is returned.
     * A non-public constructor throws RuntimeException at once. The final cast throws
     * ClassCastException if the instance is not a ViewModel.
     */
    @JvmStatic
    fun createInstance(aClass: Class<*>): ViewModel? {
        val emptyConstructor: Constructor<*>
        try {
            emptyConstructor = aClass.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            ReflectErrors.cannotCreate("Cannot create an instance of ", aClass, e)
            return null
        }
        if (!Modifier.isPublic(emptyConstructor.modifiers)) {
            throw RuntimeException("Cannot create an instance of $aClass")
        }
        val instance: Any?
        try {
            instance = emptyConstructor.newInstance()
        } catch (e: InstantiationException) {
            ReflectErrors.cannotCreate("Cannot create an instance of ", aClass, e)
            return null
        } catch (e: IllegalAccessException) {
            ReflectErrors.cannotCreate("Cannot create an instance of ", aClass, e)
            return null
        }
        return instance as ViewModel
    }

    /**
     * Returns the input unchanged unless it is a Typeface that needs synthetic bold or italic.
     * Fake bold applies only when all of these hold: the style flags ask for bold; the requested
     * weight differs from the font's weight; the requested weight is at or above
     * SYNTHESIS_THRESHOLD; and the font's own weight is below it. Fake italic needs the italic
     * flag and a non-zero fontStyle, but only a fontStyle of 1 actually produces italic.
     */
    @JvmStatic
    fun resolveTypeface(styleFlags: Int, original: Any?, font: UpdateCancelCommand, fontWeight: FontWeight, fontStyle: Int): Any? {
        if (original !is Typeface) {
            return original
        }
        val threshold = FontWeight.SYNTHESIS_THRESHOLD
        val needFakeBold = (styleFlags and Typeface.BOLD) != 0 && font.weight != fontWeight &&
            fontWeight.compareTo(threshold) >= 0 && font.weight.weight < threshold.weight
        val needFakeItalic =
            (styleFlags and Typeface.ITALIC) != 0 && fontStyle != 0
        if (!needFakeBold && !needFakeItalic) {
            // No transformation needed.
            return original
        }
        val resolvedStyle: Int
        val resolvedWeight: Int
        val resolvedItalic: Boolean

        // From API 28 (P) the weight-and-italic overload of Typeface.create is available, so a
        // numeric weight is passed through. Without fake bold, the font's own weight is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            resolvedStyle = 0
            resolvedWeight = if (needFakeBold) fontWeight.weight else font.weight.weight
            resolvedItalic = needFakeItalic && fontStyle == 1
        } else {
            // Before P, only the four style constants exist, so the bold and italic decisions are
            // folded into one of NORMAL, BOLD, ITALIC or BOLD_ITALIC.
            val italic = needFakeItalic && fontStyle == 1
            resolvedWeight = 0
            resolvedStyle =
                if (needFakeBold && italic) Typeface.BOLD_ITALIC else if (needFakeBold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
            resolvedItalic = false
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(original, resolvedWeight, resolvedItalic)
        } else {
            Typeface.create(original, resolvedStyle)
        }
    }

    /**
     * Builds a lazy list. changed and changed1 carry per-parameter state in three-bit slots: slot
     * k sits at bits 3k+1 to 3k+3, and bit 0 is a separate flag. defaults holds one bit per
     * parameter whose default value should be used. The body resolves defaults, then remembers
     * four things: an item provider, a semantic state, a coroutine scope and a measure policy.
     * Each is rebuilt only when its key parameters changed. Finally, LazyLayouts.layout receives
     * the modifier chain built from the state.
     */
    @JvmStatic
    fun lazyList(
        modifier: InFlightFrame,
        state: LazyListState,
        contentPadding: Holder,
        isVertical: Boolean,
        flingBehavior: SessionState,
        userScrollEnabled: Boolean,
        overscroll: Overscroll,
        horizontalAlignment: LayoutModifier?,
        verticalArrangement: VerticalArrangement?,
        verticalAlignment: Alignment?,
        horizontalArrangement: HorizontalArrangement?,
        content: UnaryFunction,
        composer: GroupComposer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(924924659)
        // Bit flags recording which parameters changed since the last composition.
        var dirty: Int
        // A slot is queried only when the caller left it at 0. The composer's answer then stores 4
        // for changed or 2 for same, shifted into that parameter's slot. For example, state uses
        // slot 1 and stores 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedBoolean(false)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedBoolean(isVertical)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(flingBehavior)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changedBoolean(userScrollEnabled)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(overscroll)) 8388608 else 4194304)
        }
        // This slot is never queried; it is always marked as same (2 << 24).
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or 0x2000000
        }
        val defaultHorizontalAlignment = defaults and 0x200
        var horizontalAlignmentValue = horizontalAlignment
        // A parameter taking its default marks its slot with all bits set, for example 0x30000000.
        // The supplied argument is then not compared.
        if (defaultHorizontalAlignment != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changed(horizontalAlignment)) 536870912 else 268435456)
        }
        val defaultVerticalArrangement = defaults and 0x400
        var verticalArrangementValue = verticalArrangement
        var dirty1: Int
        if (defaultVerticalArrangement != 0) {
            dirty1 = changed1 or 6
        } else if ((changed1 and 6) == 0) {
            dirty1 = changed1 or (if (composer.changed(verticalArrangement)) 4 else 2)
        } else {
            dirty1 = changed1
        }
        val defaultVerticalAlignment = defaults and 0x800
        if (defaultVerticalAlignment != 0) {
            dirty1 = dirty1 or 0x30
        } else if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composer.changed(verticalAlignment)) 32 else 16)
        }
        val defaultHorizontalArrangement = defaults and 0x1000
        if (defaultHorizontalArrangement != 0) {
            dirty1 = dirty1 or 0x180
        } else if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (composer.changed(horizontalArrangement)) 256 else 128)
        }
        if ((changed1 and 0xc00) == 0) {
            dirty1 = dirty1 or (if (composer.changedInstance(content)) 2048 else 1024)
        }
        val horizontalArrangementValue: HorizontalArrangement?
        val verticalAlignmentValue: Alignment?
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
            composer.startDefaults()
            val dirtyMasked: Int
            // When bit 0 of changed is set and the defaults are still valid, the previous default
            // values stand and the passed arguments are reused. Otherwise, each parameter flagged
            // in defaults is replaced by null.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                // The mask clears bits 25 to 27, the slot that was forced to same above.
                dirtyMasked = dirty and 0xf1ffffff.toInt()
                verticalAlignmentValue = verticalAlignment
                horizontalArrangementValue = horizontalArrangement
            } else {
                dirtyMasked = dirty and 0xf1ffffff.toInt()
                if (defaultHorizontalAlignment != 0) {
                    horizontalAlignmentValue = null
                }
                if (defaultVerticalArrangement != 0) {
                    verticalArrangementValue = null
                }
                verticalAlignmentValue = if (defaultVerticalAlignment != 0) null else verticalAlignment
                horizontalArrangementValue = if (defaultHorizontalArrangement != 0) null else horizontalArrangement
            }
            composer.endDefaults()
            val dirtyShifted = dirtyMasked shr 3
            val stateBits = dirtyShifted and 0xe
            // providerBits places state's slot in bits 1 to 3 and the content flag slot in bits 4
            // to 6, matching the slot layout used by the key checks below.
            val providerBits = ((dirty1 shr 6) and 0x70) or stateBits
            val contentState = StateFactory.rememberUpdated(content, composer)
            // Key check pattern: a slot equal to 4 counts as changed without asking the composer.
            // A slot equal to 2 or 6 counts as unchanged. Any other value, for example 0
            // (unknown), asks composer.changed. Worked through: 0 xor 6 = 6 > 4 asks the composer,
            // 2 xor 6 = 4 does not, and 4 xor 6 = 2 does not.
            val providerKeysChanged =
                (((providerBits and 0xe) xor 6) > 4 && composer.changed(state)) || (providerBits and 6) == 4
            var providerValue = composer.rememberedValue()
            val empty = Markers.EMPTY
            // The item provider is rebuilt when its keys changed or nothing is stored yet
            // (Markers.EMPTY). Both interval bounds start at Int.MAX_VALUE. Two derived states
            // compare results with structural equality, so a recomputation that gives an equal
            // value does not count as a change. The stored value is a PropertyRef that reads the
            // derived item provider's value.
            if (providerKeysChanged || providerValue === empty) {
                val intervals = IntervalHolder()
                intervals.start = IntState(Int.MAX_VALUE)
                intervals.end = IntState(Int.MAX_VALUE)
                val stateClass = ValueState::class.java
                val policy = RuntimeMarker.STRUCTURAL_EQUALITY
                val intervalContentState = StateFactory.derived(StateSetterLambda(contentState, 16), policy)
                val itemProviderState = StateFactory.derived(ItemProviderLambda(intervalContentState, state, intervals, 6), policy)
                providerValue = PropertyRef(0, 2, stateClass, itemProviderState, "value", "getValue()Ljava/lang/Object;")
                composer.updateRememberedValue(providerValue)
            }
            val itemProvider = providerValue as ProviderFunction
            val dirtyShifted9 = dirtyMasked shr 9
            val semanticBits = stateBits or (dirtyShifted9 and 0x70)
            // The semantic state depends on state and isVertical, and is rebuilt if either key
            // reports a change.
            val semanticStateChanged =
                (((semanticBits and 0xe) xor 6) > 4 && composer.changed(state)) || (semanticBits and 6) == 4
            val semanticKeysChanged =
                ((((semanticBits and 0x70) xor 0x30) > 32 && composer.changedBoolean(isVertical)) || (semanticBits and 0x30) == 32) or semanticStateChanged
            var semanticValue = composer.rememberedValue()
            if (semanticKeysChanged || semanticValue === empty) {
                semanticValue = ListSemanticState(state, isVertical)
                composer.updateRememberedValue(semanticValue)
            }
            val semanticState = semanticValue as LayoutSemanticState
            var scopeValue = composer.rememberedValue()
            // The coroutine scope has no keys; it is created once and then reused on every later
            // pass.
            if (scopeValue === empty) {
                scopeValue = Effects.createCoroutineScope(composer)
                composer.updateRememberedValue(scopeValue)
            }
            val scope = scopeValue as CoroutineScope
            val graphicsContext = composer.consume(CompositionLocals.GRAPHICS_CONTEXT) as RebootCommand
            // Sticky headers get STICK_TO_TOP placement, except while SCROLL_CAPTURE_IN_PROGRESS
            // is true; then stickyPlacement is null, and that null is also a measure-policy key.
            val stickyPlacement: StickyPlacement? =
                if (!(composer.consume(CompositionLocals.SCROLL_CAPTURE_IN_PROGRESS) as Boolean)) StickyPlacements.STICK_TO_TOP else null
            val dirty1Shifted = dirty1 shl 18
            // policyBits moves each measure-policy parameter's slot from dirty and dirty1 into a
            // single layout, so the same slot test can be applied per key. The graphics context
            // and sticky placement are always compared directly.
            val policyBits = (dirtyMasked and 0xfff0) or (dirtyShifted9 and 0x380000) or (dirty1Shifted and 0x1c00000) or
                (dirty1Shifted and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
            val policyKeysChanged =
                ((((policyBits and 0x70) xor 0x30) > 32 && composer.changed(state)) || (policyBits and 0x30) == 32) or
                    ((((policyBits and 0x380) xor 0x180) > 256 && composer.changed(contentPadding)) || (policyBits and 0x180) == 256) or
                    ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.changedBoolean(false)) || (policyBits and 0xc00) == 2048) or
                    ((((0xe000 and policyBits) xor 0x6000) > 16384 && composer.changedBoolean(isVertical)) || (policyBits and 0x6000) == 16384) or
                    composer.changedInt(0) or
                    ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.changed(horizontalAlignmentValue)) || (policyBits and 0x180000) == 1048576) or
                    ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(verticalAlignmentValue)) || (policyBits and 0xc00000) == 8388608) or
                    ((((policyBits and 0xe000000) xor 0x6000000) > 67108864 && composer.changed(horizontalArrangementValue)) || (policyBits and 0x6000000) == 67108864) or
                    ((((policyBits and 0x70000000) xor 0x30000000) > 536870912 && composer.changed(verticalArrangementValue)) || (policyBits and 0x30000000) == 536870912) or
                    composer.changed(graphicsContext) or composer.changed(stickyPlacement)
            var policyValue = composer.rememberedValue()
            if (policyKeysChanged || policyValue === empty) {
                val measurePolicy = ListMeasurePolicy(
                    state, isVertical, contentPadding, itemProvider, verticalArrangementValue,
                    horizontalArrangementValue, scope, graphicsContext, stickyPlacement,
                    horizontalAlignmentValue, verticalAlignmentValue
                )
                composer.updateRememberedValue(measurePolicy)
                policyValue = measurePolicy
            }
            val measurePolicy = policyValue as LayoutMeasurePolicy
            val orientation = if (isVertical) ScrollAxis.Vertical else ScrollAxis.Horizontal
            val beyondBoundsModifier: InFlightFrame
            // With user scrolling enabled, a ListBeyondBoundsState is remembered per state and
            // turned into a modifier. With it disabled, an empty replace group is opened and
            // ModifierFactory.EMPTY is used instead.
            if (userScrollEnabled) {
                composer.startReplaceGroup(-2077147368)
                val stateChanged =
                    (((dirtyShifted and 0xe) xor 6) > 4 && composer.changed(state)) || (dirtyShifted and 6) == 4
                val boundsKeysChanged = composer.changedInt(0) or stateChanged
                var boundsValue = composer.rememberedValue()
                if (boundsKeysChanged || boundsValue === empty) {
                    boundsValue = ListBeyondBoundsState(state)
                    composer.updateRememberedValue(boundsValue)
                }
                beyondBoundsModifier = LazyLayouts.beyondBoundsModifier(
                    boundsValue as ListBeyondBoundsState, state.beyondBoundsInfo, orientation
                )
                composer.endReplaceGroup(false)
            } else {
                composer.startReplaceGroup(-2076718545)
                composer.endReplaceGroup(false)
                beyondBoundsModifier = ModifierFactory.EMPTY
            }
            // The modifier chain is applied in this order: the caller's modifier, remeasurement,
            // awaiting layout, semantics, beyond-bounds, item animation, and finally scrollable.
            LazyLayouts.layout(
                itemProvider,
                ScrollableModifiers.scrollable(
                    LazyLayouts.semanticsModifier(
                        modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                        itemProvider, semanticState, orientation, userScrollEnabled
                    ).then(beyondBoundsModifier).then(state.itemAnimator.modifier),
                    state, orientation, overscroll, userScrollEnabled, flingBehavior, state.interactionSource, null
                ),
                state.prefetchState, measurePolicy, composer, 0
            )
        } else {
            // When the body is skipped, the passed alignment and arrangement values are kept so
            // the restart block below can be built.
            composer.skipToGroupEnd()
            verticalAlignmentValue = verticalAlignment
            horizontalArrangementValue = horizontalArrangement
        }
        // A non-null scope receives a LazyListRestart. It holds the resolved arguments together
        // with the original changed, changed1 and defaults values.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = LazyListRestart(
                modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled, overscroll,
                horizontalAlignmentValue, verticalArrangementValue, verticalAlignmentValue, horizontalArrangementValue,
                content, changed, changed1, defaults
            )
        }
    }

    /**
     * The mode is fixed to CEILING, so this is ceiling division. Java truncates toward zero, and
     * the quotient is then moved up by one only when there is a remainder and p and q have the
     * same sign. A zero divisor throws before any division.
     */
    @JvmStatic
    fun divide(p: Int, q: Int): Int {
        val mode: RoundingMode = RoundingMode.CEILING
        if (q == 0) {
            throw ArithmeticException("/ by zero")
        }
        var div = p / q
        val rem = p - q * div
        if (rem != 0) {
            // +1 when p and q have the same sign, -1 otherwise
            val signum = ((p xor q) shr 31) or 1
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    CompatUtils.requireExactRounding(rem == 0)
                    return div
                }

                RoundingMode.DOWN -> return div

                RoundingMode.FLOOR -> if (signum >= 0) {
                    return div
                }

                RoundingMode.UP -> {}

                // When the signs differ, the truncated quotient is already the ceiling: -7 / 2
                // gives -3, which equals ceil(-3.5), so it is returned as is. When they match, it
                // falls through: 7 / 2 gives 3, then signum makes it 4.
                RoundingMode.CEILING -> if (signum <= 0) {
                    return div
                }

                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = Math.abs(rem)
                    val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
                    if (cmpRemToHalfDivisor == 0) {
                        return div
                    }
                    if (cmpRemToHalfDivisor <= 0) {
                        return div
                    }
                }

                else -> throw AssertionError()
            }
            div += signum
        }
        return div
    }

    /**
     * Builds a lazy grid using the same dirty-slot scheme as lazyList. It fills defaults for state
     * (defaults bit 4), padding (bit 8), fling, overscroll and scroll enabling, and remembers a
     * SlotCache keyed on cells. It then passes everything to LazyGrids.layout with recomputed
     * change masks.
     */
    @JvmStatic
    fun lazyGrid(
        cells: CellSpec,
        modifier: InFlightFrame,
        state: GridState?,
        contentPadding: Holder?,
        verticalArrangement: VerticalArrangement?,
        horizontalArrangement: HorizontalArrangement?,
        flingBehavior: SessionState?,
        userScrollEnabled: Boolean,
        overscroll: Overscroll?,
        content: UnaryFunction,
        composer: GroupComposer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(-2072102870)
        var dirty = (if (composer.changed(cells)) 4 else 2) or changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        var stateValue = state
        val stateDirty: Int
        if ((defaults and 4) == 0) {
            stateDirty = if (composer.changed(state)) 256 else 128
        } else {
            stateDirty = 128
        }
        var dirtyWithState = dirty or stateDirty
        val defaultPadding = defaults and 8
        var paddingValue = contentPadding
        if (defaultPadding != 0) {
            dirtyWithState = dirtyWithState or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirtyWithState = dirtyWithState or (if (composer.changed(contentPadding)) 2048 else 1024)
        }
        // 0x16406000 forces the arrangement, fling, enabled and overscroll slots to same without
        // asking the composer.
        var dirtyAll = dirtyWithState or 0x16406000
        val contentDirty = if (composer.changedInstance(content)) 4 else 2
        var enabled = userScrollEnabled
        val flingValue: SessionState?
        val overscrollValue: Overscroll?
        if (composer.shouldExecute(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378 || (contentDirty and 3) != 2)) {
            composer.startDefaults()
            val empty = Markers.EMPTY
            val dirtyMasked: Int
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                // When the remembered defaults are kept and state used its default, the state slot
                // (0x380) is cleared. The 0x8e3fffff mask clears three further slots before the
                // masks are passed on.
                dirtyMasked = (if ((defaults and 4) != 0) dirtyAll and 0x380.inv() else dirtyAll) and 0x8e3fffff.toInt()
                flingValue = flingBehavior
                overscrollValue = overscroll
            } else {
                if ((defaults and 4) != 0) {
                    // The default grid state comes from GridStates.remember. Default padding is a
                    // Holder with four zero values.
                    stateValue = GridStates.remember(0, composer, 3)
                    dirtyAll = dirtyAll and 0x380.inv()
                }
                if (defaultPadding != 0) {
                    val zero = 0f
                    paddingValue = Holder(zero, zero, zero, zero)
                }
                val decaySpec = DecayDefaults.rememberDecaySpec(composer)
                val specChanged = composer.changed(decaySpec)
                var flingRemembered = composer.rememberedValue()
                // The fling behaviour is rebuilt whenever the remembered decay spec reports a
                // change; otherwise, the DecayFlingBehavior stored earlier is reused.
                if (specChanged || flingRemembered === empty) {
                    flingRemembered = DecayFlingBehavior(decaySpec)
                    composer.updateRememberedValue(flingRemembered)
                }
                flingValue = flingRemembered as DecayFlingBehavior
                overscrollValue = OverscrollDefaults.rememberEffect(composer)
                dirtyMasked = dirtyAll and 0x8e3fffff.toInt()
                enabled = true
            }
            composer.endDefaults()
            // 0x30 marks the neighbouring slot as static, so only the cells slot decides whether
            // the slot cache is rebuilt.
            val cellsBits = (dirtyMasked and 0xe) or 0x30
            val cellsChanged = (((cellsBits and 0xe) xor 6) > 4 && composer.changed(cells)) || (cellsBits and 6) == 4
            var slotsValue = composer.rememberedValue()
            if (cellsChanged || slotsValue === empty) {
                // The SlotCache wraps a SlotsLambda built from cells and horizontalArrangement,
                // but only cells is checked as a key.
                slotsValue = SlotCache(SlotsLambda(20, cells, horizontalArrangement))
                composer.updateRememberedValue(slotsValue)
            }
            val slotCache = slotsValue as SlotCache
            val dirtyShifted = dirtyMasked shr 3
            // The last two arguments are the change masks for LazyGrids.layout. They place the
            // padding, modifier and state slots and the content flag where that call reads them,
            // and mark the remaining slots as same or static with fixed bits.
            LazyGrids.layout(
                modifier, stateValue, slotCache, paddingValue, flingValue, enabled, overscrollValue,
                verticalArrangement, horizontalArrangement, content, composer,
                (dirtyMasked and 0x1c00) or ((dirtyShifted and 0x70) or ((dirtyShifted and 0xe) or 0x30000)) or 0x30c06000,
                6 or ((contentDirty shl 3) and 0x70)
            )
        } else {
            composer.skipToGroupEnd()
            flingValue = flingBehavior
            overscrollValue = overscroll
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // The restart block holds the resolved state, padding, fling, enabled and overscroll
            // values, together with the original changed and defaults values.
            restartScope.updateBlock = GridRestart(
                cells, modifier, stateValue, paddingValue, verticalArrangement, horizontalArrangement,
                flingValue, enabled, overscrollValue, content, changed, defaults
            )
        }
    }

    /**
     * Reports the whole text as one extract. startOffset 0 and partialStartOffset -1 mark a
     * full-text report rather than a partial change, and partialEndOffset is the text length.
     * selectionStart and selectionEnd come from LongConverted.min and max of the packed selection.
     */
    @JvmStatic
    fun toExtractedText(textValue: TextValue): ExtractedText {
        val out = ExtractedText()
        val text = textValue.annotatedString.text
        out.text = text
        out.startOffset = 0
        out.partialEndOffset = text.length
        out.partialStartOffset = -1
        val selection = textValue.selection
        out.selectionStart = LongConverted.min(selection)
        out.selectionEnd = LongConverted.max(selection)
        // FLAG_SINGLE_LINE is set exactly when the text contains no '\n'. An empty string
        // therefore counts as single-line.
        out.flags = if (!TextChecks.containsChar(textValue.annotatedString.text, '\n')) ExtractedText.FLAG_SINGLE_LINE else 0
        return out
    }

    /**
     * Returns false when there is no DisplayManager, no default display, the display is not HDR,
     * or it reports no HDR capabilities. Otherwise, returns true as soon as HDR_TYPE_DOLBY_VISION
     * appears in the supported types.
     */
    @JvmStatic
    fun isDolbyVisionDisplay(context: Context): Boolean {
        val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        val disp = dm?.getDisplay(Display.DEFAULT_DISPLAY)
        if (disp != null && disp.isHdr) {
            val hdrCapabilities = disp.hdrCapabilities ?: return false
            for (type in hdrCapabilities.supportedHdrTypes) {
                if (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Three-state encoding: null becomes -1, false becomes 0 and true becomes 1. byteToBoolean
     * reverses it.
     */
    @JvmStatic
    fun booleanToByte(v: Boolean?): Byte {
        if ((v != null)) {
            if (!v) {
                return (0).toByte()
            } else {
                return (1).toByte()
            }
        } else {
            return (-1).toByte()
        }
    }

    /**
     * Splits totalSize into numBlocks sizes, where neighbouring blocks share overlapSize units.
     * The sizes add up to totalSize minus the numBlocks - 1 overlaps, and the first remainder
     * blocks each get one extra unit. Example: 10, 3, 1 leaves 8 to share, giving [3, 3, 2]. A
     * numBlocks of 0 makes the division throw ArithmeticException.
     */
    @JvmStatic
    fun splitBlockSizes(totalSize: Int, numBlocks: Int, overlapSize: Int): ArrayList<Int?> {
        val minBlockSize: Int = (totalSize - (numBlocks - 1) * overlapSize) / numBlocks
        val remainder: Int = (totalSize - (numBlocks - 1) * overlapSize) % numBlocks

        val blockSizes: ArrayList<Int?> = ArrayList(numBlocks)

        for (i in 0 until numBlocks) {
            val extraByte: Int = if ((i < remainder)) 1 else 0
            blockSizes.add(minBlockSize + extraByte)
        }

        return blockSizes
    }

    /**
     * 0 maps to false and 1 maps to true; any other byte, including the -1 written for null, maps
     * to null.
     */
    @JvmStatic
    fun byteToBoolean(v: Byte): Boolean? {
        if (v.toInt() != 0) {
            if (v.toInt() != 1) {
                return null
            } else {
                return true
            }
        } else {
            return false
        }
    }
}
