/*
 * Gathers static helpers in a companion object: unsigned number parsing, colour and hex
 * formatting, packed-float and array-splicing utilities, lazily cached vector icons, Compose
 * wrappers for map polylines, dialogs and layouts, and binder calls into the maps renderer. The
 * companion holds shared mutable state. The icon caches are filled on first use. The camera-update
 * factory and renderer flags are written by initializeMapRenderer. newLatLng and newCameraPosition
 * read that factory, so initializeMapRenderer must succeed before them or they fail their
 * not-initialized check. packFloats and unpackRect share one layout: two floats' raw bits stored
 * in the high and low halves of a Long.
 */
package app.map.util

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.datastore.core.DataMigration
import app.accuracy.AccuracyLevels
import app.check.Assertions
import app.dialog.ButtonDialog
import app.io.ClosableResource
import app.map.binder.RemoteProxy
import app.map.creator.CameraUpdateFactoryDelegate
import app.map.creator.MapsCreator
import app.map.creator.MapsCreatorFactory
import app.map.creator.MessageFormatter
import app.map.descriptor.BitmapDescriptorFactoryHolder
import app.map.errors.RemoteExceptions
import app.map.init.MapsInitCallback
import app.map.parcel.ParcelCodec
import app.rc.ThrottleAuxMapping
import binder.parcel.BaseBinderProxy
import binder.parcel.ErrorCodeEntry
import binder.parcel.ErrorCodeList
import com.seldetec.drtview.rfu.ParcelException
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import app.connection.Preconditions
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import app.map.model.StyledCap as ButtCap
import com.google.android.gms.maps.model.CameraPosition
import app.map.model.Cap
import com.google.android.gms.maps.model.LatLng
import app.map.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import app.map.model.StyleSpan2 as StyleSpan
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.PolylineNode
import java.io.IOException
import java.io.Serializable
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Subclasses supply view lookup and view presence; every helper below sits in the companion and
 * needs no instance.
 */
abstract class MapUtils {

    abstract fun onFindViewById(id: Int): View?

    abstract fun onHasView(): Boolean

