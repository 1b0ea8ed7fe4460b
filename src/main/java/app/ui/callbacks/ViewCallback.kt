/*
 * Runs a one-argument callback chosen by switch. Case 0 posts a host view's pending action to its
 * handler, and cases 1 to 3 only cast the argument to a canvas, measure result or View; each
 * returns Unit. The companion holds one shared instance per case.
 */
package app.ui.callbacks

import android.view.View

import app.state2.PostTask
import app.ui.lambdas.ViewCanvas
import app.measure.MeasureResult
import app.coroutines.flow.UnaryFunction

import kotlin.jvm.internal.g_2

/**
 * Interface adapters for view callbacks.
 */
class ViewCallback(arity: Int, val switch: Int) : g_2(arity), UnaryFunction<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (switch) {
            0 -> {
                val hostView = p1 as HostView
                hostView.getHandler().post(PostTask(2, hostView.pendingAction))
            }
            1 -> {
                // A wrong argument type throws ClassCastException here.
                val canvas = p1 as ViewCanvas
            }
            2 -> {
                val result = p1 as MeasureResult
            }
            else -> {
                val view = p1 as View
            }
        }
        return Unit
    }
    companion object {
        @JvmField val HANDLER_POST = ViewCallback(1, 0)
        @JvmField val NOOP_PREVIEW = ViewCallback(1, 1)
        @JvmField val NOOP_LAYOUT = ViewCallback(1, 2)
        @JvmField val NOOP_VIEW = ViewCallback(1, 3)
    }
}
