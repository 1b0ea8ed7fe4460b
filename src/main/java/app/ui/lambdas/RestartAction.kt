/*
 * A shared two-argument body that composes nothing itself: it only skips to the end of the group
 * when shouldExecute rejects the changed flags.
 */
package app.ui.lambdas

import app.compose2.Composer

import kotlin.jvm.internal.Lambda

class RestartAction(arity: Int) : Lambda<Unit>(arity), Function2<Any?, Any?, Unit> {
    companion object {
        @JvmField
        val instance = RestartAction(2)
    }

    override fun invoke(op1: Any?, op2: Any?) {
        val composer = op1 as Composer
        val changed = (op2 as Number).toInt()
        // This is the same flag test as MultiActionLambda kind 0.
        if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            composer.skipToGroupEnd()
        }
    }
}
