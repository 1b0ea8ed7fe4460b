package app.ui

import android.content.Context
import android.content.IntentFilter

/**
 * Runs one of several callback bodies picked by [selector], using [firstArg] and [secondArg]
 * as its captured values. Kind 7 is the status bar's phone-battery effect, kind 14 a settings card's graphics layer
 * (SettingsItem); the other kinds wait in SwitchCallbackMovedCases.
 */
class SwitchCallback(val selector: Int, val firstArg: Any?, val secondArg: Any?) : app.coroutines.flow.UnaryFunction {
    override fun invoke(arg: Any?): Any? {
        // Each branch casts its values to fixed types, so a value of another type throws
        // ClassCastException.
        when (selector) {
            7 -> {
                val context = firstArg as Context
                val batteryState = secondArg as w0.t0_2
                val scope = arg as w0.c0_2

                val receiver = a5.s_2(3, batteryState)

                val level = c8.h1_2.this_(
                    l9.ly_2.protected_(context, receiver, IntentFilter("android.intent.action.BATTERY_CHANGED"), 4)
                )
                // A null level leaves batteryState unchanged. The receiver is still handed to the
                // returned value.
                if (level != null) {
                    (batteryState as w0.d1_2).catch_(level.toInt())
                }
                return m2(scope, context, receiver)
            }

            14 -> {
                val scaleState = firstArg as w0.s2_2<*>
                val alphaState = secondArg as w0.s2_2<*>

                val layer = arg as r1.i0_2
                // The same scale value is passed to both this_ and catch_.
                layer.this_((scaleState.value as Number).toFloat())
                layer.catch_((scaleState.value as Number).toFloat())
                layer.try_((alphaState.value as Number).toFloat())
                return Unit
            }

            // The other kinds are moved aside to SwitchCallbackMovedCases until their callers come in.
            else -> throw IllegalArgumentException("SwitchCallback kind $selector is in SwitchCallbackMovedCases")
        }
    }
}
