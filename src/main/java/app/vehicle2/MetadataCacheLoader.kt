/*
 * Builds a ComponentMetadataDownloader for one system and component and runs its
 * parameter-metadata resolution. It receives the MAVLink FTP manager and packet flow, a
 * MAVLinkPacket consumer, and providers for the two ids. It also receives a cache directory, a
 * String? provider and a String-to-ByteArray? lookup from the view model, the state flag, and the
 * view model's metadata logger. load returns whatever resolveParameterMetadata returns.
 */
package app.vehicle2

import android.app.Application
import com.seldetec.drtview.data.parameter.ComponentMetadataDownloader
import com.seldetec.drtview.data.parameter.ParameterMetadataReceivePolicy
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.inspector.InspectorAction
import app.layout2.LazyFactory
import app.map.ActionDispatcher
import app.map.StateActionCallable
import java.io.File

class MetadataCacheLoader(
    private val mavlinkManager: MavlinkManager,
    private val application: Application,
    private val stateHolder: () -> Boolean,
    private val paramStore: MainViewModel,
    private val systemId: Int,
    private val componentId: Int,
) {
    suspend fun load(
        receivePolicy: ParameterMetadataReceivePolicy,
        sessionId: Long?,
    ) = run {
        val downloader = ComponentMetadataDownloader(
            mavlinkManager.ftpManager,
            mavlinkManager.mavlinkPacketFlow,
            InspectorAction(systemId, 3, mavlinkManager) as (com.IxbeNex.MAVLinkPacket) -> Unit,
            LazyFactory(systemId, 2) as () -> Int,
            LazyFactory(componentId, 2) as () -> Int,
            File(application.cacheDir, "metadata_cache"),
            StateActionCallable(25, paramStore) as () -> String?,
            ActionDispatcher(9, paramStore) as (String) -> ByteArray?,
            stateHolder,
            paramStore::logComponentMetadata,
            receivePolicy,
        )
        // sessionId may be null and is passed through unchanged.
        downloader.resolveParameterMetadata(
            sessionId,
        )
    }
}
