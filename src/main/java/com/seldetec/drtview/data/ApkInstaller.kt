package com.seldetec.drtview.data

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.telemetry2.BannerUtils
import app.telemetry2.LocaleHelper
import telemetry.redactCredentials
import telemetry.redactUserInfo
import com.seldetec.drtview.R
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Downloads an app-update APK, optionally verifies its SHA-256, and hands it off to the system
 *  package installer through a [FileProvider] content URI (`ACTION_VIEW`), which shows the system's
 *  own confirmation prompt.
 */
object ApkInstaller {

    private const val TAG = "ApkInstaller"

    sealed class State {
        val inProgress: Boolean
            get() = this is Downloading || this is Verifying || this is LaunchingInstaller

        object Idle : State()
        data class Downloading(val percent: Int, val bytesDownloaded: Long, val bytesTotal: Long) : State()
        object Verifying : State()
        /** Download verified; now opening the system package-installer confirmation prompt. The rest
         *  happens in the platform installer UI. */
        object LaunchingInstaller : State()
        data class Failed(val reason: String) : State()
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    /** Scope for downloads, independent of any screen's lifecycle.
     *
     *  [SupervisorJob] so one failed download doesn't cancel later ones. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Cache subdirectory holding downloaded APKs. */
    private const val DOWNLOAD_DIR_NAME = "updates"

    fun downloadAndInstall(
        context: Context,
        url: String,
        expectedSha256: String?,
        versionName: String
    ): Boolean {
        val current = _state.value
        if (current.inProgress || !_state.compareAndSet(current, State.Downloading(0, 0, 0))) {
            return false
        }

        val appContext = context.applicationContext
        scope.launch {
            downloadVerifyAndLaunch(appContext, url, expectedSha256, versionName)
        }
        return true
    }

    /** Resets a [State.Failed] state back to [State.Idle]. */
    fun clearFailed() {
        val f = _state.value
        if (f is State.Failed) _state.compareAndSet(f, State.Idle)
    }

    /** If the system installer was launched but dismissed without finishing an install, [state] stays on
     *  [State.LaunchingInstaller]; this resets it to [State.Idle] so a new download can be started.
     *  [State.Downloading] and [State.Verifying] are left alone. */
    fun resetIfInstallerAbandoned() {
        if (_state.value is State.LaunchingInstaller) {
            _state.value = State.Idle
        }
    }

    /** Downloads the APK (or reuses a cached one whose checksum matches), verifies it when a checksum is
     *  given and launches the system installer. Any failure ends in [State.Failed] and returns false. */
    private suspend fun downloadVerifyAndLaunch(context: Context, url: String, expectedSha256: String?, versionName: String): Boolean {
        try {
            val cacheDir = File(context.cacheDir, DOWNLOAD_DIR_NAME).apply { mkdirs() }
            val apkFile = File(cacheDir, "drtview-$versionName.apk")

            // Reuse a previously downloaded APK for the same version if its checksum still matches.
            var alreadyPresent = false
            if (expectedSha256 != null && apkFile.isFile) {
                _state.value = State.Verifying
                alreadyPresent = sha256(apkFile).equals(expectedSha256, ignoreCase = true)
            }

            if (!alreadyPresent) {
                _state.value = State.Downloading(0, 0, 0)
                cacheDir.listFiles()?.forEach {
                    try {
                        it.delete()
                    } catch (ignored: Throwable) {
                    }
                }
                if (!downloadStreaming(url, apkFile)) {
                    val manageMsg = LocaleHelper.getLocalizedString(context, R.string.app_update_failed_download)
                    _state.value = State.Failed(manageMsg)
                    return false
                }

                // Integrity check against the expected checksum, when one is given.
                if (expectedSha256 != null) {
                    _state.value = State.Verifying
                    if (!sha256(apkFile).equals(expectedSha256, ignoreCase = true)) {
                        try {
                            apkFile.delete()
                        } catch (ignored: Throwable) {
                        }
                        val integrityMsg = LocaleHelper.getLocalizedString(context, R.string.app_update_failed_integrity)
                        _state.value = State.Failed(integrityMsg)
                        return false
                    }
                }
            } else {
                cacheDir.listFiles()?.forEach {
                    if (it != apkFile) {
                        try {
                            it.delete()
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }
            _state.value = State.LaunchingInstaller
            withContext(Dispatchers.Main) {
                launchInstaller(context, apkFile)
            }
            return true
        } catch (e: Exception) {
            e.message.redactCredentials()
            _state.value = State.Failed(
                e.message ?: LocaleHelper.getLocalizedString(context, R.string.app_update_failed_unknown)
            )
        }
        return false
    }

    /** Downloads [url] straight to [outFile] without buffering the whole APK in memory, reporting per-chunk
     *  progress via [_state]. Returns false on a non-2xx response or an error. */
    private fun downloadStreaming(url: String, outFile: File): Boolean {
        var conn: HttpURLConnection? = null
        try {
            conn = (URL(BannerUtils.appendQuery(url)).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 15_000
                readTimeout = 60_000
                instanceFollowRedirects = true
            }
            if (conn.responseCode !in 200..299) {
                val rc = conn.responseCode
                val mUrl = url.redactUserInfo()
                return false
            }
            val total = conn.contentLengthLong.takeIf { it >= 0 } ?: 0L
            conn.inputStream.use { input ->
                FileOutputStream(outFile).use { output ->
                    val buf = ByteArray(64 * 1024)
                    var downloaded = 0L
                    var lastPct = -1
                    while (true) {
                        val n = input.read(buf)
                        if (n <= 0) break
                        output.write(buf, 0, n)
                        downloaded += n
                        if (total > 0) {
                            val pct = ((downloaded * 100) / total).toInt()
                            if (pct != lastPct) {
                                lastPct = pct
                                _state.value = State.Downloading(pct, downloaded, total)
                            }
                        } else {
                            _state.value = State.Downloading(-1, downloaded, -1)
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.message.redactCredentials()
            return false
        } finally {
            conn?.disconnect()
        }
    }

    /** Mints a `content://` URI for [apkFile] via [FileProvider] and fires the system installer's
     *  confirmation prompt (`ACTION_VIEW`). Runs on the main thread. */
    private fun launchInstaller(appCtx: Context, apkFile: File) {
        val authority = "${appCtx.packageName}.fileprovider"

        val apkUri = FileProvider.getUriForFile(appCtx, authority, apkFile)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            // Needed because this intent is started from a non-Activity context (no current task to
            // attach to).
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the system package-installer read this one file through the content URI for the
            // duration of the install prompt, without needing to hold any extra storage permission of
            // our own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        appCtx.startActivity(intent)
        apkUri.toString().redactUserInfo()
    }

    private fun sha256(file: File): String {
        val md = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { fis ->
            val buf = ByteArray(64 * 1024)
            while (true) {
                val n = fis.read(buf)
                if (n <= 0) break
                md.update(buf, 0, n)
            }
        }
        return md.digest().joinToString("") { "%02x".format(it) }
    }
}
