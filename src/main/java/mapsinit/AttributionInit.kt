package mapsinit

import app.store.InitState
import w0.v0_2

/**
 * The map library's attribution-id registration (MultiActionSuspendLambda case 4): the id handed to the maps
 * SDK and the state of that call (an app.store.InitState).
 */
class AttributionInit(@JvmField val id: String) {
    @JvmField
    val state: v0_2<InitState> = w0.j_2.static_(InitState.UNINITIALIZED) as v0_2<InitState>
}
