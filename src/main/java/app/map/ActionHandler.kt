/*
 * Runs one of several one-argument callbacks, chosen by caseIndex: the constructor's receiver and
 * the invoke argument are cast to the types that case expects, and the case acts on them. Cases
 * select a vehicle, attach a player to a PlayerView, draw a highlight around a rectangle, build a
 * launcher entry, forward a frame's bytes, or store a chosen map provider. An index with no case
 * throws IllegalArgumentException.
 */
package app.map

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.media3.ui.PlayerView
import com.seldetec.drtview.data.MapProvider
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import draw.canvas.StrokeStyle
import app.coroutines.flow.UnaryFunction
import app.home.LauncherAppEntry
import app.map.model.MarkerProxy
import app.ui.theme.ThemeColors

class ActionHandler(val caseIndex: Int, val receiver: Any?) : UnaryFunction {

    /**
     * The extra argument is accepted but not stored, so it has no effect on invoke.
     */
    constructor(caseIndex: Int, receiver: Any?, extra: Any?) : this(caseIndex, receiver)

    /**
     * A receiver or argument of the wrong type fails its cast with ClassCastException before the
     * case does any work.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val marker = receiver as Vehicle
                val existing = p1 as MarkerProxy
                // Selection is by the vehicle's sysId, and the case then returns true rather than
                // Unit.
                VehicleManager.userSelectVehicle(marker.sysId)
                return true
            }
            2 -> {
                val backend = receiver as x4.i0_2?
                val view = p1 as PlayerView
                // PlayerView accepts a null player, so a null backend detaches whatever player the
                // view had.
                view.player = backend
                return Unit
            }
            9 -> {
                val maskRect = receiver as q1.v_2
                val drawScope = p1 as t1.e_2
                // HomeGuide2.spanCount (3 dp; the home guide's file is not in the build yet)
                val highlightRadius = drawScope.t(3f)
                // Each edge moves outward by highlightRadius, so width and height each grow by
                // twice that: left 100 and right 200 with a radius of 6 give 94 and 206, a width
                // of 112.
                val left = maskRect.for_ - highlightRadius
                val top = maskRect.new_ - highlightRadius
                val right = maskRect.try_ + highlightRadius
                val bottom = maskRect.case_ + highlightRadius
                // The low half is masked because toLong sign-extends, and a negative top such as
                // -1f (bits 0xBF800000) would otherwise overwrite left's bits in the high half.
                val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val size = ((right - left).toRawBits().toLong() shl 32) or ((bottom - top).toRawBits().toLong() and 0xffffffffL)
                val paddingHighlightRadius = drawScope.t(3f)
                // same radius packed for both axes
                val rounding = (paddingHighlightRadius.toRawBits().toLong() shl 32) or
                    (paddingHighlightRadius.toRawBits().toLong() and 0xffffffffL)
                // Both calls get the same corner, size and rounding; the second passes a
                // StrokeStyle and runs later, so it is drawn over the first.
                t1.e_2.interface_(drawScope, ThemeColors.shadow, topLeft, size, rounding, null, 0)
                t1.e_2.interface_(drawScope, ThemeColors.border, topLeft, size, rounding,
                    StrokeStyle(drawScope.t(2f), 0f, 0, 0, null, 30), 0)
                return Unit
            }
            10 -> {
                val packageManager = receiver as PackageManager
                val info = p1 as ResolveInfo
                val packageName = info.activityInfo.applicationInfo.packageName
                // A label that throws while loading, or that is blank, falls back to the package
                // name.
                val label = runCatching { info.loadLabel(packageManager).toString() }.getOrNull()
                    ?.takeUnless { it.isBlank() } ?: packageName
                // If loading the icon throws, the entry is built with a null icon.
                val drawable = runCatching { info.loadIcon(packageManager) }.getOrNull()
                return LauncherAppEntry(packageName, label, drawable)
            }
            24 -> {
                // The receiver is MainActivity.onVideoFrame (the activity's frame handler), so this
                // group builds before MainActivity does.
                @Suppress("UNCHECKED_CAST")
                val onFrame = receiver as (ByteArray) -> Unit
                val data = p1 as ByteArray
                onFrame(data)
                return Unit
            }
            28 -> {
                val items = receiver as List<*>
                val selected = p1 as Int
                // An index outside items throws IndexOutOfBoundsException, and nothing is stored.
                SettingsStore.setMapProvider(items[selected] as MapProvider)
                return Unit
            }
            // the other cases of this merged group have no caller here (moved aside to ActionHandlerMergedCases.kt)
            else -> throw IllegalArgumentException("ActionHandler case $caseIndex")
        }
    }
}
