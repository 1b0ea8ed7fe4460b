package com.seldetec.drtview

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.hud.searchPanel
import app.telemetry2.HttpFetcher
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.data.AppUpdateChecker
import com.seldetec.drtview.data.EsriImagery
import com.seldetec.drtview.data.ReleaseNotes
import j2.LayoutNode
import kotlinx.coroutines.runBlocking
import loopback.WebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start reaches its servers (jobs 16, 17, 18): with the program's https hosts pointed at the web stand-in on this
 * machine before the app starts (as StartApp does), the start's own fetches reach it (the home's update check finds its
 * newer release, the airspace update stores its zones), and so do a user's update check, release notes and key check,
 * and the map's address search (its panel, which nothing shows in the first commit), with the app config's key.
 */
@RunWith(RobolectricTestRunner::class)
class StartServersTest {
    @get:Rule val services = StartApp.noServiceLeft()

    @Test
    fun startAndUserChecksReachTheServersOnThisMachine() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        StartApp.grantAll(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = controller.get().mainViewModel
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toInt()
        val zones = { AirspaceManager.getAirspaceInfoForLocation(37.53, 126.975).map { it.name } }
        StartApp.run(app, 20_000) { vm.appUpdateInfo.value != null && zones().isNotEmpty() }
        assertEquals(installed + 1, vm.appUpdateInfo.value?.newVersionCode)
        assertEquals(listOf("P-73"), zones())

        assertEquals(AppUpdateChecker.CheckResult.UPDATE_FOUND, AppUpdateChecker.checkForUpdates(app, force = true, solicited = true))
        ReleaseNotes.openViewer()
        StartApp.run(app, 10_000) { ReleaseNotes.notes.value.size == 2 }
        assertEquals(vm.appUpdateInfo.value?.newVersionName, ReleaseNotes.notes.value.firstOrNull()?.versionName)
        ReleaseNotes.closeViewer()
        assertEquals(EsriImagery.KeyCheck.Valid, EsriImagery.checkKey(WebServer.ESRI_KEY, "MapClient-Android/1.0"))
        assertEquals(EsriImagery.KeyCheck.Rejected(200), EsriImagery.checkKey("AAPKnot0issued", "MapClient-Android/1.0"))
        StartApp.localTiles() // the found place's surroundings (its pin) from this machine
        val panel = ComposeView(app).apply { setContent { _: Any?, _: Any? -> searchPanel({}, Modifier) }; createComposition() }
        val field = { LayoutNode.all(panel.composer).single { it.onValueChange != null } }
        field().onValueChange.invoke("세종대로")
        StartApp.run(app, 100)
        field().onDone.invoke() // its Search key: the online search, with the key of the app config fetched from the web stand-in
        assertTrue(StartApp.run(app, 10_000) { "서울특별시 중구 세종대로 110" in LayoutNode.texts(panel.composer) })
        StartApp.close(controller)
    }

    companion object {
        // The address data host stays off: its downloader's periodic index fetch would keep this index for later tests.
        private val hosts = StartApp.WEB_HOSTS.filter { it != "media.addrdata.example" }.toTypedArray()

        @BeforeClass @JvmStatic
        fun pointHosts() = StartApp.pointHosts(StartApp.localWeb().port(), *hosts)

        @AfterClass @JvmStatic
        fun unpointHosts() {
            StartApp.pointHosts(null, *hosts)
            HttpFetcher.cachedBody = "" // the stand-in's manifest: a later home screen finds no update
            HttpFetcher.cachedJson = null
            HttpFetcher.cacheTimeMs = 0L
        }
    }
}
