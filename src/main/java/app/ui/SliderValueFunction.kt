/*
 * Holds four function bodies selected by switchIndex: a draw step, an animation frame step that
 * reports a value delta, a placement step, and a clamp-and-scroll step. Two constructors set
 * switchIndex to 2 or 1, and the third takes it from the caller. What owner, source and target
 * mean depends on the branch, and each branch casts them back to its own types.
 */
package app.ui

import kotlin.jvm.internal.Ref
import app.motor.u5_2

class SliderValueFunction : (Any?) -> Unit {
    // Selects which of the merged function bodies runs
    val switchIndex: Int
    val target: Float
    val owner: Any?
    val source: Any?

    constructor(owner: h2.a1_2, source: u5_2, target: Float) {
        switchIndex = 2
        this.owner = owner
        this.source = source
        this.target = target
    }

    constructor(target: Float, owner: Any?, source: Any?, switchIndex: Int) {
        this.switchIndex = switchIndex
        this.target = target
        this.owner = owner
        this.source = source
    }

    constructor(owner: o.e3_2, target: Float, source: (Float) -> Unit) {
        switchIndex = 1
        this.owner = owner
        this.target = target
        this.source = source
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (switchIndex) {
            0 -> {
                val brush = owner as r1.ba_2
                val color = source as r1.f_2
                val drawScope = p1 as j2.e0_2
                drawScope.new_()
                val context = drawScope.goto_.this_
                val previousSize = context.finally_()
                context.throw_().this_()
                // The try/finally restores the saved previousSize with l0.ba_2.default_ even when
                // a transform or draw call throws, so the context is not left changed.
                try {
                    val transform = context.this_ as n1.e_2
                    transform.class_(target, 0.0f)
                    transform.else_(45.0f, 0L)
                    t1.e_2.package_(drawScope, brush, 0L, color, 46)
                } finally {
                    l0.ba_2.default_(context, previousSize)
                }
            }
            1 -> {
                // Advances the animation to the frame time and reports the change
                val animation = owner as o.e3_2
                val onDelta = source as (Float) -> Unit
                val frameTime = p1 as Long
                // Long.MIN_VALUE means no frame has been seen yet, so the first frame time becomes
                // the start and its elapsed time is 0.
                if (animation.new_ == Long.MIN_VALUE) {
                    animation.new_ = frameTime
                }
                val current = animation.else_
                val currentValue = k.g_2(current)
                val duration = target
                val endValue = o.e3_2.goto_
                // A zero target skips the division; otherwise the elapsed time is divided by
                // target, e.g. frameTime 150, start 100 and target 100 give 0.5 before
                // fb.l_2.continue_ is applied.
                val playTime = if (duration == 0.0f) animation.for_.case_(k.g_2(current), endValue, animation.try_)
                        else fb.l_2.continue_((frameTime - animation.new_) / duration)
                val newValue = (animation.for_.extends_(playTime, currentValue, endValue, animation.try_) as k.g_2).for_
                animation.try_ = animation.for_.class_(playTime, currentValue, endValue, animation.try_) as k.g_2
                animation.new_ = frameTime
                // The delta is the old value minus the new one, e.g. else_ 10 and newValue 7 give
                // 3, and else_ is updated before onDelta sees it.
                val delta = animation.else_ - newValue
                animation.else_ = newValue
                onDelta(delta)
            }
            2 -> {
                val placeable = owner as h2.a1_2
                val sliderState = source as u5_2
                val scope = p1 as h2.z0_2
                // With a null offset, target is used as the x position. Either value is truncated
                // by toInt, e.g. 12.9 becomes 12, and y is always 0.
                val offset = sliderState.extends_
                h2.z0_2.const_(scope, placeable,
                        (if (offset != null) (offset.case_() as Number).toFloat() else target).toInt(), 0)
            }
            else -> {
                // Clamps the animated value to the target and applies the difference
                val consumed = owner as Ref.FloatRef
                val scrollScope: o.w1_2 = source as u.k_2
                val animationScope = p1 as k.c_2
                var limit = target
                var value = 0.0f
                // A positive target makes value the smaller of animated and target, a negative one
                // makes it the larger, and zero leaves value at 0; e.g. target 5 with animated 8
                // gives 5, and with animated 3 gives 3.
                if (limit > 0.0f) {
                    val animated = (animationScope.else_.value as Number).toFloat()
                    if (!(animated > limit)) {
                        limit = animated
                    }
                    value = limit
                } else if (limit < 0.0f) {
                    val animated = (animationScope.else_.value as Number).toFloat()
                    if (!(animated < limit)) {
                        limit = animated
                    }
                    value = limit
                }
                // consumed holds what earlier calls already applied, so only the new part is
                // passed to scrollScope.for_.
                val delta = value - consumed.element
                // animationScope.for_ runs when scrollScope.for_ returns something other than
                // delta, or when clamping moved value away from the current animated value.
                if (delta != scrollScope.for_(delta) || value != (animationScope.else_.value as Number).toFloat()) {
                    animationScope.for_()
                }
                // consumed grows by the full delta even when scrollScope.for_ reported a different
                // amount.
                consumed.element += delta
            }
        }
    }
}
