package com.seldetec.drtview.data

import android.content.Intent
import android.os.Looper
import app.telemetry2.HttpFetcher
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loopback.WebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * App update (job 16): a manifest with a higher version code is found and announced; its APK downloads, its checksum
 * verifies and the system installer is asked to open it; an APK that does not match the checksum fails.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun awaitState(done: (ApkInstaller.State) -> Boolean): ApkInstaller.State {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(ApkInstaller.state.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return ApkInstaller.state.value
    }

    @Test
    fun higherVersionFoundApkDownloadedAndVerified() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val apk = ByteArray(150_000) { (it % 251).toByte() }
        WebServer().use { server ->
            server.put("/dl/app.apk", apk, "application/vnd.android.package-archive")
            // The manifest as the refresh caches it (the update host is not called here).
            HttpFetcher.cachedBody = """{"version_code":2,"version_name":"1.1","description":"d",
                "url":"${server.base()}/dl/app.apk","sha256":"${sha256(apk)}"}"""
            val event = async(start = CoroutineStart.UNDISPATCHED) { AppUpdateChecker.appUpdateRequiredEvent.first() }
            assertEquals(AppUpdateChecker.CheckResult.UPDATE_FOUND, AppUpdateChecker.checkForUpdates(app))
            val info = event.await()
            assertEquals(2, info.newVersionCode)

            assertTrue(ApkInstaller.downloadAndInstall(app, info.downloadUrl, info.sha256, info.newVersionName))
            assertEquals(ApkInstaller.State.LaunchingInstaller, awaitState { it == ApkInstaller.State.LaunchingInstaller })
            // The installer is opened on the main thread once the state says so.
            var install: Intent? = null
            val deadline = System.currentTimeMillis() + 10_000
            while (install == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                install = shadowOf(app).nextStartedActivity
            }
            assertEquals(Intent.ACTION_VIEW, install!!.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals(sha256(apk), sha256(File(app.cacheDir, "updates/drtview-1.1.apk").readBytes()))

            ApkInstaller.resetIfInstallerAbandoned()
            assertTrue(ApkInstaller.downloadAndInstall(app, info.downloadUrl, "00".repeat(32), "1.2"))
            assertTrue(awaitState { it is ApkInstaller.State.Failed } is ApkInstaller.State.Failed)
            assertTrue(!File(app.cacheDir, "updates/drtview-1.2.apk").exists())
            HttpFetcher.cachedBody = "" // the manifest was this test's: a later home screen finds no update
        }
    }
}
