/*
 * Gathers shared helpers for banners, alerts and startup. Process-wide volatile timestamps and
 * alert phases live on the object, and reset() returns them to their initial values along with the
 * obstacle rule. filterVisible checks each banner's recorded cause against a Px4AlarmState and
 * returns the ids of banners whose cause no longer shows. When no arming report exists,
 * isStaleRequest decides instead. Other helpers capture the screen through PixelCopy, read battery
 * levels, run startup steps while collecting failures, apply hysteresis to a percentage alert,
 * read Gson objects and append serial and model parameters to a URL.
 */
package app.telemetry2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.ArmingReport
import com.seldetec.drtview.mavlink.MavlinkStore
import com.google.gson.JsonObject
import java.io.File
import java.net.URLEncoder
import kotlin.math.roundToInt
import serial.composeSmartSerial

object BannerUtils {
    @Volatile var lastSnapshotMs = 0L
    @Volatile var lastAlertMs = 0L
    // The app's own folder, which StartupTask makes as VideoFileManager.baseDirectory.
    var snapshotFile: File?
        get() = VideoFileManager.baseDirectory
        set(value) { VideoFileManager.baseDirectory = value }
    @Volatile var pendingState = AlertPhase.PENDING
    @Volatile var lastAlertKind = LandingAlertLevel.NONE
    @Volatile var lastShownMs = 0L
    @Volatile var lastRefreshMs = 0L
    @Volatile var lastBatteryMs = 0L

