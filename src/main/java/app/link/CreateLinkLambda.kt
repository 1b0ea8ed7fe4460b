package app.link

import com.seldetec.drtview.mavlink.link.AndroidLinkConfigs
import com.seldetec.drtview.mavlink.link.AndroidTransportLink
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates the transport link for a MavlinkService start through LinkManager, which makes it with the
 * installed link factory, gives it a MAVLink channel, connects and registers it; null when no link is made
 * for the config (no factory, connections suspended, connect refused). Kind 0 is the only body.
 */
class CreateLinkLambda(private val config: ConnectionConfig, private val kind: Int) : suspend (CoroutineScope) -> AndroidTransportLink? {
    override suspend fun invoke(scope: CoroutineScope): AndroidTransportLink? = withContext(Dispatchers.IO) {
        LinkManager.createConnectedLink(AndroidLinkConfigs.INSTANCE.toLinkConfiguration(config)) as AndroidTransportLink?
    }
}
