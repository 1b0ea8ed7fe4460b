/*
 * Bootstraps the Android side of the link stack. It registers a factory and telemetry sink with
 * LinkPlatform, initializes LinkManager and MavlinkProtocol on one shared IO scope, and wires
 * signing to settings. install is synchronized; the factory and the signing setup are each done at
 * most once, while the two init calls run on every install. stopMavlinkForwarding ends a
 * forwarding session asynchronously on the same scope.
 */
package com.seldetec.drtview.mavlink.link

import android.content.Context
import app.compose2.derivedFlow
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.link.signing.AndroidSigningKeyVault
import com.seldetec.drtview.mavlink.link.signing.SigningKeyVaultHolder
import com.seldetec.drtview.mavlink.link.signing.SigningManager
import com.seldetec.drtview.mavlink.protocol.AndroidTelemetryLogging
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Single Android bootstrap for the shared MAVLink link stack. Combines link transport platform
 * registration and signing-module wiring.
 */
object AndroidLinkPlatform {

    private const val TAG = "AndroidLinkPlatform"

    @Volatile
    private var installedFactory: AndroidLinkFactory? = null

    @Volatile
    private var signingInstalled = false

    /**
     * SupervisorJob keeps one failing child, such as the settings collector, from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun installSigning(context: Context) {
        if (signingInstalled) return
        SigningKeyVaultHolder.INSTANCE.install(AndroidSigningKeyVault(context.applicationContext))
        SigningManager.install(
            scope,
            { SettingsStore.gcsSysId.value },
            { _: String -> MavlinkStore.droneSysId.value }
        )
        scope.launch {
            // Forwards each change of the signing setting to SigningManager.
            derivedFlow({ SettingsStore.mavlinkSigningEnabled.value }).collectLatest { enabled ->
                SigningManager.setGlobalEnabled(enabled)
            }
        }
        // Set only after wiring is done; install's lock keeps two callers from wiring twice.
        signingInstalled = true
    }

    @Synchronized
    fun install(context: Context) {
        if (installedFactory == null) {
            val fresh = AndroidLinkFactory(context.applicationContext)
            installedFactory = fresh
            LinkPlatform.install(fresh, AndroidTelemetryLogging.sink)
        }
        // Runs on every install call, not only the first.
        LinkManager.init(
            scope = scope,
            gcsSysIdProvider = { SettingsStore.gcsSysId.value }
        )
        MavlinkProtocol.init(scope)
        installSigning(context)
    }

    fun stopMavlinkForwarding(session: Long) {
        // Fire-and-forget: a stale session makes endSession return false, and that result is
        // dropped.
        scope.launch {
            AndroidForwardingCoordinator.endSession(session)
        }
    }
}
