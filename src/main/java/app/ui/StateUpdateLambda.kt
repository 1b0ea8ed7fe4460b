package app.ui

/**
 * The app's merged one-argument callbacks that write what they are given into a state; [kind] selects the body.
 * 20 and 21: the companion Wi-Fi dialog's SSID and password fields (RfuWifiContentLambda 6) keep the typed text.
 */
class StateUpdateLambda(@JvmField val state: w0.v0_2<*>, @JvmField val kind: Int) : app.coroutines.flow.UnaryFunction {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            20, 21 -> (state as w0.v0_2<Any?>).value = arg1 as String
            else -> throw IllegalStateException("StateUpdateLambda kind $kind")
        }
        return pa.r_2.for_
    }
}
