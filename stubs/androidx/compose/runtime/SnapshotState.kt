// Stand-in for androidx.compose.runtime's state functions (mutableStateOf and its int/long/float/double kinds,
// derivedStateOf, snapshotFlow, collectAsState, produceState, rememberUpdatedState, the getValue/setValue delegates)
// for source-level callers. The states are w0.g1_2 and its subclasses; see stubs/w0/g1_2.java.
@file:JvmName("SnapshotStateKt")

package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
fun <T> mutableStateOf(value: T, policy: Any? = w0.ly_2.class_): MutableState<T> =
    app.compose2.g1_2(value, policy) as MutableState<T>

fun <T> structuralEqualityPolicy(): Any = w0.ly_2.class_

fun <T> referentialEqualityPolicy(): Any = w0.ly_2.REFERENTIAL

fun <T> neverEqualPolicy(): Any = w0.ly_2.NEVER

fun mutableIntStateOf(value: Int): MutableIntState = app.compose2.d1_2(value)

fun mutableLongStateOf(value: Long): MutableLongState = app.compose2.e1_2(value)

fun mutableFloatStateOf(value: Float): MutableFloatState = app.compose2.FloatState(value)

fun mutableDoubleStateOf(value: Double): MutableDoubleState = w0.b1_2(value)

@Suppress("UNCHECKED_CAST")
fun <T> derivedStateOf(calculation: () -> T): State<T> = w0.j_2.const_(calculation) as State<T>

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
inline operator fun <T> w0.s2_2<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T> w0.v0_2<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

@Suppress("NOTHING_TO_INLINE")
inline operator fun MutableIntState.getValue(thisObj: Any?, property: KProperty<*>): Int = intValue

@Suppress("NOTHING_TO_INLINE")
inline operator fun MutableIntState.setValue(thisObj: Any?, property: KProperty<*>, value: Int) {
    intValue = value
}

@Suppress("NOTHING_TO_INLINE")
inline operator fun MutableFloatState.getValue(thisObj: Any?, property: KProperty<*>): Float = floatValue

@Suppress("NOTHING_TO_INLINE")
inline operator fun MutableFloatState.setValue(thisObj: Any?, property: KProperty<*>, value: Float) {
    floatValue = value
}

@Suppress("NOTHING_TO_INLINE")
inline operator fun MutableLongState.getValue(thisObj: Any?, property: KProperty<*>): Long = longValue

@Suppress("NOTHING_TO_INLINE")
inline operator fun MutableLongState.setValue(thisObj: Any?, property: KProperty<*>, value: Long) {
    longValue = value
}

@Suppress("NOTHING_TO_INLINE")
inline operator fun MutableDoubleState.getValue(thisObj: Any?, property: KProperty<*>): Double = doubleValue

@Suppress("NOTHING_TO_INLINE")
inline operator fun MutableDoubleState.setValue(thisObj: Any?, property: KProperty<*>, value: Double) {
    doubleValue = value
}

/**
 * snapshotFlow(block): block's value now and again after each write to a state that it read (equal values in a
 * row are sent once).
 */
fun <T> snapshotFlow(block: () -> T): Flow<T> = flow {
    val changed = Channel<Unit>(Channel.CONFLATED)
    val reader = w0.g1_2.Reader { changed.trySend(Unit) }
    var read: Set<w0.g1_2<*>> = emptySet()
    var last: Any? = NONE
    try {
        while (true) {
            val seen = HashSet<w0.g1_2<*>>()
            val value = w0.g1_2.observe(seen, block)
            read.forEach { if (it !in seen) it.removeReader(reader) }
            seen.forEach { it.addReader(reader) }
            read = seen
            if (value != last) {
                last = value
                emit(value)
            }
            changed.receive()
        }
    } finally {
        read.forEach { it.removeReader(reader) }
    }
}

private val NONE = Any()

@Suppress("UNCHECKED_CAST")
fun <T> StateFlow<T>.collectAsState(context: CoroutineContext = EmptyCoroutineContext): State<T> {
    val composer = w0.i_2.current() ?: return mutableStateOf(value)
    return atSite(composer, this) { w0.j_2.collect(this, value, composer) } as State<T>
}

@Suppress("UNCHECKED_CAST")
fun <T : R, R> Flow<T>.collectAsState(initial: R, context: CoroutineContext = EmptyCoroutineContext): State<R> {
    val composer = w0.i_2.current() ?: return mutableStateOf(initial)
    return atSite(composer, javaClass) { w0.j_2.collect(this, initial, composer) } as State<R>
}

/**
 * Outside a composition the producer never runs, so the state keeps initialValue.
 */
@Suppress("UNCHECKED_CAST")
fun <T> produceState(initialValue: T, vararg keys: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> {
    val composer = w0.i_2.current() ?: return mutableStateOf(initialValue)
    return w0.j_2.produce(initialValue, arrayOf(*keys), producer, composer) as State<T>
}

@Suppress("UNCHECKED_CAST")
fun <T> rememberUpdatedState(newValue: T): State<T> {
    val composer = w0.i_2.current() ?: return mutableStateOf(newValue)
    return w0.j_2.finally_(newValue, composer) as State<T>
}
