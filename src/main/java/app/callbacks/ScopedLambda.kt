package app.callbacks

import androidx.compose.ui.unit.IntSize
import app.tiles.Simulation
import kotlinx.coroutines.CoroutineScope

/**
 * The app's R8 lambda group app.callbacks.ScopedLambda: a one-argument callback over a target and the composition's
 * coroutine scope, by kind. 13: the tile map's size-changed callback (WindowHelper.renderAnchored): the [Simulation]
 * takes the map's scope (animations and flings run in it), keeps its content centred when the view changes size,
 * stores the new size, re-applies its scale within the limits and resumes the moves that waited for a scope.
 */
class ScopedLambda(val kind: Int, val target: Any?, val scope: CoroutineScope) : db.d_2 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            13 -> {
                val simulation = target as Simulation
                // onSizeChanged hands the size boxed (g3.d_2, as TileStreamRefresh 23 reads it beside this one).
                val size = if (p1 is IntSize) p1 else if (p1 is g3.d_2) IntSize(p1.for_) else IntSize(p1 as Long)
                simulation.scope = scope
                val old = simulation.getCenter()
                // An earlier size moves the offsets by half the change, so the point under the centre stays there.
                val offsetX = simulation.offsetX.doubleValue + if (old != IntSize.Zero) (old.width - size.width) / 2 else 0
                val offsetY = simulation.offsetY.doubleValue + if (old != IntSize.Zero) (old.height - size.height) / 2 else 0
                simulation.center.value = size
                Simulation.applyScale(simulation, simulation.scale.doubleValue)
                simulation.updatePositions(offsetX, offsetY)
                // Only the moves waiting when the size came are resumed; the list is then emptied.
                val waiting = ArrayList(simulation.pending)
                simulation.pending.clear()
                for (continuation in waiting) continuation.resumeWith(Result.success(Unit))
            }
            else -> throw IllegalStateException("app.callbacks.ScopedLambda kind $kind")
        }
        return pa.r_2.for_
    }
}
