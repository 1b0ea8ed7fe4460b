// Stand-in for kotlin.sequences.SequenceScope and its iterator (SequenceBuilderIterator) under their R8 names
// (kotlin's constructor is internal): lb.b is the scope (for_ = yield), lb.a_2 the iterator that runs the builder
// coroutine held in catch_ (nextStep) one step per element.
package lb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

abstract class b {
    abstract suspend fun for_(value: Any?)
}

class a_2 : b(), Iterator<Any?>, Continuation<Unit> {
    @JvmField
    var catch_: Continuation<Unit>? = null
    private var nextValue: Any? = null
    private var ready = false
    private var done = false

    override fun hasNext(): Boolean {
        while (!ready && !done) {
            val step = catch_ ?: return false
            catch_ = null
            step.resume(Unit)
        }
        return ready
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        ready = false
        val value = nextValue
        nextValue = null
        return value
    }

    override suspend fun for_(value: Any?) {
        nextValue = value
        ready = true
        return suspendCoroutineUninterceptedOrReturn { c ->
            catch_ = c
            COROUTINE_SUSPENDED
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        done = true
    }
}
