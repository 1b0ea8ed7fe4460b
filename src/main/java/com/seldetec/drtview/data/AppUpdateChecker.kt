/*
 * Decides whether a newer build is available by comparing the installed version code with the
 * manifest JSON cached in HttpFetcher.lastBody. With force set, a refresh must finish before that
 * cache is read. A manifest without sha256 is rejected. A higher version code yields a localized
 * AppUpdateInfo, which is emitted on appUpdateRequiredEvent before UPDATE_FOUND is returned.
 * Failures are logged and returned as CHECK_FAILED; cancellation is the exception.
 */
package com.seldetec.drtview.data

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.telemetry2.HttpFetcher
import app.telemetry2.LocaleHelper

object AppUpdateChecker {

    private const val TAG = "AppUpdateChecker"

    /**
     * Has no replay, so an update event emitted while nothing is collecting is lost.
     */
    val appUpdateRequiredEvent = MutableSharedFlow<AppUpdateInfo>()

    enum class CheckResult {
        UPDATE_FOUND,
        UP_TO_DATE,
        CHECK_FAILED
    }

    suspend fun checkForUpdates(context: Context, force: Boolean = false, solicited: Boolean = false): CheckResult {
        // The refresh's success flag is discarded, so a failed refresh still falls through to
        // whatever body is cached.
        if (force) {
            // Wait until the refresh reports back before reading the cached manifest.
            suspendCancellableCoroutine<Boolean> { continuation ->
                val callback: (Boolean) -> Unit = { success ->
                    if (continuation.isActive) continuation.resume(success)
                }
                HttpFetcher.scope.launch {
                    HttpFetcher.syncJson(true, callback)
                }
            }
        }

        // Both branches use -1 as the failure sentinel. On newer SDKs, toInt() keeps only the low
        // 32 bits of the long version code.
        val currentVersionCode = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
                    .longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get current version code", e)
            -1
        }

        if (currentVersionCode == -1) return CheckResult.CHECK_FAILED

        return try {
            val json = HttpFetcher.lastBody

            if (json.isEmpty()) return CheckResult.CHECK_FAILED

            val gson = Gson()
            // Gson does not apply Kotlin defaults or null checks. A missing version_code therefore
            // reads as 0 and never counts as newer.
            val appVersionInfo = gson.fromJson(json, AppVersionInfo::class.java)

            // sha256 is mandatory; a manifest without one is rejected.
            val sha = appVersionInfo.sha256
            if (sha.isNullOrBlank()) {
                Log.e(TAG, "Update manifest rejected: missing sha256 (vc=${appVersionInfo.versionCode})")
                return CheckResult.CHECK_FAILED
            }

            // For example, installed 41 and manifest 42 gives UPDATE_FOUND, while a manifest of 41
            // or 40 gives UP_TO_DATE.
            if (appVersionInfo.versionCode > currentVersionCode) {
                val localizedDescription = resolveUpdateDescription(
                    locale = LocaleHelper.preferredLanguage(),
                    fallback = appVersionInfo.description,
                    descriptionEn = appVersionInfo.descriptionEn,
                    descriptionJa = appVersionInfo.descriptionJa,
                )
                val updateInfo = AppUpdateInfo(
                    newVersionCode = appVersionInfo.versionCode,
                    newVersionName = appVersionInfo.versionName,
                    description = localizedDescription,
                    downloadUrl = appVersionInfo.url,
                    sha256 = appVersionInfo.sha256,
                    solicited = solicited,
                )
                appUpdateRequiredEvent.emit(updateInfo)
                CheckResult.UPDATE_FOUND
            } else {
                CheckResult.UP_TO_DATE
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Failed to check for app updates", e)
            CheckResult.CHECK_FAILED
        }
    }
}
