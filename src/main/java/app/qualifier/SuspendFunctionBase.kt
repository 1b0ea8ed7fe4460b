/*
 * Abstract base that joins a superclass built with fixed arguments to NullaryFunction; only
 * subclasses can construct it.
 */
package app.qualifier

import app.coroutines.flow.NullaryFunction

abstract class SuspendFunctionBase protected constructor() :
    kotlin.jvm.internal.c_2(0, null, null, null, 0), NullaryFunction {
    companion object { const val flags = 0 }
}
