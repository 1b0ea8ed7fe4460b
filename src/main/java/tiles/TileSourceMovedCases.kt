package tiles

// TileSource's other R8-merged kinds (8 path parser, 9 pool/table, 10 registry, the ByteBuffer default, the extension
// supplier) and their members, moved verbatim aside from TileSource.kt: nothing constructs them (left out).

import android.os.Handler
import androidx.compose.ui.graphics.vector.PathNode
import app.compose.lambdas.StateMachineTask
import com.seldetec.drtview.data.EsriImagery
import com.seldetec.drtview.data.TileDiskCache
import counting.KeySetView
import counting.LinkedKeySet
import counting.SparseTable
import counting.UsageCounts
import dispatch.DispatchRunnable
import entries.Entry
import entries.EntryFormatException
import entries.ParsedEntry
import events.EventListener
import keys.KeySelector
import kotlinx.coroutines.sync.Mutex
import pool.a_2
import pool.v_2
import policy.EquivalencePolicy
import pool.FixedPool
import app.coroutines.flow.NullaryFunction as ProviderLookup
import registry.Registry
import state.AtomicState
import tasks.CancellableTask
import app.imageloader.TileStreamProvider
import u5.i_2
import java.io.FileNotFoundException
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

open class TileSourceMovedCases : CancellableTask, EquivalencePolicy {

    @JvmField
    var source: Any? = null

    @JvmField
    var store: Any? = null

    constructor(kind: Int) {
        when (kind) {
            8 -> store = FloatArray(64)
            9 -> {
                source = FixedPool(5)
                store = SparseTable(16)
            }
            10 -> {
                source = Mutex()
                store = LinkedHashMap<Any?, Any?>()
                // Every kind-10 instance is added to the shared Registry list.
                Registry.instances.add(this)
            }
            else -> source = ByteBuffer.allocateDirect(500)
        }
    }

    /**
     * The flag starts false, so the first createExtractor call tries the lookup.
     */
    constructor(supplier: a_2) {
        source = supplier
        store = AtomicBoolean(false)
    }


    // Runs the task unless the state already holds 1
    override fun cancel() {
        val lock = store as AtomicState
        // Swapping 1 for 1 only tests the state and never changes its value.
        val unchanged = lock.compareAndSet(1, 1)
        if (!unchanged) {
            (source as StateMachineTask).invoke()
        }
    }

    fun createExtractor(vararg args: Any?): i_2? {
        val ref = store as AtomicBoolean

        run {
            var constructor: Constructor<*>? = null
            // The lookup runs under a lock on the flag, so concurrent calls don't race on it.
            // newInstance runs after the lock is released.
            synchronized(ref) {
                val it1 = store as AtomicBoolean
                val loaded = it1.get()
                if (!loaded) {
                    try {
                        val supplier = source as a_2
                        constructor = supplier.case_()
                    } catch (e: ClassNotFoundException) {
                        val it = store as AtomicBoolean
                        it.set(true)
                    } catch (e: java.lang.Exception) {
                        // Any other lookup failure is rethrown wrapped instead of returning null.
                        throw RuntimeException("Error instantiating extension", e)
                    }
                }
            }

            constructor?.let {
                return try {
                    val obj = it.newInstance(*args)
                    obj as i_2
                } catch (e: java.lang.Exception) {
                    throw IllegalStateException("Unexpected error creating extractor", e)
                }
            }
            return null
        }

    }

