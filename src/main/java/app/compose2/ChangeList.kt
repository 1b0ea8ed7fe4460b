/*
 * Holds one of several unrelated shapes of state, chosen by the integer kind set in each
 * constructor: the three fields `op`, `buf` and `handler` mean different things per kind, and each
 * method casts them to what its kind needs, so calling a method on the wrong kind fails at the
 * cast. Kind 1 records operations as integer codes in an OpWriter, with their object operands
 * queued in an ObjectBuffer, and `replay` decodes that stream onto a receiver. Kind 4 keeps a list
 * of named LayoutNode markers in a MutableStateFlow, which `add`, `update`, `remove` and the
 * lookups work on, and `pickAt` hit-tests those markers through the ParamHolder in `op`. Kind 2
 * prints a chain of TileSource entries in `toString`.
 */
package app.compose2

import android.view.View
import androidx.lifecycle.p0
import app.clock.ClockTracker
import app.collections.EmptyLists
import app.dispatch.BitGroups
import app.dispatch.LookupTable
import app.dispatch.ObjectBuffer
import app.dispatch.ObjectSet
import app.dispatch.OpWriter
import pool.ErrorReporter
import app.coroutines.flow.BinaryFunction
import app.gesture.GestureType
import app.layout.LayoutNode
import app.link.MultiCollector
import app.mapping.DelayEvent
import app.menu.HostCallback
import app.home.PointDistanceComparator
import app.pool.FixedPool
import rtsp.RtspMessage
import app.session.ApplyContext
import app.session.Counter
import app.compat.ParamHolder
import tiles.TileSource
import app.ui.ScreenContentLambda
import app.view.ViewInitializer
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChangeList : OpRecorder {

    /**
     * What `op` holds depends on the kind: an OpWriter for 1, the name string for 2, a Method for
     * 3, the ParamHolder for 4, a Counter for 0, the Runnable for 5, a LookupTable for 7 and the
     * View for 8.
     */
    @JvmField
    val op: Any?
    @JvmField
    val buf: Any?
    @JvmField
    var handler: Any?
    @JvmField
    val type: Int

    /**
     * Every other constructor either delegates here or assigns all four fields itself.
     */
    private constructor(type: Int, op: Any?, buf: Any?, handler: Any?) {
        this.type = type
        this.op = op
        this.buf = buf
        this.handler = handler
    }

    constructor(handler: Any?) : this(1, OpWriter(), ObjectBuffer(), handler)

    // The kind-6 constructor (elem: Composition, store, callback) waits in ChangeListMovedCases (app/store2/Composition is out).

    constructor(elem: View) {
        // `buf` is filled on first access by the initializer, which is given `this`. With
        // LazyThreadSafetyMode.NONE that first access takes no lock.
        this.type = 8
        this.op = elem
        val initializer = ViewInitializer(14, this)
        this.buf = lazy(LazyThreadSafetyMode.NONE, initializer)
        this.handler = MutableBooleanState(elem)
    }

    constructor(elem: Method, origin: Method, axis: Method) : this(3, elem, origin, axis)

    constructor(scope: CoroutineScope, holder: ParamHolder) :
            this(4, holder, MutableStateFlow<Any?>(EmptyLists.EMPTY), null) {
        LinkedHashMap<Any?, Any?>()
        LinkedHashMap<Any?, Any?>()
        // `collectState` returns Nothing, so this coroutine keeps collecting until `scope` is
        // cancelled.
        scope.launch { collectState(this@ChangeList) }
    }

    constructor(host: Host) : this(0, Counter(0), p0(), null) {
        // The callback is given `this`, which is why it is assigned after the delegating call.
        this.handler = HostCallback(10, this, host)
    }

    constructor(runnable: Runnable) :
            this(5, runnable, CopyOnWriteArrayList<Any?>(), HashMap<Any?, Any?>())

    constructor(name: String) : this(2, name, TileSource(), null) {
        // The head entry doubles as the initial tail.
        this.handler = buf
    }

    constructor() {
        this.type = 7
        this.op = LookupTable(16)
        val emptyGroup = BitGroups.EMPTY
        this.buf = ObjectSet()
        this.handler = FixedPool(5)
    }

    /**
     * Each record method writes one opcode and then its int operands to `op`, and queues any
     * object operands in `buf`. For example, `recordPair(3, 4)` writes the slots 2, 3, 4 and
     * queues nothing. `replay` must read these back with the same layout.
     */
    override fun recordValue(value: Any?) {
        val writer = op as OpWriter
        writer.recordOp(1)
        val buffer = buf as ObjectBuffer
        buffer.add(value)
    }

    override fun recordPair(a: Int, b: Int) {
        val writer = op as OpWriter
        writer.recordOp(2)
        writer.recordOp(a)
        writer.recordOp(b)
    }

    /**
     * The tag is queued before the value, and `replay` takes the function first and the value
     * second, so these two lines must keep this order.
     */
    override fun recordCall(value: Any?, tag: BinaryFunction) {
        val writer = op as OpWriter
        writer.recordOp(7)
        val buffer = buf as ObjectBuffer
        buffer.add(tag)
        buffer.add(value)
    }

    override fun recordTriple(a: Int, b: Int, c: Int) {
        val writer = op as OpWriter
        writer.recordOp(3)
        writer.recordOp(a)
        writer.recordOp(b)
        writer.recordOp(c)
    }

    override fun recordIndexedValue(index: Int, value: Any?) {
        val writer = op as OpWriter
        writer.recordOp(5)
        writer.recordOp(index)
        (buf as ObjectBuffer).add(value)
    }

    /**
     * Same layout as code 5; the two differ only in which receiver method `replay` calls for them.
     */
    override fun recordIndexedObject(index: Int, value: Any?) {
        val writer = op as OpWriter
        writer.recordOp(6)
        writer.recordOp(index)
        (buf as ObjectBuffer).add(value)
    }

    override fun recordStart() {
        (op as OpWriter).recordOp(0)
    }

    /**
     * Code 8 is where `replay` captures the receiver's current object, before it forwards the end
     * call.
     */
    override fun recordEnd() {
        (op as OpWriter).recordOp(8)
    }

    /**
     * Returns `handler` whatever the kind is.
     */
    override fun current(): Any? {
        return handler
    }

    /**
     * These casts succeed only for kinds whose fields hold a BinaryFunction.
     */
    fun callback(): BinaryFunction {
        return handler as BinaryFunction
    }

    fun store(): BinaryFunction {
        return buf as BinaryFunction
    }

    /**
     * Kind 4 (the tile map's markers): publishes [marker], replacing a marker of the same name; the collector started by
     * the constructor copies the list into the ParamHolder the renderer draws from.
     */
    fun add(marker: LayoutNode) {
        val flow = buf as MutableStateFlow<Any?>
        // The old entry is filtered out and the new marker is appended, so a replaced marker moves
        // to the end of the list. A new list is assigned rather than mutated, so the flow sees a
        // new value.
        flow.value = (flow.value as List<*>).filter { (it as LayoutNode).name != marker.name } + marker
    }

    /** Kind 4: moves the marker named [name] to ([x], [y]); false when there is none. */
    fun update(name: String, x: Double, y: Double): Boolean {
        val marker = findByName(name) ?: return false
        // The marker is changed in place and the flow's list is not reassigned, so the flow itself
        // emits nothing for this change.
        marker.moveTo(x, y)
        return true
    }

    /** Kind 4: takes the marker named [name] away; false when there is none. */
    fun remove(name: String): Boolean {
        val flow = buf as MutableStateFlow<Any?>
        val markers = flow.value as List<*>
        val left = markers.filter { (it as LayoutNode).name != name }
        // An unchanged size means no name matched. Every entry with that name is dropped, not just
        // the first.
        if (left.size == markers.size) return false
        flow.value = left
        return true
    }

    /** Finds a node by its [LayoutNode.name], or `null` if no node with that name is present. */
    fun findByName(name: String): LayoutNode? {
        // Returns the first match in list order; `add` keeps names unique, so normally there is at
        // most one.
        val nodes = (buf as MutableStateFlow<*>).value as Iterable<*>
        for (item in nodes) {
            val node = item as LayoutNode
            if (node.name == name) return node
        }
        return null
    }

    /** Whether a node named [name] is currently in the state flow. */
    fun containsName(name: String?): Boolean {
        // A null `name` matches nodes whose name is null.
        val nodes = (buf as MutableStateFlow<*>).value as Iterable<*>
        for (item in nodes) {
            val node = item as LayoutNode
            if (node.name == name) return true
        }
        return false
    }

    /**
     * Finds the visible node with the highest weight whose bounds contain ([x], [y]); among nodes
     * of equal weight the [PointDistanceComparator] decides. For the first gesture type the hit
     * node's name and offsets are passed to the handler. Returns `true` when a node was hit.
     */
    fun pickAt(x: Int, y: Int, type: GestureType): Boolean {
        val holder = op as ParamHolder

        // When this is false, `target` stays null, so the method returns false without touching
        // the handler.
        val enabled = (holder.enabled as StateValue).value as Boolean
        var target: LayoutNode? = null
        if (enabled) {
            val items = (holder.items as StateValue).value
            val hits = ArrayList<LayoutNode>()
            for (item in items as Iterable<*>) {
                val node = item as LayoutNode
                val visible = node.visibleState.value as Boolean
                if (visible) {
                    val position = node.position()
                    if (position != null) {
                        val cx = position.xCoord
                        val cy = position.yCoord
                        // Width and height are packed as the bits of two floats.
                        val packedSize = (node.sizeState.value as DelayEvent).packedValue
                        // The high 32 bits give the width and the low 32 bits the height. For
                        // example, a width of 40f with scaleX 1.5 gives w = 60 and halfW = 30;
                        // with cx = 100, any x from 70 to 130 inclusive is inside.
                        val w = Float.fromBits((packedSize shr 32).toInt()) * node.scaleX
                        val h = Float.fromBits((packedSize and 4294967295L).toInt()) * node.scaleY
                        val halfW = w / 2f
                        val halfH = h / 2f
                        val inX = x >= cx - halfW && x <= cx + halfW
                        val inY = y >= cy - halfH && y <= cy + halfH
                        if (inX && inY) hits.add(node)
                    }
                }
            }
            // The first pass keeps the largest weight. The strict `< 0` test leaves the earlier
            // hit in place on a tie.
            var best = hits.firstOrNull()
            if (best != null) {
                var bestWeight = best.weight.floatValue()
                for (i in 1 until hits.size) {
                    val cand = hits[i]
                    val candWeight = cand.weight.floatValue()
                    if (bestWeight.compareTo(candWeight) < 0) {
                        best = cand
                        bestWeight = candWeight
                    }
                }
            }
            // The second pass collects every hit that shares the top weight. For weights 2, 5, 5
            // that is the two 5s, and the comparator chooses between them, replacing the current
            // pick only when it returns a positive result.
            val depthTarget = best
            if (depthTarget != null) {
                val top = depthTarget.weight.floatValue()
                val topGroup =
                    ArrayList<LayoutNode>()
                for (node in hits) {
                    if (node.weight.floatValue() == top) topGroup.add(node)
                }
                val closest = PointDistanceComparator(holder, x, y)
                var nearest = topGroup.firstOrNull()
                for (i in 1 until topGroup.size) {
                    val cand = topGroup[i]
                    if ((closest.invoke(nearest, cand) as Number).toInt() > 0) nearest =
                        cand
                }
                target = nearest
            }
        }

        val hit = target
        if (hit != null) {
            // Ordinal 1 hits do nothing but still return true. Ordinals past 1 are reported and
            // return false even though a node was hit.
            when (type.ordinal) {
                0 -> {
                    // With no handler set, the hit is still reported as true but no callback runs.
                    val fn = handler as ScreenContentLambda?
                    fn?.invoke(hit.name, hit.offsetX.floatValue(), hit.offsetY.floatValue())
                }
                1 -> {
                }
                else -> {
                    ErrorReporter.noMatchingBranch()
                    return false
                }
            }
        }
        return hit != null
    }

    /**
     * Plays the recorded operations back onto [receiver] and clears them. A failure is rethrown
     * wrapped together with the buffers and the index of the last operation slot read.
     */
    fun replay(receiver: RtspMessage, scope: ApplyContext) {
        val writer = op as OpWriter
        val count = writer.size
        val values = buf as ObjectBuffer
        val captured = ObjectBuffer()
        try {
            var i = 0
            var valueIndex = 0
            try {
                while (i < count) {
                    // `i` moves past the opcode and then past each operand as it is read. Kotlin
                    // evaluates arguments left to right, so `recordPair(a, b)` replays `a` then
                    // `b`.
                    when (writer.opAt(i++)) {
                        0 -> receiver.recordStart()
                        1 -> receiver.recordValue(values.valueAt(valueIndex++))
                        2 -> receiver.recordPair(writer.opAt(i++), writer.opAt(i++))
                        3 -> receiver.recordTriple(writer.opAt(i++), writer.opAt(i++), writer.opAt(i++))
                        4 -> receiver.recordClear()
                        5 -> receiver.recordIndexedValue(writer.opAt(i++), values.valueAt(valueIndex++))
                        6 -> receiver.recordIndexedObject(writer.opAt(i++), values.valueAt(valueIndex++))
                        7 -> {
                            val fn = values.valueAt(valueIndex++) as BinaryFunction
                            receiver.recordCall(values.valueAt(valueIndex++), fn)
                        }
                        8 -> {
                            // The receiver's current object is kept in `captured` for error
                            // reporting. If it is a HelloReply that `scope` tracks, it is released
                            // before the end call.
                            val built = receiver.current
                            if (built is HelloReply) {
                                if (scope.tracked.contains(built)) {
                                    built.release()
                                }
                            }
                            captured.add(built)
                            receiver.recordEnd()
                        }
                    }
                }
                // Every queued value should have been consumed by the opcodes. On a mismatch it is
                // reported, and the buffers are still cleared.
                if (valueIndex != values.size) {
                    Failures.report("Applier operation size mismatch")
                }
                // The buffers are cleared only after a full pass, so a second replay does not
                // repeat the operations. On failure they stay filled and go into the exception.
                values.clear()
                writer.size = 0
            } catch (e: Exception) {
                // `i - 1` is the last slot read, which may be an operand rather than an opcode. If
                // the failure came in `recordPair` after it read both operands of an opcode at
                // slot 0, this is 2.
                throw ReplayException(values, captured, writer, i - 1, e)
            }
        } finally {
            // `finishReplay` runs whether the replay succeeded or threw.
            receiver.finishReplay()
        }
    }

    override fun toString(): String {
        // Only kind 2 has its own text; every other kind uses the default from Any.
        when (type) {
            2 -> {
                val kt = buf as TileSource
                val size = 16 + 16
                val n = StringBuilder(size)
                val r = op as String
                n.append(r)
                n.append('{')
                // The walk starts at the head's `next`, so the head entry itself is never printed.
                // The output looks like `name{a, b}`, with null entries shown as "null".
                var cur = kt.next as TileSource?
                var sep = ""
                while (cur != null) {
                    val h = cur.value as ClockTracker?
                    n.append(sep)
                    if (h != null && ClockTracker::class.java.isArray) {
                        val d = Arrays.deepToString(arrayOf<Any>(h))
                        n.append(d, 1, d.length - 1)
                    } else {
                        n.append(h)
                    }
                    cur = cur.next as TileSource?
                    sep = ", "
                }
                n.append('}')
                val s = n.toString()
                return s
            }
        }
        return super.toString()
    }

    companion object {
        @JvmStatic
        suspend fun collectState(list: ChangeList): Nothing {
            val store = list.buf as MutableStateFlow<Any?>
            val collector = MultiCollector(8, list)
            store.collect(collector)
        }
    }
}
