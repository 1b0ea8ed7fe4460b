// Stand-in for Compose animation-core's Animatable under invented names (the arming guide's Java): AnimatedValue is
// an androidx.compose.animation.core.Animatable (so the Kotlin animation code takes it as one), TypeConverter its
// TwoWayConverter, AnimatedValues the factories (Animatable(Offset.Zero, Offset.VectorConverter), Animatable(0f)).
// Java holds an Offset boxed as geometry.PackedOffset: value() hands the value out in that box, and a PackedOffset
// given in is kept as the Offset the Kotlin side reads. Nothing animates frame by frame (see AnimationCore.kt).
package anim

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset

class TypeConverter(val converter: TwoWayConverter<*, *>, val boxed: Boolean) {
    fun fromJava(value: Any?): Any? = if (boxed && value is geometry.PackedOffset) Offset(value.packed) else value
    fun toJava(value: Any?): Any? = if (boxed && value is Offset) geometry.PackedOffset(value.packedValue) else value
}

@Suppress("UNCHECKED_CAST")
open class AnimatedValue(initialValue: Any?, val converter: TypeConverter, visibilityThreshold: Any?, mask: Int) :
    Animatable<Any?, AnimationVector>(converter.fromJava(initialValue), converter.converter as TwoWayConverter<Any?, AnimationVector>) {
    /** the current value, an Offset as a geometry.PackedOffset */
    fun value(): Any? = converter.toJava(value)
}

object AnimatedValues {
    /** Offset.VectorConverter */
    @JvmField val offsetConverter = TypeConverter(Offset.VectorConverter, true)

    /** Float.VectorConverter */
    @JvmField val floatConverter = TypeConverter(Float.VectorConverter, false)

    /** Animatable(initialValue) */
    @JvmStatic fun ofFloat(initialValue: Float): AnimatedValue = AnimatedValue(initialValue, floatConverter, null, 12)
}