    fun captureScreen(context: Context) {
        // Unwraps ContextWrapper layers until an Activity appears, and returns quietly if none
        // exists, if there is no window or if the view has not been laid out yet.
        val activity = generateSequence(context) { if (it is ContextWrapper) it.baseContext else null }.filterIsInstance<Activity>().firstOrNull() ?: return
        val window = activity.window ?: return
        val view = window.decorView
        val w = view.width
        val h = view.height
        if (w <= 0 || h <= 0) return
        val bmp = runCatching { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) }.getOrNull() ?: return
        val ts = System.currentTimeMillis()
        try {
            // The copy is asynchronous, and the listener gets the bitmap and capture time on the
            // main looper, so the bitmap is recycled here only when the request is rejected.
            PixelCopy.request(window, bmp, SnapshotCopyListener(ts, bmp), Handler(Looper.getMainLooper()))
        } catch (e: IllegalArgumentException) {
            e.message
            bmp.recycle()
        }
    }

    /**
     * Returns -1 while battery data is not fresh, so callers must treat a negative value as
     * unknown rather than empty.
     */
    fun batteryLevel(): Int = if (MavlinkStore.batteryDataFresh.value) MavlinkStore.batteryPercent.value else -1

    /**
     * Runs the steps in list order, and a throwing step does not stop later ones. A failure is
     * recorded as, for example, "IllegalStateException: boom", or just the class name when the
     * message is blank.
     */
    fun runAll(steps: List<Pair<String, () -> Unit>>, onError: (String, Throwable) -> Unit): List<StartupStepFailure> {
        val failures = mutableListOf<StartupStepFailure>()
        steps.forEach { (step, action) ->
            runCatching (action).onFailure { e ->
                val message = e.message
                val detail = if (message.isNullOrBlank()) e::class.simpleName.orEmpty() else "${e::class.simpleName}: $message"
                failures.add(StartupStepFailure(step, detail))
                onError(step, e)
            }
        }

        return failures
    }

    /**
     * Rising is immediate, but falling needs the percentage to drop below a lower threshold. For
     * example, NONE at 72 becomes WARNING. CRITICAL at 80 recurses as WARNING and stays there
     * because 80 is at least 67. CRITICAL at 60 falls through to NONE, and a null percentage
     * always gives NONE.
     */
    fun escalateLevel(level: AlertLevel, percent: Float?): AlertLevel {
        if (percent == null) return AlertLevel.NONE
        val target = when {
            percent >= 85f -> AlertLevel.CRITICAL
            percent >= 70f -> AlertLevel.WARNING
            else -> AlertLevel.NONE
        }
        if (target.ordinal > level.ordinal) return target
        val (keepAt, dropAt) = when (level) {
            AlertLevel.CRITICAL -> 82f to AlertLevel.WARNING
            AlertLevel.WARNING -> 67f to AlertLevel.NONE
            AlertLevel.NONE -> return AlertLevel.NONE
        }
        return when {
            percent >= keepAt -> level
            else -> escalateLevel(dropAt, percent)
        }
    }

    /**
     * Monotonic nanoTime, so results only compare with other nowMillis values and not with the
     * wall-clock time used in captureScreen.
     */
    fun nowMillis(): Long = System.nanoTime() / 1_000_000L

    /**
     * Yields null when the key is missing or holds anything other than a JSON object.
     */
    fun JsonObject.getJsonObject(key: String): JsonObject? = (get(key) as? JsonObject)

    /**
     * Arrays, objects, JsonNull and missing keys give the default, while numbers and booleans come
     * back as their string form.
     */
    fun JsonObject.getStringOr(key: String, default: String?): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: default

    // the system status must be 4 while armed, 3 while disarmed
    fun isStaleRequest(h: BannerItem, m: Px4AlarmState): Boolean =
        if (m.systemStatus != if (m.armed) 4 else 3) false
        else (m.nowMs - h.lastSeenMs) >= 15_000L

    fun reset() {
        pendingState = AlertPhase.PENDING
        lastAlertKind = LandingAlertLevel.NONE
        lastBatteryMs = 0L
        lastSnapshotMs = 0L; lastAlertMs = 0L; lastShownMs = 0L; lastRefreshMs = 0L
        // The rule is reset while holding ObstacleAlerts.lock.
        synchronized(ObstacleAlerts.lock) { ObstacleAlerts.defaultRule.reset() }
    }

    fun batteryPercentOf(intent: Intent?): Int? {
        if (intent == null) return null
        val rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (rawLevel < 0 || scale <= 0) return null
        // For example, level 45 on scale 50 gives 90. Missing extras or a non-positive scale give
        // null, and the clamp keeps out-of-range levels within 0 to 100.
        return (rawLevel * 100f / scale).roundToInt().coerceIn(0, 100)
    }

    fun filterVisible(visible: List<BannerItem>, m: Px4AlarmState): List<Long> {
        val report = m.report
        val reportAt = m.reportCommittedAtMs
        // Lazy, so the airspace names are read at most once, and only if an AirspaceNames banner is
        // reached.
        @Suppress("UNCHECKED_CAST")
        val names: Lazy<Set<String>?> = lazy { m.airspaceNames() as Set<String>? }
        val result = mutableListOf<BannerItem>()
        for (h in visible) {
            if (isVisible(h, m, report, reportAt, names)) result.add(h)
        }

        // Keeps the input order.
        return result.map { it.id }
    }

    private fun isVisible(
        h: BannerItem,
        m: Px4AlarmState,
        report: ArmingReport?,
        reportAt: Long,
        names: Lazy<Set<String>?>,
    ): Boolean {
        val tag = h.cause ?: return false
        // Banners younger than 8 s stay. For example, shownAtMs 10_000 is still kept at nowMs
        // 17_999.
        if ((m.nowMs - h.shownAtMs) < 8_000L) return false
        // Any cause without a branch here throws NoWhenBranchMatchedException, so each new
        // ArmingCheckItem kind needs its own case.
        when {
            tag is ArmingCheckEvent -> {
                if (report == null) return isStaleRequest(h, m)
                // A report committed at or before lastSeenMs is not newer than the banner, so it
                // cannot prove the cause has cleared.
                if (reportAt <= h.lastSeenMs) return false
                val blockers = report.blockers
                return blockers.any { it.name == tag.eventName }.not()
            }
            tag == GfViolationCheck -> {
                if (report == null) return isStaleRequest(h, m)
                if (reportAt <= h.lastSeenMs) return false
                val blockers = report.blockers
                // The match is case-sensitive on the exact blocker name.
                return blockers.any { it.name.equals("check_gf_violation", ignoreCase = false) }.not()
            }
            tag == QueuedSend -> {
                val status = m.systemStatus
                // Matches whenever the system status is anything other than 5 or 6.
                return if (status == 5 || status == 6) false else true
            }
            tag is AirspaceNames -> {
                // Reading the value here is the only place the lazy names get loaded. Unavailable
                // names keep the banner.
                val active = names.value ?: return false
                return active.any { it in tag.names }.not()
            }
            // Age alone decides: true once the status matches the armed state and 15 s have passed
            // since lastSeenMs.
            tag == FailureResult -> return isStaleRequest(h, m)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun appendQuery(base: String): String {
        val tk1 = MavlinkStore.snTk1.value
        val tk2 = MavlinkStore.snTk2.value
        val models = MavlinkStore.modelMarkers.value
        val query = buildList {
            val serial = composeSmartSerial(tk1, tk2)
            if (serial != null) add("sn=${URLEncoder.encode(serial, "UTF-8")}")
            val model = models.filterNot { it.isBlank() }.firstOrNull()
            if (model != null) add("mdl=${URLEncoder.encode(model, "UTF-8")}")
        }.joinToString("&")
        if (query.isEmpty()) return base
        val sep = if (base.contains('?')) "&" else "?"
        // Values are form-encoded as UTF-8, and a null serial or blank models are left out. With
        // no parameters the base is returned unchanged, otherwise they are joined with '&' or '?'
        // depending on whether the base already has a query.
        return "$base$sep$query"
    }
}
