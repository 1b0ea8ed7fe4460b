/*
 * Moves the map camera to a location when Compose state allows it. MapFocusCoroutine holds the
 * checks and the move. CameraFollowCoroutine wraps it in a LaunchedBlock and casts its loosely
 * typed state arguments back to the types the function reads.
 */
package app.map

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.seldetec.drtview.data.geo.MapSearchStore
import coords.LatLng2
import app.tiles.SimulationController
import app.drawing2.TransformUtil.getScale
import app.drawing2.TransformUtil.transform
import app.drawing2.TransformUtil.transformAnimatedDefault
import app.map.MapScreenKt.unboxBoolean
import mapui.latLngToWorld
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Centres the map on [location]: jumps there when [animate] is false, otherwise animates
 * unless the map was moved by the user less than 5 s ago.
 */
suspend fun MapFocusCoroutine(location: LatLng2?, animate: Boolean, isAnimating: AtomicBoolean, firingFocus: AtomicReference<MapSearchStore.Focus?>, mapController: SimulationController, isAgreementPending: MutableState<Boolean>, isSearchMode: State<Boolean>, focus: MutableState<MapSearchStore.Focus?>, lastMapControlTime: MutableState<Long>): Unit {
    // Nothing happens when there is no location, when isAgreementPending.value is false, or in
    // search mode.
    if (location == null || !isAgreementPending.value || unboxBoolean(isSearchMode)) return
    val currentFocus = focus.value
    // A set focus blocks only animated moves; a jump still goes through.
    if (currentFocus != null && animate) return
    val (x, y) = latLngToWorld(location.lat, location.lng)
    // firingFocus is cleared only when no animation is running.
    if (!isAnimating.get()) firingFocus.set(null)
    if (!animate) transform(mapController, x, y)
    else {
        // This is the time in milliseconds since the last user control. For example, a control at
        // 10 000 and now 13 000 gives 3 000, which is under 5 000, so the animation is skipped.
        val time = System.currentTimeMillis() - lastMapControlTime.value
        if (time < 5000) return
        val scale = getScale(mapController)
        // The current scale is kept, so only the position changes over the 300 ms tween.
        transformAnimatedDefault(mapController, x, y, scale, tween(300))
    }
}

/** MapScreenKt's class form of [MapFocusCoroutine] (its camera follow LaunchedEffect; the arguments in the same order). */
class CameraFollowCoroutine(location: LatLng2?, animate: Boolean, isAnimating: AtomicBoolean,
    firingFocus: AtomicReference<*>, mapController: SimulationController, mapReady: w0.v0_2<*>, isSearchMode: w0.v0_2<*>,
    focus: w0.v0_2<*>, lastMapControlTime: w0.v0_2<*>, completion: Any?) :
    LaunchedBlock({
        /**
         * mapReady fills the isAgreementPending parameter. The casts throw ClassCastException if
         * an argument is not the expected state type.
         */
        @Suppress("UNCHECKED_CAST")
        MapFocusCoroutine(location, animate, isAnimating, firingFocus as AtomicReference<MapSearchStore.Focus?>,
            mapController, mapReady as MutableState<Boolean>, isSearchMode as State<Boolean>,
            focus as MutableState<MapSearchStore.Focus?>, lastMapControlTime as MutableState<Long>)
    })
