package app.ui

/**
 * One-argument callbacks that write what they get into a state, by kind: 20 and 21 are the RFU Wi-Fi input
 * dialog's SSID and password fields (RfuWifiContentLambda 6), the typed text becoming the state's value; 3 is the
 * arming guide's onPlaced (ArmingGuideContent.guideContent): the guide is placed, so its animation may start.
 */
@Suppress("UNCHECKED_CAST")
class StateUpdateLambda(@JvmField val state: w0.v0_2<*>, @JvmField val kind: Int) : db.d_2 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> (state as w0.v0_2<Any?>).value = true
            20, 21 -> (state as w0.v0_2<Any?>).value = p1
        }
        return pa.r_2.for_
    }
}
