/*
 * Gathers standalone helpers: SDK-gated code checks, array concatenation, bitmap decoding with
 * EXIF rotation, readers and writers of two 32-bit floats packed in one Long, lazily built images
 * named after icons, walks up group tables, lookups in a polymorphic table by class or by name,
 * broadcast-receiver and permission compatibility wrappers, a color state list cache, and a lookup
 * of a dedicated loader thread's class loader. The image getters and getDynamiteClassLoader keep
 * their results in the top-level vars declared first. Each builds its value on the first call that
 * finds the var null and returns the stored value after that. The other functions share no state
 * and need no call order.
 */
@file:JvmMultifileClass
@file:JvmName("ComposeUtilsKt")

package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.DragEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import app.drawing.AcroCurve
import app.drawing.AcroCurves
import app.drawing.ShadowDrawer
import app.drawing.ShadowDrawerFactory
import app.net.NetUtil
import com.seldetec.drtview.data.parameter.ParameterMetaData
import java.io.ByteArrayInputStream
import java.io.IOException

var cachedIconOne: x1.ba_2? = null
/**
 * Filled by the first read of getPauseCircleOutlineIcon and returned unchanged by every later
 * read.
 */
var pauseCircleOutlineIcon: x1.ba_2? = null
var cachedIconTwo: x1.ba_2? = null
/**
 * Result of getDynamiteClassLoader; while it is null, each call of that function looks the loader
 * up again.
 */
var dynamiteClassLoader: ClassLoader? = null
var uploadIcon: x1.ba_2? = null
/**
 * The loader thread found or started by getDynamiteClassLoader; it is kept so that later calls
 * reuse it instead of searching the thread groups again.
 */
var dynamiteLoaderThread: Thread? = null
var bugReportIcon: x1.ba_2? = null
var chevronRightIcon: x1.ba_2? = null

/**
 * Code 7 or 8 is blocked on every SDK level, 26 or 27 only from SDK 31, and 30 only from SDK 33.
 * For example, 30 gives false on SDK 32 and true on SDK 33; every other code gives false.
 */
fun Int.isRestrictedSdkCode(): Boolean {
    val blocked = this == 8 || this == 7
    if (blocked) {
        return true
    } else {
        if (Build.VERSION.SDK_INT >= 31 && (this == 26 || this == 27)) {
            return true
        } else {
            return Build.VERSION.SDK_INT >= 33 && this == 30
        }
    }
}

fun concatLongArrays(vararg arrays: LongArray): LongArray {
    // The lengths are summed as a Long so that a total above Int.MAX_VALUE stays visible: toInt
    // then wraps, and the check below sees total != size.toLong().
    var total: Long = 0
    for (array in arrays) {
        total += array.size.toLong()
    }
    val size = total.toInt()
    // The fit condition, the total and the message template are handed to s4.v_2.throw_ before
    // anything is allocated.
    s4.v_2.throw_(total == size.toLong(), total, "the total number of elements (%s) in the arrays must fit in an int")
    val result = LongArray(size)
    var offset = 0
    // Each array is copied at the running offset, so sizes 2 and 3 put the second array at indices
    // 2..4 of a 5-element result. With no arguments the result is an empty array.
    for (array in arrays) {
        System.arraycopy(array, 0, result, offset, array.size)
        offset += array.size
    }
    return result
}

fun buildCoroutineStackElement(str: String, e: Exception): StackTraceElement {
    // Takes only the first frame of e's stack trace, so e must carry at least one frame or
    // indexing fails. The element gets class "_COROUTINE." plus str (for example
    // "_COROUTINE.foo"), method "_", and that frame's file and line.
    val stackTraceElement = e.stackTrace[0]
    return StackTraceElement("_COROUTINE.".plus(str), "_", stackTraceElement.fileName, stackTraceElement.lineNumber)
}

