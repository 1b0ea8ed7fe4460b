/*
 * Provides two shared no-op one-argument functions that differ only in kind.
 */
package app.ui.lambdas


import kotlin.jvm.internal.Lambda

/**
 * arity is passed straight to Lambda, and both shared instances use 1.
 */
class SingletonAction(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    companion object {
        @JvmField
        val zeroInstance = SingletonAction(1, 0)

        @JvmField
        val oneInstance = SingletonAction(1, 1)
    }

    // Neither kind uses its argument.
    override fun invoke(param: Any?) {
    }
}