    /**
     * Companion members act as statics, so the cache and renderer fields near the end are shared
     * by every caller in the process.
     */
    companion object {

        /**
         * Alpha is scaled from 0..255 to a fraction with three decimals; Locale.US keeps the
         * decimal point a dot whatever the device locale. Example: 0x80FF0000 gives
         * "rgba(255,0,0,0.502)", since 128 / 255 is 0.50196.
         */
        fun colorToRgba(color: Int): String =
            String.format(Locale.US, "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )

        /**
         * Same rules as parseUnsignedRadix with radix 16, but any rejected input throws
         * NumberFormatException carrying the text instead of returning null; "ff" gives 255u.
         */
        fun parseHexUint(text: String): UInt =
            parseUnsignedRadix(16, text) ?: throw NumberFormatException(text)

        /**
         * Returns null, never throws, for empty text, a lone sign, a leading '-', any character
         * that is not a digit in the radix, or a value above UInt.MAX_VALUE; only the radix itself
         * is checked with require.
         */
        fun parseUnsignedRadix(
            radix: Int,
            text: String,
        ): UInt? {
            require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "Invalid radix: $radix" }
            val length = text.length
            if (length == 0) return null
            var i = 0
            val first = text[0]
            // Any first character that sorts below '0' is taken as a sign; only '+' is accepted
            // and skipped, and it must be followed by at least one digit.
            if (first < '0') {
                i = 1
                if (length == 1 || first != '+') return null
            }
            // 119304647 is UInt.MAX_VALUE / 36, a bound that is safe for every radix
            var limit: UInt = 119304647u
            val unsignedRadix = radix.toUInt()
            var result: UInt = 0u
            while (i < length) {
                val digit = Character.digit(text[i].code, radix)
                if (digit < 0) return null
                // The cheap shared bound is used until the running value passes it; then the bound
                // is recomputed once for this radix, and a value still above it cannot take
                // another digit without exceeding 32 bits.
                if (result > limit) {
                    // Once the limit has been swapped for the radix-specific one, passing it again
                    // means overflow.
                    if (limit != 119304647u) return null
                    limit = UInt.MAX_VALUE / unsignedRadix
                    if (result > limit) return null
                }
                val product = result * unsignedRadix
                result = digit.toUInt() + product
                // Catches wrap-around on the final add. Radix 10, "4294967296": after nine digits
                // result is 429496729, equal to the new limit, so the multiply gives 4294967290,
                // adding 6 wraps to 0, which is below the product, so null.
                if (result < product) return null
                i++
            }
            return result
        }

        /**
         * Decimal-only ULong version of parseUnsignedRadix with the same sign, empty-input and
         * overflow rules; it returns null on any rejection and never throws.
         */
        fun parseUnsignedLong(text: String): ULong? {
            val length = text.length
            if (length == 0) return null
            var i = 0
            val c = text[0]
            if (c < '0') {
                i = 1
                if (length == 1 || c != '+') return null
            }
            val radix: ULong = 10uL
            var binding: ULong = 0uL
            // 512409557603043100 is ULong.MAX_VALUE / 36, a bound that is safe for every radix
            var lim: ULong = 512409557603043100uL
            while (i < length) {
                val digit = Character.digit(text[i].code, 10)
                if (digit < 0) return null
                // The bound is swapped for ULong.MAX_VALUE / 10 once the running value passes the
                // shared one; a second pass means the next digit would overflow.
                if (binding > lim) {
                    if (lim != 512409557603043100uL) return null
                    lim = ULong.MAX_VALUE / radix
                    if (binding > lim) return null
                }
                val next = binding * radix
                binding = digit.toUInt().toULong() + next
                // Detects wrap-around when the last digit is added: "18446744073709551616" ends
                // with a product of ...610, and adding 6 wraps below it, so null.
                if (binding < next) return null
                i++
            }
            return binding
        }

        @JvmStatic
        fun getRoundedError(): ImageVector {
            var surface = cachedRoundedError
            if (surface == null) {
                val builder = ImageVector.Builder(
                    name = "Rounded.Error",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
                )
                val path = PathBuilder()
                path.moveTo(12f, 2f)
                path.curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                path.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                path.reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                path.reflectiveCurveTo(17.52f, 2f, 12f, 2f)
                path.close()
                path.moveTo(12f, 13f)
                path.curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                path.lineTo(11f, 8f)
                path.curveToRelative(0f, -0.55f, 0.45f, -1f, 1f, -1f)
                path.reflectiveCurveToRelative(1f, 0.45f, 1f, 1f)
                path.verticalLineToRelative(4f)
                path.curveToRelative(0f, 0.55f, -0.45f, 1f, -1f, 1f)
                path.close()
                path.moveTo(13f, 17f)
                path.horizontalLineToRelative(-2f)
                path.verticalLineToRelative(-2f)
                path.horizontalLineToRelative(2f)
                path.verticalLineToRelative(2f)
                path.close()
                // Each icon is one filled path; the fill colour is normally replaced by the tint
                // at draw time, so black only serves as the base.
                builder.addPath(pathData = path.nodes, fill = SolidColor(ComposeColor.Black))
                surface = builder.build()
                cachedRoundedError = surface
            }
            return surface
        }

        @JvmStatic
        fun getFilledPlace(): ImageVector {
            var surface = cachedFilledPlace
            if (surface == null) {
                val builder = ImageVector.Builder(
                    name = "Filled.Place",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
                )
                val path = PathBuilder()
                path.moveTo(12f, 2f)
                path.curveTo(8.13f, 2f, 5f, 5.13f, 5f, 9f)
                path.curveToRelative(0f, 5.25f, 7f, 13f, 7f, 13f)
                path.reflectiveCurveToRelative(7f, -7.75f, 7f, -13f)
                path.curveToRelative(0f, -3.87f, -3.13f, -7f, -7f, -7f)
                path.close()
                path.moveTo(12f, 11.5f)
                path.curveToRelative(-1.38f, 0f, -2.5f, -1.12f, -2.5f, -2.5f)
                path.reflectiveCurveToRelative(1.12f, -2.5f, 2.5f, -2.5f)
                path.reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
                path.reflectiveCurveToRelative(-1.12f, 2.5f, -2.5f, 2.5f)
                path.close()
                builder.addPath(pathData = path.nodes, fill = SolidColor(ComposeColor.Black))
                surface = builder.build()
                cachedFilledPlace = surface
            }
            return surface
        }

        /**
         * Unlike the other icon getters, this one adds PathNode entries directly instead of going
         * through PathBuilder; the list is sized for 32 although eight nodes are added. The result
         * is cached in cachedOutlinedCheck.
         */
        fun getOutlinedCheck(): ImageVector {
            var surface = cachedOutlinedCheck
            if (surface == null) {
                val builder = ImageVector.Builder(
                    name = "Outlined.Check",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
                )
                val nodes = ArrayList<PathNode>(32)
                nodes.add(PathNode.MoveTo(9f, 16.17f))
                nodes.add(PathNode.LineTo(4.83f, 12f))
                // Relative nodes are offsets from the previous point, so this moves from (4.83,
                // 12) to (3.41, 13.41).
                nodes.add(PathNode.RelativeLineTo(-1.42f, 1.41f))
                nodes.add(PathNode.LineTo(9f, 19f))
                nodes.add(PathNode.LineTo(21f, 7f))
                nodes.add(PathNode.RelativeLineTo(-1.41f, -1.41f))
                nodes.add(PathNode.LineTo(9f, 16.17f))
                nodes.add(PathNode.Close)
                builder.addPath(pathData = nodes, fill = SolidColor(ComposeColor.Black))
                surface = builder.build()
                cachedOutlinedCheck = surface
            }
            return surface
        }

        /**
         * Cached in cachedFilledClose. Twelve line segments trace a cross whose arms are about
         * 1.41 units thick and which meets itself at the viewport centre.
         */
        fun getFilledClose(): ImageVector {
            var surface = cachedFilledClose
            if (surface == null) {
                val builder = ImageVector.Builder(
                    name = "Filled.Close",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
                )
                val path = PathBuilder()
                path.moveTo(19f, 6.41f)
                path.lineTo(17.59f, 5f)
                path.lineTo(12f, 10.59f)
                path.lineTo(6.41f, 5f)
                path.lineTo(5f, 6.41f)
                path.lineTo(10.59f, 12f)
                path.lineTo(5f, 17.59f)
                path.lineTo(6.41f, 19f)
                path.lineTo(12f, 13.41f)
                path.lineTo(17.59f, 19f)
                path.lineTo(19f, 17.59f)
                path.lineTo(13.41f, 12f)
                path.close()
                builder.addPath(pathData = path.nodes, fill = SolidColor(ComposeColor.Black))
                surface = builder.build()
                cachedFilledClose = surface
            }
            return surface
        }

        @Composable
        fun MapPolyline(
            points: List<LatLng>,
            color: ComposeColor,
            endCap: Cap = ButtCap(),
            startCap: Cap = ButtCap(),
            visible: Boolean = true,
            width: Float,
            zIndex: Float = 0f,
            onClick: (Polyline) -> Unit = {},
        ) {
            MapStyledPolyline(
                points = points,
                color = color,
                endCap = endCap,
                startCap = startCap,
                visible = visible,
                width = width,
                zIndex = zIndex,
                onClick = onClick,
            )
        }

        @Composable
        fun MapStyledPolyline(
            points: List<LatLng>,
            spans: List<StyleSpan> = emptyList(),
            color: ComposeColor,
            endCap: Cap,
            startCap: Cap,
            visible: Boolean,
            width: Float,
            zIndex: Float,
            onClick: (Polyline) -> Unit,
        ) {
            // The safe cast yields null when the current applier is not a MapApplier; the
            // checkNotNull in the factory then throws on first composition instead of adding a
            // polyline.
            val mapApplier = currentComposer.applier as MapApplier?
            ComposeNode<PolylineNode, MapApplier>(
                factory = {
                    val polyline = checkNotNull(
                        mapApplier?.map?.addPolyline(
                            PolylineOptions()
                                .addAll(points)
                                .addAllSpans(spans)
                                .color(color.toArgb())
                                .endCap(endCap)
                                .startCap(startCap)
                                .visible(visible)
                                .width(width)
                                .zIndex(zIndex)
                        )
                    )
                    PolylineNode(polyline, onClick)
                },
                update = {
                    set(onClick) { this.onPolylineClick = it }
                    set(points) { this.polyline.points = it }
                    set(spans) { this.polyline.spans = it }
                    set(false) { this.polyline.isClickable = it }
                    set(color) { this.polyline.color = it.toArgb() }
                    set(endCap) { this.polyline.endCap = it }
                    set(false) { this.polyline.isGeodesic = it }
                    set(0) { this.polyline.jointType = it }
                    set(null as List<PatternItem>?) { this.polyline.pattern = it }
                    set(startCap) { this.polyline.startCap = it }
                    set(null as Any?) { this.polyline.tag = it }
                    set(visible) { this.polyline.isVisible = it }
                    set(width) { this.polyline.width = it }
                    set(zIndex) { this.polyline.zIndex = it }
                },
            )
        }

        /**
         * Inverse of packFloats: origin holds left and top and size holds width and height, high
         * half first. Right and bottom are derived by adding the size to the origin, so a width of
         * 10 at left 5 gives right 15.
         */
        fun unpackRect(origin: Long, size: Long): Rect {
            val left = Float.fromBits((origin shr 32).toInt())
            // Masking keeps only the low 32 bits before narrowing, so the second float's raw bits
            // are read intact.
            val top = Float.fromBits((origin and 0xFFFFFFFFL).toInt())
            val right = Float.fromBits((size shr 32).toInt()) + left
            val bottom = Float.fromBits((size and 0xFFFFFFFFL).toInt()) + top
            return Rect(left, top, right, bottom)
        }

        /**
         * Walks the entries in order. Codes in the ignored list are dropped; code 100 removes the
         * last kept entry; every other code is kept. Example: codes [5, 100, 7] give [7].
         */
        fun filterErrorCodes(report: ErrorCodeList): ArrayList<ErrorCodeEntry> {
            val ignored = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
            val entries = report.entries
            val size = entries.size
            val filtered = ArrayList<ErrorCodeEntry>()
            var i = 0
            while (i < size) {
                val next = i + 1
                val entry = entries[i]
                if (ignored.indexOf(entry.code) < 0) {
                    // 100 drops the previous entry, unless the entry two places on is 1000, which ends the scan
                    if (entry.code == 100) {
                        val idx = i + 2
                        // With codes [5, 100, 9, 1000], the check at index 1 sees 1000 at index 3
                        // and returns [5] at once; 9 and 1000 are never examined.
                        if (idx < size && entries[idx].code == 1000) return filtered
                        // removeLastOrNull makes a 100 with nothing kept yet a no-op rather than
                        // an error.
                        filtered.removeLastOrNull()
                    } else {
                        filtered.add(entry)
                    }
                }
                i = next
            }
            return filtered
        }

        @JvmStatic
        fun runAndCollectSuppressed(throwable: Throwable, block: () -> ErrorCodeList?): Boolean {
            val suppressed = throwable.suppressedExceptions
            var nonEmpty = false
            var err: Throwable? = null
            // If an ErrorTraceException is already attached, block is skipped and false returned,
            // so a second call on the same throwable adds no duplicate trace.
            for (t in suppressed) {
                if (t is ErrorTraceException) return false
            }
            try {
                val result = block()
                if (result != null && result.entries.isNotEmpty()) {
                    nonEmpty = true
                }
                if (nonEmpty) {
                    err = ErrorTraceException(result!!)
                }
            } catch (t: Throwable) {
                err = t
            }
            if (err != null) {
                throwable.addSuppressed(err)
            }
            return nonEmpty
        }

        /**
         * Returns a constrainer for the given text settings, preferring the caller's previous one,
         * then the single shared last one, and building a new one only when neither matches.
         */
        fun minLinesConstrainerFrom(
            previous: MinLinesConstrainer?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver,
        ): MinLinesConstrainer {
            // A match needs the same layout direction, an equal style after defaults are resolved,
            // equal density and the identical resolver instance; fontScale is not part of the
            // comparison.
            if (previous != null && layoutDirection == previous.layoutDirection
                && resolveDefaults(style, layoutDirection) == previous.inputTextStyle
                && density.density == previous.density.density && fontFamilyResolver === previous.fontFamilyResolver
            ) {
                return previous
            }
            val last = MinLinesConstrainer.last
            if (last != null && layoutDirection == last.layoutDirection
                && resolveDefaults(style, layoutDirection) == last.inputTextStyle
                && density.density == last.density.density && fontFamilyResolver === last.fontFamilyResolver
            ) {
                return last
            }
            val resolvedStyle = resolveDefaults(style, layoutDirection)
            // A fresh Density is built from the current numbers, so the stored constrainer keeps
            // those values rather than the caller's object.
            val snapshot = Density(density.density, density.fontScale)
            val constrainer = MinLinesConstrainer(layoutDirection, resolvedStyle, snapshot, fontFamilyResolver)
            // The shared slot holds only the most recent constrainer, so alternating between two
            // settings rebuilds each time unless the caller passes its previous one.
            MinLinesConstrainer.last = constrainer
            return constrainer
        }

        /**
         * Returns null when the throttle-aux parameter is absent or rounds outside 1..6. Otherwise
         * it returns that aux index and, when valid, the mapped channel. A value of any type other
         * than Float makes the cast throw ClassCastException.
         */
        fun parseThrottleAux(params: Map<String, Any?>): ThrottleAuxMapping? {
            val throttleAux = params["DRT_TRTL_AUX"] as Float? ?: return null
            val auxIndex = throttleAux.roundToInt()
            // Example: 2.6 rounds to 3, which passes, and the lookup below reads "RC_MAP_AUX3".
            if (auxIndex < 1 || auxIndex >= 7) return null
            var mapped: Int? = null
            val mapping = params["RC_MAP_AUX$auxIndex"] as Float?
            if (mapping != null) {
                val value = mapping.roundToInt()
                // A mapping outside 1..18, or a missing one, still yields a result, with mapped
                // left null and only the aux index set.
                if (value in 1..18) {
                    mapped = value
                }
            }
            return ThrottleAuxMapping(auxIndex, mapped)
        }

        @Composable
        fun DialogContentLayout(modifier: Modifier, content: @Composable () -> Unit) {
            Layout(content = content, modifier = modifier, measurePolicy = androidx.compose.ui.layout.MeasurePolicy { measurables, constraints ->
                val placeables = measurables.map { it.measure(constraints) }
                // With no children the layout takes the minimum constraints, so it may be 0 by 0.
                val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
                val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
                layout(width, height) {
                    // placeRelative mirrors the x position in right-to-left layouts; at offset 0
                    // the children sit at the start edge.
                    placeables.forEach { it.placeRelative(0, 0) }
                }
            })
        }

        /**
         * Asks the remote camera-update factory for an update that centres on latLng. It depends
         * on cameraUpdateFactory, which is set only by a successful initializeMapRenderer.
         */
        fun newLatLng(latLng: LatLng): CameraUpdate? {
            Preconditions.checkNotNull(latLng, "latLng must not be null")
            try {
                val delegate: RemoteProxy? = cameraUpdateFactory
                Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized")
                val data = delegate!!.obtainData()
                ParcelCodec.writeParcelable(data, latLng)
                // The reply carries a binder that is wrapped before the parcel is recycled; it
                // must be read first, because reading after recycle is invalid.
                val reply = delegate.transact(data, 8)
                val wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
                reply.recycle()
                return CameraUpdate(wrapper)
            } catch (e: RemoteException) {
                // Null is returned only if this call returns normally.
                RemoteExceptions.rethrow(e)
                return null
            }
        }

        /**
         * Passes the data through every migration whose shouldMigrate accepts it, in list order,
         * each seeing the previous result, inside one updateData call. Clean-ups run only after
         * that call has finished, in the same order.
         */
        suspend fun <T> runMigrations(migrations: List<DataMigration<T>>, api: InitializerApi<T>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.updateData { startingData ->
                var data = startingData
                for (migration in migrations) {
                    if (migration.shouldMigrate(data)) {
                        // A clean-up is queued only for migrations that actually ran, so skipped
                        // ones are never cleaned up.
                        cleanUps.add { migration.cleanUp() }
                        data = migration.migrate(data)
                    }
                }
                data
            }
            // The first failing clean-up is thrown, later failures are attached to it
            var cleanUpFailure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val failure = cleanUpFailure
                    if (failure == null) {
                        cleanUpFailure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            val failure = cleanUpFailure
            if (failure != null) {
                throw failure
            }
        }

        @JvmStatic
        fun formatDuration(millis: Long): String = app.map.util.formatDuration(millis)

        /**
         * Two lowercase hex characters per byte. Formatting a Byte with %02x prints a negative
         * byte as its unsigned value, so -1 becomes "ff" and [1, -1] gives "01ff".
         */
        fun bytesToHex(data: ByteArray): String {
            val builder = StringBuilder(data.size * 2)
            var i = 0
            while (i < data.size) {
                builder.append(String.format("%02x", data[i]))
                i++
            }
            return builder.toString()
        }

        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            check(future.isDone) { MessageFormatter.format("Future was expected to be done: %s", future) }
            var interruptedSeen = false
            while (true) {
                try {
                    val result = future.get()
                    return if (!interruptedSeen) {
                        result
                    } else {
                        Thread.currentThread().interrupt()
                        result
                    }
                } catch (e: InterruptedException) {
                    interruptedSeen = true
                    continue
                } catch (e: Throwable) {
                    if (interruptedSeen) {
                        // The interrupt flag is restored before returning or rethrowing, so code
                        // further up still sees that the thread was interrupted.
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
            }
        }

        @JvmStatic
        fun formatErrorMargin(level: Int, fallback: String): String =
            app.map.util.rendererType(if (level == 0) null else AccuracyLevels.margins[level].toDouble(), fallback)

        /**
         * Returns 0 when the permission and its app op both allow, -1 when the permission check
         * fails or no package can be found, and -2 when the app op gives any mode other than 0.
         */
        fun checkOpPermission(context: Context, permission: String): Int {
            val uid = Process.myPid()
            val pid = Process.myUid()
            var packageName = context.packageName
            val permResult = context.checkPermission(permission, uid, pid)
            if (permResult == -1) return -1
            val op = AppOpsManager.permissionToOp(permission)
                ?: return 0
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(pid)
                if (packages == null || packages.isEmpty()) return -1
                packageName = packages[0]
            }
            var mode = if (Process.myUid() == pid
                && context.packageName == packageName) {
                // Below API 29 the op is noted through noteProxyOpNoThrow. From API 29 it is only
                // checked, first for the calling uid and the package name, then, if that allowed,
                // again with the package name from ButtonDialog.getOpPackageName.
                if (Build.VERSION.SDK_INT < 29) {
                    context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(
                        op,
                        packageName
                    )
                } else {
                    val state = Binder.getCallingUid()
                    val uidDescription = context.getSystemService(AppOpsManager::class.java)
                    // A missing AppOpsManager is treated as mode 1, so the method ends with -2.
                    var result = if (uidDescription == null) 1 else uidDescription.checkOpNoThrow(
                        op,
                        state,
                        packageName
                    )
                    if (result == 0) {
                        val strippedPackage = ButtonDialog.getOpPackageName(context)
                        result = uidDescription?.checkOpNoThrow(op, pid, strippedPackage) ?: 1
                    }
                    result
                }
            } else {
                context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(
                    op,
                    packageName
                )
            }
            return if (mode == 0) 0 else -2
        }

        /**
         * Only values in 0..255 pass, because any higher bit, or the sign bits of a negative,
         * leave a non-zero result after the shift. 300 fails since 300 shr 8 is 1, while 255
         * passes and becomes the byte -1.
         */
        fun toByteExact(value: Long): Byte {
            Assertions.checkArgument(value shr 8 == 0L, value, "out of range: %s")
            return value.toByte()
        }

        /**
         * A null resource is ignored. Only IOException from close is swallowed; any other
         * exception still propagates.
         */
        fun closeQuietly(resource: ClosableResource?) {
            if (resource != null) {
                try {
                    resource.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Returns a 5-bit field starting at bit shift. Example: value 0x3E0 with shift 5 gives 31.
         */
        fun extractBits(value: Int, shift: Int): Int {
            return value shr shift and 0x1f
        }

        /**
         * Returns a new array two longer with first and second at index and index + 1 and later
         * elements shifted right. index must be in 0..array.size. Example: [a, b] at index 1 gives
         * [a, first, second, b].
         */
        fun insertPair(
            array: Array<Any?>,
            index: Int,
            first: Any?,
            second: Any?,
        ): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            System.arraycopy(array, 0, result, 0, index)
            System.arraycopy(array, index, result, index + 2, array.size - index)
            result[index] = first
            result[index + 1] = second
            return result
        }

        /**
         * Widens an IntArray into a new LongArray. A LongArray is returned as the same instance,
         * and any other type, or null, gives null.
         */
        fun toLongArray(serializable: Serializable?): LongArray? {
            if (serializable is IntArray) {
                val out = LongArray(serializable.size)
                for (i in serializable.indices) {
                    out[i] = serializable[i].toLong()
                }
                return out
            }
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        /**
         * Layout read back by unpackRect. The mask keeps a negative second float's bits from
         * sign-extending into the high half, where they would overwrite first.
         */
        fun packFloats(first: Float, second: Float): Long {
            val bits1 = first.toRawBits().toLong()
            val bits2 = second.toRawBits().toLong()
            return (bits1 shl 32) or (bits2 and 0xFFFFFFFFL)
        }

        /**
         * Inverse of insertPair: drops the elements at index and index + 1. index must be in
         * 0..array.size - 2, and the array needs at least two elements.
         */
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            val newArray = arrayOfNulls<Any>(array.size - 2)
            System.arraycopy(array, 0, newArray, 0, index)
            System.arraycopy(array, index + 2, newArray, index, array.size - index - 2)
            return newArray
        }

        @JvmStatic
        fun isValidEndpoint(address: String?): Boolean {
            if ("192.168.144.25:37256" == address || "192.168.144.26:37256" == address
                || "192.168.144.11:37256" == address || "192.168.42.1:37256" == address) return true
            // The port's digits are not range-checked, so any length of digits after the colon
            // matches. Null always fails here; the exact-match list above never contains it.
            if (address == null || !Regex(
                    "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}:\\d+")
                    .matches(address)) return false
            return true
        }

        /**
         * Same flow as newLatLng, serialising a CameraPosition and using transaction code 7
         * instead of 8; it also needs initializeMapRenderer to have run first.
         */
        fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate? {
            Preconditions.checkNotNull(cameraPosition, "cameraPosition must not be null")
            try {
                val delegate: RemoteProxy? = cameraUpdateFactory
                Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized")
                val data = delegate!!.obtainData()
                ParcelCodec.writeParcelable(data, cameraPosition)
                val reply = delegate.transact(data, 7)
                val wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
                reply.recycle()
                return CameraUpdate(wrapper)
            } catch (e: RemoteException) {
                RemoteExceptions.rethrow(e)
                return null
            }
        }

        @Composable
        fun ComposeDialog(
            onDismissRequest: () -> Unit,
            properties: DialogProperties = DialogProperties(),
            content: @Composable () -> Unit,
        ) {
            val view = LocalView.current
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            val composition = rememberCompositionContext()
            // Reading content through updated state lets the remembered dialog always render the
            // latest lambda without being rebuilt when the caller passes a new one.
            val currentContent by rememberUpdatedState(content)
            // rememberSaveable keeps the same id across activity recreation, while the dialog
            // object itself is rebuilt.
            val dialogId = rememberSaveable { UUID.randomUUID() }
            val dialog = remember(view, density) {
                DialogWrapper(onDismissRequest, properties, view, layoutDirection, density, dialogId).apply {
                    val layout = dialogLayout
                    layout.setParentCompositionContext(composition)
                    // The inner composition uses the parent context, so locals and state from the
                    // calling composition reach the dialog content.
                    layout.content = { currentContent() }
                    layout.shouldCreateCompositionOnAttachedToWindow = true
                    layout.createComposition()
                }
            }
            DisposableEffect(dialog) {
                dialog.show()
                onDispose {
                    dialog.dismiss()
                    dialog.disposeComposition()
                }
            }
            SideEffect {
                // Layout direction and the other parameters are not keys of the remember above;
                // they reach the existing dialog here after each successful recomposition.
                dialog.updateParameters(onDismissRequest, properties, layoutDirection)
            }
        }

        @Synchronized
        fun initializeMapRenderer(context: Context, callback: MapsInitCallback?): Int {
            Preconditions.checkNotNull(context, "Context is null")
            if (rendererInitialized) {
                if (callback != null) {
                    val loader = callback.loader
                    val appContext = callback.context
                    // The callback is run on the loader's dispatcher in the callback's scope, so
                    // it runs later rather than inside this locked call.
                    callback.scope.launch(loader.dispatcher) { loader.onMapsSdkInitialized(appContext) }
                }
                return 0
            }

            val creator: MapsCreator
            try {
                creator = MapsCreatorFactory.getCreator(context)
            } catch (e: GooglePlayServicesNotAvailableException) {
                return e.errorCode
            }
            try {
                val factory: CameraUpdateFactoryDelegate = creator.newCameraUpdateFactoryDelegate()
                Preconditions.checkNotNull(factory)
                cameraUpdateFactory = factory
                val descriptorFactory = creator.newBitmapDescriptorFactoryDelegate()
                // The bitmap descriptor delegate is installed only if none exists yet; an existing
                // one is kept.
                if (BitmapDescriptorFactoryHolder.delegate == null) {
                    Preconditions.checkNotNull(descriptorFactory, "delegate must not be null")
                    BitmapDescriptorFactoryHolder.delegate = descriptorFactory
                }
            } catch (e: RemoteException) {
                // A remote failure while creating the delegates is rethrown as ParcelException,
                // leaving rendererInitialized false so a later call can try again.
                throw ParcelException(e)
            }
            // The flag is set before the renderer query, so a failure in the steps below is only
            // logged and does not undo initialisation.
            rendererInitialized = true
            try {
                val reply = creator.transact(creator.obtainData(), 9)
                val type = reply.readInt()
                reply.recycle()
                // rendererType keeps its default of 1 unless the remote reply is exactly 2.
                if (type == 2) {
                    rendererType = 2
                }
                val wrapper = ObjectWrapper(context)
                val data = creator.obtainData()
                ParcelCodec.writeStrongInterface(data, wrapper)
                data.writeInt(0)
                // Sent without waiting for a reply; the context is passed wrapped in an
                // ObjectWrapper, followed by an int of 0.
                creator.transactNoReply(data, 10)
            } catch (e: RemoteException) {
                Log.e("v", "Failed to retrieve renderer type or log initialization.", e)
            }
            if (callback != null) {
                val loader = callback.loader
                val appContext = callback.context
                callback.scope.launch(loader.dispatcher) { loader.onMapsSdkInitialized(appContext) }
            }
            return 0
        }

        /**
         * Returns a copy one shorter without the element at index, which must be in 0..array.size
         * - 1. Example: [a, b, c] at index 1 gives [a, c].
         */
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            val newArray = arrayOfNulls<Any>(array.size - 1)
            System.arraycopy(array, 0, newArray, 0, index)
            System.arraycopy(array, index + 1, newArray, index, array.size - index - 1)
            return newArray
        }

        var cachedIconClass: ImageVector? = null

        var cachedIconThrow: ImageVector? = null

        var cachedIconWhile: ImageVector? = null

        @JvmField
        var cachedIconBreak: x1.ba_2? = null

        /**
         * The icon caches are plain nullable fields, filled on the first call to the matching
         * getter and then reused.
         */
        var cachedRoundedError: ImageVector? = null

        var cachedFilledPlace: ImageVector? = null

        var cachedOutlinedCheck: ImageVector? = null

        var cachedFilledClose: ImageVector? = null

        var cachedFinal: ImageVector? = null

        /**
         * Written by initializeMapRenderer and read by newLatLng and newCameraPosition; null until
         * initialisation succeeds.
         */
        var cameraUpdateFactory: CameraUpdateFactoryDelegate? = null

        /**
         * Once true, initializeMapRenderer skips all remote setup and only notifies its callback.
         */
        var rendererInitialized: Boolean = false

        /**
         * Starts at 1 and is raised to 2 only when the remote renderer query returns 2.
         */
        var rendererType: Int = 1
    }
}