@Throws(IOException::class)
fun decodeBitmapWithOrientation(i: Int, i2: Int, baseMap: ByteArray): Bitmap? {
    var bitmapFactoryOptions: BitmapFactory.Options? = null
    if (i2 != -1) {
        bitmapFactoryOptions = BitmapFactory.Options()
        bitmapFactoryOptions.inJustDecodeBounds = true
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        BitmapFactory.decodeByteArray(baseMap, 0, i, bitmapFactoryOptions)
        val maxDimension = Math.max(bitmapFactoryOptions.outWidth, bitmapFactoryOptions.outHeight)
        bitmapFactoryOptions.inJustDecodeBounds = false
        bitmapFactoryOptions.inSampleSize = 1
        var sampleSize = 1
        var remaining = maxDimension
        // Doubles the sample size until the longer side divided by it is at most i2. For a
        // 4000-pixel side and i2 = 1000, the steps are 2 (2000) and 4 (1000), so inSampleSize ends
        // at 4.
        while (remaining > i2) {
            sampleSize = sampleSize shl 1
            bitmapFactoryOptions.inSampleSize = sampleSize
            remaining = maxDimension / sampleSize
        }
    }
    var decodeByteArray = BitmapFactory.decodeByteArray(baseMap, 0, i, bitmapFactoryOptions)
    bitmapFactoryOptions?.inSampleSize = 1
    if (decodeByteArray == null) {
        // A null decode result means the bytes are not a decodable image; an IllegalStateException
        // with this message is passed to x4.b0_2.for_, and what it returns is thrown.
        throw x4.b0_2.for_(IllegalStateException(), "Could not decode image data")
    }
    // A fresh stream over the whole array is opened for the orientation lookup, and use closes it
    // even if parsing throws.
    val exif = ByteArrayInputStream(baseMap).use { stream ->
        n4.ja_2(stream)
    }
    val orientationAttribute = exif.try_("Orientation")
    var orientation = 1
    if (orientationAttribute != null) {
        try {
            // A missing or non-numeric "Orientation" value leaves the default 1, which maps to no
            // rotation below.
            orientation = orientationAttribute.else_(exif.else_)
        } catch (ignored: NumberFormatException) {
        }
    }
    // Only the rotation part of each orientation value is applied: 3 and 4 give 180 degrees, 5 and
    // 8 give 270, 6 and 7 give 90, and every other value gives 0.
    val rotation = when (orientation) {
        3, 4 -> 180
        5, 8 -> 270
        6, 7 -> 90
        else -> 0
    }
    if (rotation != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // Builds a rotated copy with filtering off. A 90 or 270 degree turn swaps the width and
        // height of the result.
        decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.width, decodeByteArray.height, matrix, false)
    }
    return decodeByteArray
}

/**
 * state.import_() packs two floats in one Long. The upper 32 bits are read when
 * state.final_().else_ is Horizontal, and the lower 32 bits otherwise.
 */
fun getMainAxisSize(state: x.o_2): Float {
    return if (state.final_().else_ === o.p1_2.Horizontal) {
        Float.fromBits(
            (state.import_() shr 32).toInt()
        )
    } else {
        Float.fromBits(
            (state.import_() and 0xffffffffL).toInt()
        )
    }
}

fun isScrollExhausted(state: x.o_2, velocity: Float): Boolean {
    state.final_()
    // When state.native_() is true the negated velocity is tested, otherwise the packed size from
    // getMainAxisSize; velocity is not used in that second case.
    val deltaVelocity = if (state.native_()) -velocity else getMainAxisSize(state)
    // True when the tested value is zero, negative or NaN, since !(NaN > 0) holds. For example,
    // native_() true with velocity 5 tests -5 and returns true.
    return !(deltaVelocity > 0.0f)
}

@Throws(IOException::class)
fun appendValue(sb: StringBuilder?, obj: Any?, transform: db.d_2?) {
    if (transform != null) {
        // A transform takes precedence over the value's own type; its result must be a
        // CharSequence or the cast throws.
        sb!!.append(transform.invoke(obj) as CharSequence)
    } else if (obj == null || obj is CharSequence) {
        // A null obj goes through append(CharSequence?), which appends the text "null".
        sb!!.append(obj as CharSequence?)
    } else if (obj is Char) {
        // A Char is appended as the character itself, not through toString.
        sb!!.append(obj)
    } else {
        sb!!.append(obj.toString() as CharSequence)
    }
}

/**
 * Built on the first read and stored in pauseCircleOutlineIcon. There is no locking, so concurrent
 * first reads may each build a value, and the last one stored wins.
 */
