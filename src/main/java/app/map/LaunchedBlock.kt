package app.map

import app.coroutines.flow.BinaryFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The class form of a LaunchedEffect block that MapScreenKt constructs (scope and continuation in,
 * as a suspend lambda takes them): runs the map coroutine written as a suspend function.
 */
abstract class LaunchedBlock(private val block: suspend CoroutineScope.() -> Unit) : BinaryFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(arg1 as CoroutineScope, arg2 as Continuation<Unit>)
}
