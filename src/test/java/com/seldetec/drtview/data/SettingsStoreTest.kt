package com.seldetec.drtview.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.intPreferencesKey
import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings (job 15): a setting shows at once, reaches the "settings" DataStore file and reads back from a re-opened copy. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    @Test
    fun settingWrittenComesBackAfterReopen() = runBlocking {
        // MainApplication's start has run SettingsStore.init (StartupTask case 2).
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.setUdpTargetPort(14551)
        assertEquals(14551, SettingsStore.udpTargetPort.value)
        val file = File(app.filesDir, "datastore/settings.preferences_pb")
        withTimeout(20_000) { while (SettingsStore.readPersistedConnectionSettings().udpTargetPort != 14551 || !file.exists()) delay(20) }

        // A second DataStore may not share the live file, so the file is re-opened as a copy, as after a restart.
        var copy: File? = null
        withTimeout(20_000) { // DataStore may be replacing the file right now
            while (copy == null) copy = runCatching { file.copyTo(File(app.cacheDir, "reopened.preferences_pb"), true) }.getOrNull() ?: null.also { delay(20) }
        }
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val reopened = PreferenceDataStoreFactory.create(scope = scope) { copy!! }
        assertEquals(14551, reopened.data.first()[intPreferencesKey("udp_target_port")])
        scope.cancel()
    }

    @Test
    fun oneUnreadableLinkProfileKeepsTheOthers() {
        // A stored list with one entry of a type this build does not know (as a newer version writes it).
        val stored = LinkConfiguration.serializeList(listOf(LinkConfiguration.Udp(name = "Field UDP", localPort = 14560)))
            .replace("\"links\":[", "\"links\":[{\"type\":\"WebSocket\",\"name\":\"Relay\"},")
        assertTrue(AndroidLinkProfiles.deserialize(stored).any { it.name == "Field UDP" })
    }
}