val getPauseCircleOutlineIcon: x1.ba_2
    get() {
        val cachedIcon = pauseCircleOutlineIcon
        if (cachedIcon != null) {
            return cachedIcon
        }
        // The builder receives the name string "Outlined.PauseCircleOutline" and the numeric
        // arguments shown.
        val imageVectorBuilder = x1.ly_2("Outlined.PauseCircleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = x1.c0_2.for_
        val brush = r1.n0(r1.n_2.new_)
        // The recorded call sequence and the brush are handed to the builder together before
        // else_() produces the final value.
        x1.ly_2.case_(
            imageVectorBuilder,
            ac.o_2(2).apply {
                while_(9.0f, 16.0f)
                final_(2.0f)
                super_(11.0f, 8.0f)
                super_(9.0f, 8.0f)
                return_(8.0f)
                this_()
                while_(12.0f, 2.0f)
                break_(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                native_(4.48f, 10.0f, 10.0f, 10.0f)
                native_(10.0f, -4.48f, 10.0f, -10.0f)
                import_(17.52f, 2.0f, 12.0f, 2.0f)
                this_()
                while_(12.0f, 20.0f)
                catch_(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                native_(3.59f, -8.0f, 8.0f, -8.0f)
                native_(8.0f, 3.59f, 8.0f, 8.0f)
                native_(-3.59f, 8.0f, -8.0f, 8.0f)
                this_()
                while_(13.0f, 16.0f)
                final_(2.0f)
                super_(15.0f, 8.0f)
                final_(-2.0f)
                return_(8.0f)
                this_()
            }.for_,
            brush
        )
        // The built value is cached before it is returned, so later reads skip the construction
        // above.
        val imageVector = imageVectorBuilder.else_()
        pauseCircleOutlineIcon = imageVector
        return imageVector
    }

fun getDragPosition(wrapper: n1.e_2): Long {
    // wrapper.this_ must hold a DragEvent, or the cast throws a ClassCastException.
    val dragEvent = wrapper.this_ as DragEvent
    val x = dragEvent.x
    val y = dragEvent.y
    // x fills the upper 32 bits and y the lower 32. The mask is needed because a y with its sign
    // bit set would otherwise widen to a Long with all upper bits set and overwrite x.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Returns qa.n_2.goto_ when layoutParams.default_ is true or import_() is 0. Otherwise it lists
 * one entry per group, from groupIndex up through its chain of parents to the first negative
 * parent index.
 */
fun collectNodeChildren(layoutParams: w0.g2_2, location: Int?, groupIndex: Int, parentIndex: Int?): List<Any?> {
    var context: Any? = location
    if (!layoutParams.default_ && layoutParams.import_() != 0) {
        val builder: a6.ba_2 = j1.b(layoutParams)
        var parent: Int
        // The parent comes from parentIndex when given, else from the throws_ field, and only when
        // that is negative is it computed with volatile_ from the group table.
        if (parentIndex != null) {
            parent = parentIndex
        } else {
            parent = layoutParams.throws_
            if (parent < 0) {
                parent = layoutParams.volatile_(layoutParams.new_, groupIndex)
            }
        }
        if (location == null) {
            // Without a location, the starting context is catch_ minus c(...) for this group, plus
            // the new_ offset of the group's anchor entry, or plus 0 when no anchor is stored.
            val base = layoutParams.catch_ - layoutParams.c(layoutParams.new_, layoutParams.public_(groupIndex))
            val anchors = layoutParams.return_
            val anchor = if (anchors != null) anchors.new_(groupIndex) as h.d0_2? else null
            val offset = if (anchor != null) anchor.new_ else 0
            context = base + offset
        }
        var group = groupIndex
        // Each group occupies 5 ints in new_. When this group's record starts past the end of the
        // table, the walk starts at the parent instead and moves one level further up.
        val slotIndex = layoutParams.public_(group) * 5
        val groups = layoutParams.new_
        var key: Int
        if (slotIndex < groups.size) {
            key = layoutParams.return_(group)
        } else {
            val next = if (parent >= 0) layoutParams.volatile_(groups, parent) else parent
            key = layoutParams.return_(parent)
            group = parent
            parent = next
        }
        while (group >= 0) {
            val address = layoutParams.public_(group)
            builder.case_(
                key,
                if ((layoutParams.new_[address * 5 + 1] and 0x20000000) != 0) layoutParams.static_(group) else w0.d_2.for_,
                layoutParams.d(group),
                context
            )
            // The context passed for the next group up is taken from the group just recorded.
            context = layoutParams.new_(group)
            if (parent >= 0) {
                val next = layoutParams.volatile_(layoutParams.new_, parent)
                key = layoutParams.return_(parent)
                group = parent
                parent = next
                continue
            }
            // Reached only when parent is negative, so the loop ends. For group 7 with parent 3,
            // whose parent is -1, the entries are for 7 and then 3.
            group = parent
        }
        return builder.for_ as ArrayList<Any?>
    }
    return qa.n_2.goto_
}

fun formatFloat(f: Float): String {
    if (f.isNaN()) {
        return "NaN"
    }
    if (f.isInfinite()) {
        if (f < 0.0f) {
            return "-Infinity"
        }
        return "Infinity"
    }
    // maxFrac is always 1, so pow is 10 and the output always has one decimal place through
    // f2.toString().
    val maxFrac = Math.max(1, 0)
    val pow = Math.pow(10.0, maxFrac.toDouble()).toFloat()
    val scaled = f * pow
    val truncated = scaled.toInt()
    // Scaled values beyond the Int range clamp in toInt. Truncation goes toward zero before the
    // 0.5 test, so 2.46 gives 24 plus 1, which is "2.5", while -2.46 gives -24 with a difference
    // of -0.6, which is "-2.4".
    val rounded = if (scaled - truncated >= 0.5f) truncated + 1 else truncated
    val f2 = rounded.toFloat() / pow
    return if (maxFrac > 0) f2.toString() else f2.toInt().toString()
}

fun findClassSerializer(polymorphicSerializer: qb.e_2, encoder: sb.e_2?, obj: Any): qb.l_2 {
    val baseClass = polymorphicSerializer.for_
    // Looks up the serializer registered in case_ under the exact runtime class of obj.
    val registered = polymorphicSerializer.case_.get(kotlin.jvm.internal.y_2.for_(obj.javaClass)) as qb.l_2?
    val serializer: qb.l_2?
    if (registered != null) {
        serializer = registered
    } else {
        // On a miss, encoder must be non-null; it is consulted through new_(), and a0_2.try_(1,
        // null) runs only when baseClass.try_(obj) holds.
        encoder!!.new_()
        if (baseClass.try_(obj)) {
            kotlin.jvm.internal.a0_2.try_(1, null)
        }
        serializer = null
    }
    if (serializer == null) {
        val objectClass = kotlin.jvm.internal.y_2.for_(obj.javaClass)
        val simpleName = objectClass.new_()
        // With no serializer, the class's simple name, or its toString when that is null, is
        // passed with baseClass to tb.i0_2.goto_, and a NullPointerException is thrown if that
        // call returns. So a normal return only ever yields a registered serializer.
        tb.i0_2.goto_(simpleName ?: objectClass.toString(), baseClass)
        throw NullPointerException()
    }
    return serializer
}

/**
 * Walks from group i up through native_ parents until a negative index, recording one entry per
 * group into a list built by j1.b.
 */
fun collectChildPaths(compositionData: w0.c2_2, i: Int, i2: Int?): ArrayList<Any?> {
    // The first entry gets i2 as its context. Each later entry gets the anchor read with for_ from
    // the group recorded just before it.
    var context: Any? = i2
    val builder: a6.ba_2 = j1.b(compositionData)
    var parent = compositionData.native_(i)
    var anchor = compositionData.for_(i)
    var group = i
    while (group >= 0) {
        // The slot is read with import_ only when const_(group) is true; otherwise the empty
        // marker w0.d_2.for_ is recorded.
        val slot = if (compositionData.const_(group)) compositionData.import_(compositionData.new_, group) else w0.d_2.for_
        builder.case_(
            compositionData.catch_(group),
            slot,
            compositionData.for_.this_(group),
            context
        )
        if (parent >= 0) {
            val nextAnchor = compositionData.for_(parent)
            val nextParent = compositionData.native_(parent)
            val previousAnchor = anchor
            anchor = nextAnchor
            group = parent
            parent = nextParent
            context = previousAnchor
            continue
        }
        group = parent
        // At the last group, context takes that group's anchor only to finish the loop; it is not
        // recorded anywhere.
        context = anchor
    }
    return builder.for_ as ArrayList<Any?>
}

fun ensureParentView(editorInfo: EditorInfo?, inputConnection: InputConnection?, textView: TextView?) {
    if (inputConnection != null) {
        // Only in this branch must editorInfo and textView be non-null, or !! throws.
        if (editorInfo!!.hintText == null) {
            // Walks up the view hierarchy without acting on any parent
            var parent = textView!!.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }
}

/**
 * Depth-first search over the groups in the range from i up to but not including i2. It returns
 * the index of the first match, or null when none is found.
 */
fun findGroupIndex(compositionData: w0.c2_2, target: w0.n_2, i: Int, i2: Int): Int? {
    val groups = compositionData.new_
    var i3 = i
    while (i3 < i2) {
        // Word 3 of a group's 5-int record is its size, so groupEnd is the next sibling. For
        // example, group 4 with size 3 has children 5..6, and the scan continues at 7.
        val groupEnd = groups[i3 * 5 + 3] + i3
        // A group can match only when class_ holds, its key from catch_ is 206, and its import_
        // value is w0.k_2.else_. The target is then compared with the goto_ of the w0.g_2 held in
        // slot 0.
        if (compositionData.class_(i3) && compositionData.catch_(i3) == 206 && compositionData.import_(groups, i3) == w0.k_2.else_) {
            val slot = compositionData.break_(i3, 0)
            val holder = if (slot is w0.x1_2) slot else null
            val value = if (holder != null) holder.for_ else null
            val scope = if (value is w0.g_2) value else null
            if (scope != null && scope.goto_.equals(target)) {
                return i3
            }
        }
        // Children are searched only when case_ holds for this group, and a match found there is
        // returned before any later siblings are examined.
        if (compositionData.case_(i3)) {
            val found = findGroupIndex(compositionData, target, i3 + 1, groupEnd)
            if (found != null) {
                return found
            }
        }
        i3 = groupEnd
    }
    return null
}

fun createUnitScale(): g3.e_2 {
    // Both arguments to g3.e_2 are 1.0f.
    return g3.e_2(1.0f, 1.0f)
}

/**
 * Same caching as getPauseCircleOutlineIcon, with uploadIcon as the store and "Filled.Upload" as
 * the name.
 */
val getUploadIcon: x1.ba_2
    get() {
        val cachedIcon = uploadIcon
        if (cachedIcon != null) {
            return cachedIcon
        }
        val imageVectorBuilder = x1.ly_2("Filled.Upload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = x1.c0_2.for_
        val brush = r1.n0(r1.n_2.new_)
        x1.ly_2.case_(
            imageVectorBuilder,
            ac.o_2(2).apply {
                while_(5.0f, 20.0f)
                final_(14.0f)
                return_(-2.0f)
                const_(5.0f)
                public_(20.0f)
                this_()
                while_(5.0f, 10.0f)
                final_(4.0f)
                return_(6.0f)
                final_(6.0f)
                return_(-6.0f)
                final_(4.0f)
                throw_(-7.0f, -7.0f)
                super_(5.0f, 10.0f)
                this_()
            }.for_,
            brush
        )
        val imageVector = imageVectorBuilder.else_()
        uploadIcon = imageVector
        return imageVector
    }

/**
 * Bit 2 of i is RECEIVER_EXPORTED and bit 4 is RECEIVER_NOT_EXPORTED, as the messages state;
 * exactly one of them must be set.
 */
fun registerReceiverCompat(context: Context, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter, i: Int): Intent? {
    if (i and 6 == 0) {
        // The message goes to pb.a_2.throw_, and null is returned if that call returns.
        pb.a_2.throw_("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required")
        return null
    }
    if (i and 6 == 6) {
        pb.a_2.throw_("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED")
        return null
    } else if (Build.VERSION.SDK_INT >= 33) {
        // From SDK 33 the platform takes the flags directly.
        return context.registerReceiver(broadcastReceiver, intentFilter, null as String?, null as Handler?, i)
    } else {
        // Below SDK 33 the platform has no flag parameter, so a not-exported receiver is guarded
        // by a package-specific permission that only holders of that permission can send with.
        if (i and 4 != 0) {
            val permission = context.applicationContext.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
            val permissionState = q9.v_2.public_(context, permission)
            // A result of 0 from q9.v_2.public_ is treated as held. When the application package's
            // permission is not held, from SDK 29 the same name built on opPackageName is tried.
            if (permissionState != 0) {
                val opPermission = if (Build.VERSION.SDK_INT >= 29) {
                    context.opPackageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                } else {
                    null
                }
                if (opPermission != null && q9.v_2.public_(context, opPermission) == 0) {
                    return context.registerReceiver(broadcastReceiver, intentFilter, opPermission, null as Handler?)
                }
                // Neither permission is held, so a RuntimeException names the one that was checked
                // last.
                throw RuntimeException(l0.ba_2.const_("Permission ", opPermission ?: permission, " is required by your application to receive broadcasts, please add it to your manifest"))
            }
            return context.registerReceiver(broadcastReceiver, intentFilter, permission, null as Handler?)
        }
        // An exported receiver below SDK 33 is registered with flags 0 and no permission.
        return context.registerReceiver(broadcastReceiver, intentFilter, null as String?, null as Handler?, 0)
    }
}

/**
 * Same caching as getPauseCircleOutlineIcon, with bugReportIcon as the store and
 * "Outlined.BugReport" as the name.
 */
val getBugReportIcon: x1.ba_2
    get() {
        val cachedIcon = bugReportIcon
        if (cachedIcon != null) {
            return cachedIcon
        }
        val imageVectorBuilder = x1.ly_2("Outlined.BugReport", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = x1.c0_2.for_
        val brush = r1.n0(r1.n_2.new_)
        x1.ly_2.case_(
            imageVectorBuilder,
            ac.o_2(2).apply {
                while_(20.0f, 8.0f)
                final_(-2.81f)
                catch_(-0.45f, -0.78f, -1.07f, -1.45f, -1.82f, -1.96f)
                super_(17.0f, 4.41f)
                super_(15.59f, 3.0f)
                throw_(-2.17f, 2.17f)
                break_(12.96f, 5.06f, 12.49f, 5.0f, 12.0f, 5.0f)
                native_(-0.96f, 0.06f, -1.41f, 0.17f)
                super_(8.41f, 3.0f)
                super_(7.0f, 4.41f)
                throw_(1.62f, 1.63f)
                break_(7.88f, 6.55f, 7.26f, 7.22f, 6.81f, 8.0f)
                super_(4.0f, 8.0f)
                return_(2.0f)
                final_(2.09f)
                catch_(-0.05f, 0.33f, -0.09f, 0.66f, -0.09f, 1.0f)
                return_(1.0f)
                super_(4.0f, 12.0f)
                return_(2.0f)
                final_(2.0f)
                return_(1.0f)
                catch_(0.0f, 0.34f, 0.04f, 0.67f, 0.09f, 1.0f)
                super_(4.0f, 16.0f)
                return_(2.0f)
                final_(2.81f)
                catch_(1.04f, 1.79f, 2.97f, 3.0f, 5.19f, 3.0f)
                native_(4.15f, -1.21f, 5.19f, -3.0f)
                super_(20.0f, 18.0f)
                return_(-2.0f)
                final_(-2.09f)
                catch_(0.05f, -0.33f, 0.09f, -0.66f, 0.09f, -1.0f)
                return_(-1.0f)
                final_(2.0f)
                return_(-2.0f)
                final_(-2.0f)
                return_(-1.0f)
                catch_(0.0f, -0.34f, -0.04f, -0.67f, -0.09f, -1.0f)
                super_(20.0f, 10.0f)
                super_(20.0f, 8.0f)
                this_()
                while_(16.0f, 12.0f)
                return_(3.0f)
                catch_(0.0f, 0.22f, -0.03f, 0.47f, -0.07f, 0.7f)
                throw_(-0.1f, 0.65f)
                throw_(-0.37f, 0.65f)
                catch_(-0.72f, 1.24f, -2.04f, 2.0f, -3.46f, 2.0f)
                native_(-2.74f, -0.77f, -3.46f, -2.0f)
                throw_(-0.37f, -0.64f)
                throw_(-0.1f, -0.65f)
                break_(8.03f, 15.48f, 8.0f, 15.23f, 8.0f, 15.0f)
                return_(-4.0f)
                catch_(0.0f, -0.23f, 0.03f, -0.48f, 0.07f, -0.7f)
                throw_(0.1f, -0.65f)
                throw_(0.37f, -0.65f)
                catch_(0.3f, -0.52f, 0.72f, -0.97f, 1.21f, -1.31f)
                throw_(0.57f, -0.39f)
                throw_(0.74f, -0.18f)
                catch_(0.31f, -0.08f, 0.63f, -0.12f, 0.94f, -0.12f)
                catch_(0.32f, 0.0f, 0.63f, 0.04f, 0.95f, 0.12f)
                throw_(0.68f, 0.16f)
                throw_(0.61f, 0.42f)
                catch_(0.5f, 0.34f, 0.91f, 0.78f, 1.21f, 1.31f)
                throw_(0.38f, 0.65f)
                throw_(0.1f, 0.65f)
                catch_(0.04f, 0.22f, 0.07f, 0.47f, 0.07f, 0.69f)
                return_(1.0f)
                this_()
                while_(10.0f, 14.0f)
                final_(4.0f)
                return_(2.0f)
                final_(-4.0f)
                this_()
                while_(10.0f, 10.0f)
                final_(4.0f)
                return_(2.0f)
                final_(-4.0f)
                this_()
            }.for_,
            brush
        )
        val imageVector = imageVectorBuilder.else_()
        bugReportIcon = imageVector
        return imageVector
    }

/**
 * Same caching, stored in chevronRightIcon. Here the elements are added to a list directly rather
 * than recorded through ac.o_2 calls.
 */
val getChevronRightIcon: x1.ba_2
    get() {
        val cachedIcon = chevronRightIcon
        if (cachedIcon != null) {
            return cachedIcon
        }
        val imageVectorBuilder = x1.ly_2("Filled.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = x1.c0_2.for_
        val brush = r1.n0(r1.n_2.new_)
        x1.ly_2.case_(
            imageVectorBuilder,
            ArrayList<Any?>(32).apply {
                add(x1.g_2(10.0f, 6.0f))
                add(x1.f_2(8.59f, 7.41f))
                add(x1.f_2(13.17f, 12.0f))
                add(x1.p_2(-4.58f, 4.59f))
                add(x1.f_2(10.0f, 18.0f))
                add(x1.p_2(6.0f, -6.0f))
                add(x1.b.try_)
            },
            brush
        )
        val imageVector = imageVectorBuilder.else_()
        chevronRightIcon = imageVector
        return imageVector
    }

fun createEmptyState(block: db.i_2): lb.a_2 {
    val iterator = lb.a_2()
    // The new lb.a_2 is passed twice to r9.ba_2.public_, together with block, and the result is
    // kept in the object's own catch_ field.
    iterator.catch_ = r9.ba_2.public_(block, iterator, iterator)
    return iterator
}

fun loadColorStateList(context: Context, i: Int): ColorStateList? {
    val resources = context.getResources()
    val theme = context.getTheme()
    // Cache entries are grouped per resources-and-theme key and, within that group, by resource
    // id.
    val key = p3.a_2(resources, theme)
    val cached: ColorStateList? = synchronized(p3.c_2.try_) {
        val sparseArray = p3.c_2.new_.get(key) as SparseArray<*>?
        if (sparseArray != null && sparseArray.size() > 0) {
            val entry = sparseArray.get(i) as p3.ne?
            if (entry != null) {
                // An entry is reused only when its configuration equals the current one and its
                // theme hash matches; 0 stands for a null theme. A stale entry is removed so it
                // can be replaced below.
                if (entry.new_.equals(resources.getConfiguration()) && (theme == null && entry.try_ == 0 || theme != null && entry.try_ == theme.hashCode())) {
                    return@synchronized entry.for_
                }
                sparseArray.remove(i)
            }
        }
        null
    }
    if (cached != null) {
        return cached
    }

    var colorStateList: ColorStateList? = null
    // One TypedValue is reused per thread, which avoids an allocation per call without sharing the
    // object between threads.
    val threadLocal = p3.c_2.for_
    var typedValue = threadLocal.get() as TypedValue?
    if (typedValue == null) {
        typedValue = TypedValue()
        threadLocal.set(typedValue)
    }
    resources.getValue(i, typedValue, true)
    val type = typedValue.type
    // Types 28 to 31 are the platform's plain color integer types, which have no XML to inflate.
    // Those go straight to resources.getColorStateList.
    if (type < 28 || type > 31) {
        val xml = resources.getXml(i)
        try {
            // Any inflation failure is swallowed, and colorStateList stays null so the platform
            // fallback below is used.
            colorStateList = p3.v_2.for_(resources, xml, theme)
        } catch (e: Exception) {
        }
    }
    if (colorStateList != null) {
        // Lookup and store take the lock separately, so two threads can both inflate the same id;
        // the later append replaces the earlier entry.
        synchronized(p3.c_2.try_) {
            val cache = p3.c_2.new_
            var sparseArray = cache.get(key) as SparseArray<Any?>?
            if (sparseArray == null) {
                sparseArray = SparseArray()
                cache.put(key, sparseArray)
            }
            // The configuration stored with the entry is read from key.for_, and the freshness
            // check above compares against it.
            sparseArray.append(i, p3.ne(colorStateList, key.for_.getConfiguration(), theme))
        }
        return colorStateList
    } else {
        return resources.getColorStateList(i, theme)
    }
}

@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (dynamiteClassLoader == null) {
        var loaderThread: Thread? = dynamiteLoaderThread
        var classLoader: ClassLoader? = null
        if (loaderThread == null) {
            // The loader group is looked for among the groups under the main looper thread's
            // group. If that group is null, no thread is found and dynamiteLoaderThread stays
            // null.
            val mainGroup = Looper.getMainLooper().thread.threadGroup
            if (mainGroup == null) {
                loaderThread = null
            } else {
                // A lock on Void::class.java is shared with any other code that locks that class,
                // so the search and creation cannot interleave with it.
                synchronized(Void::class.java) {
                    var loaderGroup: ThreadGroup? = null
                    var failure: SecurityException? = null
                    try {
                        val activeGroupCount = mainGroup.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                        mainGroup.enumerate(groups)
                        var i = 0
                        while (i < activeGroupCount) {
                            val group = groups[i]!!
                            if ("dynamiteLoader" == group.name) {
                                loaderGroup = group
                                break
                            }
                            i++
                        }
                        if (loaderGroup == null) {
                            // With no group named "dynamiteLoader", one is created under the main
                            // group, and the search for "GmsDynamite" then runs on it.
                            loaderGroup = ThreadGroup(mainGroup, "dynamiteLoader")
                        }
                        val activeCount = loaderGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(activeCount)
                        loaderGroup.enumerate(threads)
                        loaderThread = null
                        var i2 = 0
                        while (i2 < activeCount) {
                            val thread = threads[i2]!!
                            if ("GmsDynamite" == thread.name) {
                                loaderThread = thread
                                break
                            }
                            i2++
                        }
                    } catch (e: SecurityException) {
                        failure = e
                        loaderThread = null
                    }
                    // A thread is started only when no SecurityException occurred and no running
                    // thread carries the name.
                    if (failure == null && loaderThread == null) {
                        try {
                            val created: Thread = l9.e_2(loaderGroup, "GmsDynamite")
                            loaderThread = created
                            // The new thread starts with a null context class loader, so until
                            // other code sets one, this function returns null and reads it again
                            // on each call.
                            created.contextClassLoader = null
                            created.start()
                        } catch (e: SecurityException) {
                            failure = e
                        }
                    }
                    failure?.message
                }
            }
            dynamiteLoaderThread = loaderThread
        }
        val thread = loaderThread
        if (thread != null) {
            // The context class loader is read under the thread's own lock; a SecurityException
            // leaves the result null.
            synchronized(thread) {
                try {
                    classLoader = thread.contextClassLoader
                } catch (e: SecurityException) {
                    e.message
                }
            }
        }
        dynamiteClassLoader = classLoader
    }
    return dynamiteClassLoader
}

fun checkPermissionCompat(context: Context, str: String?): Int {
    if (str == null) {
        throw NullPointerException("permission must be non-null")
    }
    // POST_NOTIFICATIONS is only checked as a permission from SDK 33. Every other name, on any
    // SDK, is checked for this process's pid and uid.
    return if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
        val pid = Process.myPid()
        val uid = Process.myUid()
        context.checkPermission(str, pid, uid)
    } else if (n3.c_2(context).for_.areNotificationsEnabled()) {
        0
    } else {
        -1
    }
}

fun computeAdjustedSize(j: Long, z: Boolean, i: Int, f: Float): Long {
    // A finite limit from g3.l_2.break_(j) applies only when case_(j) holds and either z is true
    // or i is 2, 4 or 5; otherwise the limit is Int.MAX_VALUE.
    val maxWidth = if ((z || i == 2 || i == 4 || i == 5) && g3.l_2.case_(j)) g3.l_2.break_(j) else Int.MAX_VALUE
    return ju.o_2.default_(
        0,
        if (g3.l_2.class_(j) != maxWidth) ju.o_2.throw_(b0.d0_2.while_(f), g3.l_2.class_(j), maxWidth) else maxWidth,
        0,
        g3.l_2.this_(j)
    )
}

fun loadDrawable(context: Context, i: Int): Drawable? {
    // Delegates entirely to the object returned by e.h2_2.new_().
    return e.h2_2.new_().try_(context, i)
}

fun renderChipGroup(list: List<*>, jLong: Long, list2: List<*>?, jLong2: Long, f: Float, z: Boolean, handler: db.d_2?, composer: w0.i_2, i: Int) {
    val falseValue: Boolean = false
    // Opens a group with a fixed key. The dirty value marks list, jLong and jLong2 with distinct
    // bits when composer reports them changed and ORs in constant bits for the rest.
    composer.u(-52967640)
    val applier = composer.for_
    val dirty = i or (if (composer.class_(list)) 4 else 2) or 0x30 or (if (composer.this_(jLong)) 256 else 128) or 0x6c00 or (if (composer.this_(jLong2)) 131072 else 65536) or 0x30d80000
    val resolvedHandler: db.d_2?
    val resolvedList2: List<*>?
    var resolvedZ = z
    // The body runs only when composer.j, given the low dirty bit and the masked-bits test,
    // returns true; otherwise the previous output is kept and the passed list2 and handler are
    // reported onward.
    if (composer.j(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        var remembered = composer.g()
        val empty = w0.d_2.for_
        // The handler is kept in the composer's slot and created only while the slot still holds
        // the empty marker, so the same instance survives later passes. The handler parameter is
        // not used on this path.
        if (remembered === empty) {
            remembered = ca.b1_2(3)
            composer.C(remembered)
        }
        resolvedHandler = remembered as db.d_2
        // An empty list emits no node; it only registers a ca.j1_2 restart on the current scope
        // and returns.
        if (list.isEmpty()) {
            val emptyScope = composer.throws_()
            if (emptyScope != null) {
                emptyScope.case_ = ca.j1_2(list, jLong, jLong2, f, resolvedHandler, i)
                return
            }
            return
        }
        val mapApplier = applier as ca.t_2
        val changed = composer.class_(mapApplier) or composer.class_(list) or ((dirty and 0x380) == 256)
        val emptyList = qa.n_2.goto_
        val changedAny = ((dirty and 0x70000) == 131072) or (changed or composer.class_(emptyList)) or composer.class_(null) or composer.class_(null)
        var factory = composer.g()
        // The factory is rebuilt when the applier, the list, jLong or jLong2 changed or when none
        // is stored yet, so a stale factory cannot capture old values.
        if (changedAny || factory === empty) {
            factory = ca.k1_2(mapApplier, resolvedHandler, list, jLong, jLong2, f)
            composer.C(factory)
        }
        val nodeFactory = factory as db.l_2
        // The applier must be a ca.t_2 node applier; any other type reaches w0.j_2.native_(), and
        // a NullPointerException follows.
        if (applier !is ca.t_2) {
            w0.j_2.native_()
            throw NullPointerException()
        }
        composer.r()
        // When composer.h_3 is true, the node is created through nodeFactory; otherwise
        // composer.F() is called instead.
        if (composer.h_3) {
            composer.super_(nodeFactory)
        } else {
            composer.F()
        }
        // Each strictfp_ call pairs a setter with its value, and the calls run in order while the
        // node is open. composer.public_(true) then closes the node.
        w0.j_2.strictfp_(ca.e1_2(10), resolvedHandler, composer)
        w0.j_2.strictfp_(ca.e1_2(11), list, composer)
        w0.j_2.strictfp_(ca.e1_2(1), falseValue, composer)
        val colorValue = r1.n_2(jLong)
        w0.j_2.strictfp_(ca.c_2.super_, colorValue, composer)
        w0.j_2.strictfp_(ca.e1_2(2), falseValue, composer)
        w0.j_2.strictfp_(ca.e1_2(3), emptyList, composer)
        val colorValue2 = r1.n_2(jLong2)
        w0.j_2.strictfp_(ca.c_2.throw_, colorValue2, composer)
        val zeroInt: Int = 0
        w0.j_2.strictfp_(ca.e1_2(4), zeroInt, composer)
        w0.j_2.strictfp_(ca.e1_2(5), null, composer)
        val floatValue: Float = f
        w0.j_2.strictfp_(ca.e1_2(6), floatValue, composer)
        w0.j_2.strictfp_(ca.e1_2(7), null, composer)
        val trueValue: Boolean = true
        w0.j_2.strictfp_(ca.e1_2(8), trueValue, composer)
        val zeroFloat: Float = 0.0f
        w0.j_2.strictfp_(ca.e1_2(9), zeroFloat, composer)
        composer.public_(true)
        // After emitting, the restart lambda receives true and the empty list in place of z and
        // list2.
        resolvedZ = true
        resolvedList2 = emptyList
    } else {
        composer.m()
        resolvedList2 = list2
        resolvedHandler = handler
    }
    val scopeUpdateScope = composer.throws_()
    // The restart lambda captures the resolved values, so a recomposition calls this function
    // again with them and the same i.
    if (scopeUpdateScope != null) {
        scopeUpdateScope.case_ = ca.i1_2(list, jLong, resolvedList2, jLong2, f, resolvedZ, resolvedHandler, i)
    }
}

fun scaleDimension(f: Float, jLong: Long): Long {
    return if (f.isNaN()) {
        jLong
    } else if (f >= 1.0f) {
        jLong
    } else {
        r1.n_2.try_(r1.n_2.else_(jLong) * f, jLong)
    }
}

fun findNamedSerializer(polymorphicSerializer: qb.e_2, decoder: sb.l_2?, str: String?): qb.l_2 {
    val baseClass = polymorphicSerializer.for_
    // Looks up the serializer registered in else_ under the name str.
    val registered = polymorphicSerializer.else_.get(str) as qb.l_2?
    val serializer: qb.l_2?
    if (registered != null) {
        serializer = registered
    } else {
        // On a miss, decoder must be non-null and is consulted through new_() before the failure
        // path runs.
        decoder!!.new_()
        kotlin.jvm.internal.a0_2.try_(1, null)
        serializer = null
    }
    if (serializer == null) {
        // With no serializer, str and baseClass are passed to tb.i0_2.goto_, and a
        // NullPointerException is thrown if that call returns. So a normal return only ever yields
        // a registered serializer.
        tb.i0_2.goto_(str, baseClass)
        throw NullPointerException()
    }
    return serializer
}
