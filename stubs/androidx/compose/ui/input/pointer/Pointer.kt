// Stand-in for androidx.compose.ui.input.pointer (source-level names): pointerInput keeps its handler on the
// modifier; no pointer events are dispatched here, so the scopes only give what the handlers call.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

enum class PointerEventPass { Initial, Main, Final }

class PointerEventType private constructor(val name: String) {
    companion object {
        val Unknown = PointerEventType("Unknown")
        val Press = PointerEventType("Press")
        val Release = PointerEventType("Release")
        val Move = PointerEventType("Move")
        val Enter = PointerEventType("Enter")
        val Exit = PointerEventType("Exit")
        val Scroll = PointerEventType("Scroll")
    }
}

class PointerType private constructor(val name: String) {
    companion object {
        val Unknown = PointerType("Unknown")
        val Touch = PointerType("Touch")
        val Mouse = PointerType("Mouse")
        val Stylus = PointerType("Stylus")
        val Eraser = PointerType("Eraser")
    }
}

@JvmInline
value class PointerId(val value: Long)

@JvmInline
value class PointerButtons(val packedValue: Int)

val PointerButtons.isPrimaryPressed: Boolean get() = packedValue and 1 != 0

class PointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val previousPosition: Offset = position,
    val previousPressed: Boolean = pressed,
    val type: PointerType = PointerType.Touch,
) {
    var isConsumed: Boolean = false
        private set

    fun consume() {
        isConsumed = true
    }
}

fun PointerInputChange.changedToUp(): Boolean = !isConsumed && previousPressed && !pressed
/**
 * This always gives position minus previousPosition, even after consume(). Compose's
 * positionChange gives Offset.Zero for a consumed change.
 */
fun PointerInputChange.positionChange(): Offset = position - previousPosition

class PointerEvent(val changes: List<PointerInputChange>, val buttons: PointerButtons = PointerButtons(0), val type: PointerEventType = PointerEventType.Unknown)

interface AwaitPointerEventScope : androidx.compose.ui.unit.Density {
    val currentEvent: PointerEvent
    val size: androidx.compose.ui.unit.IntSize
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
}

interface PointerInputScope : androidx.compose.ui.unit.Density {
    val size: androidx.compose.ui.unit.IntSize
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}

fun Modifier.pointerInput(key1: Any?, block: PointerInputEventHandler): Modifier = k1.Element.on(this, "pointerInput", key1, block)
fun Modifier.pointerInput(key1: Any?, key2: Any?, block: PointerInputEventHandler): Modifier = k1.Element.on(this, "pointerInput", key1, key2, block)