    /**
     * Trims whitespace (any char up to ' ') at both ends, then reads one command letter and its
     * numbers per round. This needs the kind-8 form, since the numbers go into store as a
     * FloatArray.
     */
    fun parsePathData(data: String, path: ArrayList<PathNode>) {
        var end = data.length
        var start = 0
        while (start < end && data[start] <= ' ') {
            start++
        }
        while (end > start && data[end - 1] <= ' ') {
            end--
        }
        var dataCount = 0
        while (start < end) {
            var i = start
            var command = '\u0000'
            // Skip to the next command letter; 'e' is left out as it belongs to exponents
            while (true) {
                i = start + 1
                command = data[start]
                // Setting bit 0x20 lowercases an ASCII letter. For 'M', 77 | 0x20 = 109 and
                // (109-122)*(109-97) = -156, which is <= 0, so it counts as a letter in 'a'..'z'.
                val lower = command.code or 0x20
                if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                    break
                }
                if (i >= end) {
                    command = '\u0000'
                    break
                }
                start = i
            }
            if (command != '\u0000') {
                val commandName = command.code or 0x20
                // 'z' and 'Z' take no numbers, so parsing starts and ends at the character after
                // them.
                if (commandName != 122) {
                    while (i < end && data[i] <= ' ') {
                        i++
                    }
                    val isArc = commandName == 97
                    dataCount = 0
                    var value: Float
                    do {
                        // The two arc flags are read as single characters
                        val packed = if (isArc && dataCount >= 3 && dataCount < 5) {
                            x1.o_2.try_(i, min(i + 1, end), data)
                        } else {
                            x1.o_2.try_(i, end, data)
                        }
                        // The high 32 bits hold the index after the number, the low 32 bits hold
                        // the float's bits. A NaN value means no number was read, which ends this
                        // command's list.
                        i = (packed ushr 32).toInt()
                        value = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
                        if (!value.isNaN()) {
                            val range = store as FloatArray
                            range[dataCount++] = value
                            // Grows as soon as the array is full, so the next write always fits.
                            // 64 slots become 128 after the 64th value.
                            if (dataCount >= range.size) {
                                store = range.copyOf(dataCount * 2)
                            }
                        }
                        while (i < end && (data[i] <= ' ' || data[i] == ',')) {
                            i++
                        }
                    } while (i < end && !value.isNaN())
                }
                // Values left over from an earlier command stay in the array, but only the first
                // dataCount of them are read below.
                val values = store as FloatArray
                when (command) {
                    'A' -> {
                        // Numbers are consumed in whole groups, and a short tail is dropped. With
                        // 9 values this adds one arc and ignores the last 2; with fewer than 7 it
                        // adds nothing.
                        for (j in 0..dataCount - 7 step 7) {
                            path.add(
                                PathNode.ArcTo(
                                    values[j],
                                    values[j + 1],
                                    values[j + 2],
                                    values[j + 3].compareTo(0.0f) != 0,
                                    values[j + 4].compareTo(0.0f) != 0,
                                    values[j + 5],
                                    values[j + 6]
                                )
                            )
                        }
                    }
                    'C' -> {
                        for (j in 0..dataCount - 6 step 6) {
                            path.add(
                                PathNode.CurveTo(
                                    values[j],
                                    values[j + 1],
                                    values[j + 2],
                                    values[j + 3],
                                    values[j + 4],
                                    values[j + 5]
                                )
                            )
                        }
                    }
                    'H' -> {
                        for (j in 0..dataCount - 1) {
                            path.add(PathNode.HorizontalTo(values[j]))
                        }
                    }
                    'L' -> {
                        for (j in 0..dataCount - 2 step 2) {
                            path.add(PathNode.LineTo(values[j], values[j + 1]))
                        }
                    }
                    'M' -> {
                        // The first pair is the move and every later pair becomes a line, as in
                        // SVG path data.
                        if (dataCount - 2 >= 0) {
                            path.add(PathNode.MoveTo(values[0], values[1]))
                            for (j in 2..dataCount - 2 step 2) {
                                path.add(PathNode.LineTo(values[j], values[j + 1]))
                            }
                        }
                    }
                    'Q' -> {
                        for (j in 0..dataCount - 4 step 4) {
                            path.add(PathNode.QuadTo(values[j], values[j + 1], values[j + 2], values[j + 3]))
                        }
                    }
                    'S' -> {
                        for (j in 0..dataCount - 4 step 4) {
                            path.add(
                                PathNode.ReflectiveCurveTo(values[j], values[j + 1], values[j + 2], values[j + 3])
                            )
                        }
                    }
                    'T' -> {
                        for (j in 0..dataCount - 2 step 2) {
                            path.add(PathNode.ReflectiveQuadTo(values[j], values[j + 1]))
                        }
                    }
                    'V' -> {
                        for (j in 0..dataCount - 1) {
                            path.add(PathNode.VerticalTo(values[j]))
                        }
                    }
                    'Z', 'z' -> {
                        path.add(PathNode.Close)
                    }
                    'a' -> {
                        for (j in 0..dataCount - 7 step 7) {
                            path.add(
                                PathNode.RelativeArcTo(
                                    values[j],
                                    values[j + 1],
                                    values[j + 2],
                                    values[j + 3].compareTo(0.0f) != 0,
                                    values[j + 4].compareTo(0.0f) != 0,
                                    values[j + 5],
                                    values[j + 6]
                                )
                            )
                        }
                    }
                    'c' -> {
                        for (j in 0..dataCount - 6 step 6) {
                            path.add(
                                PathNode.RelativeCurveTo(
                                    values[j],
                                    values[j + 1],
                                    values[j + 2],
                                    values[j + 3],
                                    values[j + 4],
                                    values[j + 5]
                                )
                            )
                        }
                    }
                    'h' -> {
                        for (j in 0..dataCount - 1) {
                            path.add(PathNode.RelativeHorizontalTo(values[j]))
                        }
                    }
                    'l' -> {
                        for (j in 0..dataCount - 2 step 2) {
                            path.add(PathNode.RelativeLineTo(values[j], values[j + 1]))
                        }
                    }
                    'm' -> {
                        if (dataCount - 2 >= 0) {
                            path.add(PathNode.RelativeMoveTo(values[0], values[1]))
                            for (j in 2..dataCount - 2 step 2) {
                                path.add(PathNode.RelativeLineTo(values[j], values[j + 1]))
                            }
                        }
                    }
                    'q' -> {
                        for (j in 0..dataCount - 4 step 4) {
                            path.add(
                                PathNode.RelativeQuadTo(values[j], values[j + 1], values[j + 2], values[j + 3])
                            )
                        }
                    }
                    's' -> {
                        for (j in 0..dataCount - 4 step 4) {
                            path.add(
                                PathNode.RelativeReflectiveCurveTo(
                                    values[j],
                                    values[j + 1],
                                    values[j + 2],
                                    values[j + 3]
                                )
                            )
                        }
                    }
                    't' -> {
                        for (j in 0..dataCount - 2 step 2) {
                            path.add(PathNode.RelativeReflectiveQuadTo(values[j], values[j + 1]))
                        }
                    }
                    'v' -> {
                        for (j in 0..dataCount - 1) {
                            path.add(PathNode.RelativeVerticalTo(values[j]))
                        }
                    }
                    else -> {
                        // Any letter other than the SVG path commands stops parsing with an
                        // exception; nodes added before it stay in path.
                        throw java.lang.IllegalArgumentException("Unknown command for: " + command)
                    }
                }
            }
            // i already points past this command's numbers and separators.
            start = i
        }
    }

    override fun isEquivalent(first: Any?, second: Any?): Boolean {
        val it = source as KeySelector
        val item = it.keyOf(first)
        // Compares with ==, so two null keys count as equivalent.
        return item == it.keyOf(second)

    }

    fun applyFlaggedEntries(outs: ArrayList<Entry>) {
        for (index in 0 until outs.size) {
            if (outs[index].flag == 1) {
                val entry = outs[index]
                var parsed: ParsedEntry? = null
                try {
                    val created = ParsedEntry(entry)
                    parsed = created
                } catch (e: EntryFormatException) {
                }

                // store ends up holding the result for the last entry with flag 1, or null if that
                // entry failed to parse. Entries with any other flag are ignored.
                store = parsed
            }
        }

    }

    override fun refreshUsage(broadcasts: KeySetView) {
        val usage = store as UsageCounts
        // Counts start from zero on every call, so they cover only this walk.
        usage.clear()

        val keys = broadcasts.backing as LinkedKeySet
        val elements = keys.elements
        val next = keys.links

        var none = keys.head
        // Int.MAX_VALUE marks the end of the linked list.
        while (none != Int.MAX_VALUE) {
            // The next index is read before any removal, so dropping the current key doesn't break
            // the walk.
            val following = (next[none] shr 31 and 0x7fffffffL).toInt()
            val key = elements[none]
            val item = (source as KeySelector).keyOf(key)
            val usage_ = usage.indexOf(item)
            var count: Int = if (usage_ >= 0) usage.counts[usage_] else 0
            // Entries whose key was already counted seven times are dropped
            if (count == 7) {
                broadcasts.remove(key)
            } else {
                count++
                usage.set(count, item)
            }

            none = following
        }

    }

    fun notifyListener(listener: EventListener) {
        // With no handler, the listener is never notified.
        val handler = source as Handler?
        handler?.post(DispatchRunnable(6, this, listener))
    }

}
