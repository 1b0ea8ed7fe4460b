package app.link

import com.seldetec.drtview.mavlink.link.AndroidLinkConfigs
import com.seldetec.drtview.mavlink.link.AndroidTransportLink
import com.seldetec.drtview.mavlink.link.LinkPlatform
import com.seldetec.drtview.mavlink.transport.ConnectionConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates the transport link for a MavlinkService start, through the installed link factory; null
 * when no factory is installed or it makes no link for the config. Kind 0 is the only body.
 */
class CreateLinkLambda(private val config: ConnectionConfig, private val kind: Int) : suspend (CoroutineScope) -> AndroidTransportLink? {
    override suspend fun invoke(scope: CoroutineScope): AndroidTransportLink? = withContext(Dispatchers.IO) {
        LinkPlatform.linkFactory?.create(AndroidLinkConfigs.INSTANCE.toLinkConfiguration(config)) as AndroidTransportLink?
    }
}
