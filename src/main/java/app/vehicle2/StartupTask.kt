/*
 * Runs one startup initialiser for the MainApplication, picked by caseIndex, and returns Unit.
 * Most cases pass the application, or a path under its folders, to a singleton's init or install.
 * Others fill shared static fields on BugReportManager, VideoFileManager, TlogUploader,
 * CompassSensor and RfuProtocol. Case 1 checks a flag, so repeated calls start its work only once;
 * case 10 does the same for its network callback only.
 */
package app.vehicle2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.WindowManager
import app.coroutines.flow.NullaryFunction
import app.osd.OsdProtocolParser
import app.session.ClientSession
import app.telemetry.CancelRunnable
import app.telemetry2.BugReportManager
import app.telemetry2.BugReportTask
import app.telemetry2.CompassSensor
import app.telemetry2.CrashReporter
import app.telemetry2.EventMetadata
import app.telemetry2.TlogUploader
import app.telemetry2.VideoFileManager
import com.seldetec.drtview.mavlink.protocol.AndroidTelemetryLogging
import com.seldetec.drtview.MainApplication
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.data.AndroidTileCache
import com.seldetec.drtview.data.ReleaseNotes
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.geo.AndroidGeoData
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.mavlink.ftp.LegacyParamCacheCleaner
import com.seldetec.drtview.mavlink.link.signing.AndroidSigningKeyVault
import com.seldetec.drtview.mavlink.link.signing.SigningKeyVaultHolder
import com.seldetec.drtview.mavlink.protocol.AndroidTlogServerKey
import com.seldetec.drtview.rfu.RfuManager
import com.seldetec.drtview.rfu.RfuProtocol
import kotlinx.coroutines.launch
import java.io.File

/**
 * Startup initialisers run for [MainApplication]; [caseIndex] selects which one.
 */
internal class StartupTask(
    private val application: MainApplication,
    private val caseIndex: Int,
) : NullaryFunction {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val applicationContext = application.applicationContext
                // The parser object is filled in as a description of the platform and stored as
                // BugReportManager.platform.
                val info = OsdProtocolParser()
                info.platform = "android"
                info.deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                info.osVersion = "Android ${Build.VERSION.RELEASE}"
                info.filesDir = applicationContext.filesDir
                BugReportManager.platform = info
                // A false result from mkdirs, as when the folder already exists, is ignored.
                File(info.filesDir as File, "bugreports").mkdirs()
                // Read before the set below; reading it afterwards would return the CrashReporter
                // itself.
                val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(CrashReporter(previousHandler))
                // The two tasks differ only in their second argument; this call launches them and
                // does not wait for either.
                BugReportManager.scope.launch(block = BugReportTask(2, 0, null))
                BugReportManager.scope.launch(block = BugReportTask(2, 1, null))
            }
            1 -> {
                // PX4 event definitions are loaded once, on a background thread.
                if (!EventMetadata.loadStarted) {
                    // Set before the thread starts, so a later call skips the load even while the
                    // first load is still running.
                    EventMetadata.loadStarted = true
                    val resources = application.applicationContext.resources
                    // As a daemon, the thread does not keep the process alive.
                    Thread(CancelRunnable(6, resources), "px4-events-load")
                        .apply { isDaemon = true }
                        .start()
                }
            }
            2 -> SettingsStore.init(application)
            3 -> AirspaceManager.init(application)
            4 -> ReleaseNotes.init(File(application.filesDir, "release-notes/android.json"), "android")
            5 -> AndroidGeoData.INSTANCE.init(application)
            6 -> AndroidTileCache.init(application)
            7 -> AndroidTlogServerKey.INSTANCE.install(application)
            8 -> ParameterMetadataManager.init(application)
            9 -> {
                try {
                    // getExternalFilesDir returns null when shared storage is unavailable;
                    // internal filesDir is then used instead.
                    val base = application.getExternalFilesDir(null) ?: application.filesDir
                    val root = File(base, "DRTView")
                    // The field is set before any folder is created, so it holds the path even if
                    // mkdirs fails.
                    VideoFileManager.baseDirectory = root
                    if (!root.exists()) {
                        VideoFileManager.baseDirectory?.mkdirs()
                        VideoFileManager.baseDirectory?.absolutePath
                    }
                    // Each subfolder is created only when it is missing.
                    listOf("videos", "crashes").forEach { dir ->
                        val folder = File(VideoFileManager.baseDirectory, dir)
                        if (!folder.exists()) folder.mkdirs()
                    }
                } catch (e: Exception) {
                    // Any exception stops the remaining folder work and is only logged, so some
                    // folders may be missing.
                    Log.e("FolderManager", "Failed to initialize FolderManager", e)
                }
            }
            10 -> {
                // The telemetry log archives into the app folder case 9 made, where the uploader looks
                // (DefaultValueProvider 8's step; that file is out and nothing else runs it).
                AndroidTelemetryLogging.install()
                // Registers the default-network callback once; a failed registration is retried on a later call.
                if (!TlogUploader.callbackRegistered) {
                    // When the manager is null, the flag also stays unset.
                    val connectivityManager = application.getSystemService(ConnectivityManager::class.java)
                    if (connectivityManager != null) {
                        // Only a registration that does not throw sets the flag.
                        runCatching { connectivityManager.registerDefaultNetworkCallback(TlogUploader.networkCallback) }
                            .onSuccess { TlogUploader.callbackRegistered = true }
                    }
                }
            }
            11 -> LegacyParamCacheCleaner.install(File(application.cacheDir, "param_cache"))
            12 -> {
                // getDefaultSensor returns null on devices without a rotation-vector sensor, so
                // rotationSensor may be null.
                CompassSensor.sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                CompassSensor.rotationSensor = CompassSensor.sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                // The rotation is read once here, so later turns of the display are not reflected
                // in it.
                @Suppress("DEPRECATION")
                CompassSensor.displayRotation =
                    (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
            }
            // The vault is built from the application context.
            13 -> SigningKeyVaultHolder.INSTANCE.install(
                AndroidSigningKeyVault(application.applicationContext)
            )
            else -> {
                // Any index not matched above, negatives included, lands here; enabled is written
                // while holding RfuManager's monitor.
                synchronized(RfuManager) {
                    RfuManager.enabled = true
                }
                RfuProtocol.clock = ClientSession(application.applicationContext, 6)
            }
        }
        // Each case returns Unit.
        return Unit
    }
}
