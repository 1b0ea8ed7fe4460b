/*
 * Keeps the app's locale in line with the stored language setting during startup, and files a bug
 * report when video looks lost. monitorLanguage reads the stored language, compares it with the
 * AppCompat application locales and sets activity.stateRestored only once they match or the step
 * fails. checkLinkAnomaly takes a pair of link flags and, when they match the anomaly pattern
 * while the activity is in the foreground, queues a report after a delay.
 */
package app.vehicle2

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.telemetry2.BugReportManager
import app.telemetry2.ItemCollector
import app.telemetry2.LocaleHelper
import app.telemetry2.StartupStepFailure
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.data.SettingsStore
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

class LanguageAndLinkMonitor(
    private val activity: MainActivity,
) {
    suspend fun monitorLanguage() {
        // Once stateRestored is true, later calls do nothing.
        if (activity.stateRestored.value) return
        try {
            val cachedLanguage = SettingsStore.appLanguageFlow.firstOrNull()
            // When nothing is stored yet, the normalized default is saved so later runs read it
            // from the store.
            val language = cachedLanguage ?: LocaleHelper.normalizeLanguage(null)
                .also { SettingsStore.setAppLanguage(it) }
            // An empty tag list means no app locale is set, so the device language is used
            // instead; the comparison is plain string equality, so "en-US" and "en" count as
            // different.
            val currentLanguage = AppCompatDelegate.getApplicationLocales()
                .toLanguageTags()
                .ifEmpty { Locale.getDefault().language }
            if (currentLanguage != language) {
                // Changing app locales recreates the activity. Returning without setting
                // stateRestored lets the next run compare again and then finish the step.
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(language)
                )
                return
            }
            activity.stateRestored.value = true
        } catch (e: Exception) {
            Log.e(activity.tag, "앱 언어 결정 실패 — 기기 로케일로 진행", e)
            // The failure is recorded before reportStartupFailures runs so that the report
            // includes it.
            ItemCollector.addItems(listOf(StartupStepFailure("AppLanguage", e.toString())))
            activity.stateRestored.value = true
            activity.reportStartupFailures()
        }
    }

    suspend fun checkLinkAnomaly(values: Pair<Boolean, Boolean>) {
        val mavlinkAlive = values.first
        val noFrameOnce = values.second
        val activityVisible = activity.mainViewModel.foreground.value
        // The first flag must be false and the second true, with the activity in the foreground.
        if (!mavlinkAlive && activityVisible && noFrameOnce) {
            // After the 15 second wait the report is queued without checking the flags again.
            delay(15_000L)
            BugReportManager.enqueueReport(
                trigger = "link_anomaly",
                level = "video_lost_mavlink_alive",
                summary = "영상 프레임 15초 이상 중단 (MAVLink 정상) — 영상 링크 사망 의심",
                contextFields = mapOf(
                    "device_type" to SettingsStore.deviceType.value,
                    "video_ever_connected" to true,
                ),
            )
        }
    }
}
