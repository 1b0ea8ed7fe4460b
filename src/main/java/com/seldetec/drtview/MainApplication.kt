package com.seldetec.drtview

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.util.Log
import android.view.WindowManager
import app.osd.OsdProtocolParser
import app.telemetry.CancelRunnable
import app.telemetry2.BugReportManager
import app.telemetry2.CompassSensor
import app.telemetry2.CrashReporter
import app.telemetry2.EventMetadata
import app.telemetry2.VideoFileManager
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
import core.StartupFailures
import core.StartupRunner
import java.io.File

/**
 * The application named in the manifest: runs the startup initialisers (app.vehicle2.StartupTask cases) before any
 * activity or service starts. Each runs through StartupRunner, so one failing step does not stop the rest; the
 * failures wait in StartupFailures for MainActivity to report.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // StartupTask's cases in its order, those whose initialisers are in the build, until StartupTask itself is.
        val failures = StartupRunner.runSteps(
            linkedMapOf(
                "CrashReporter" to { // case 0, less its two BugReportTask launches (not yet written)
                    val info = OsdProtocolParser()
                    info.platform = "android"
                    info.deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                    info.osVersion = "Android ${Build.VERSION.RELEASE}"
                    info.filesDir = filesDir
                    BugReportManager.platform = info
                    File(filesDir, "bugreports").mkdirs()
                    Thread.setDefaultUncaughtExceptionHandler(CrashReporter(Thread.getDefaultUncaughtExceptionHandler()))
                },
                "EventMetadata" to { // case 1: the PX4 event definitions, once, on a daemon thread
                    if (!EventMetadata.loadStarted) {
                        EventMetadata.loadStarted = true
                        Thread(CancelRunnable(6, resources), "px4-events-load").apply { isDaemon = true }.start()
                    }
                },
                "SettingsStore" to { SettingsStore.init(this) }, // case 2
                "AirspaceManager" to { AirspaceManager.init(this) }, // case 3
                "ReleaseNotes" to { ReleaseNotes.init(File(filesDir, "release-notes/android.json"), "android") }, // case 4
                "GeoData" to { AndroidGeoData.INSTANCE.init(this) }, // case 5
                "TileCache" to { AndroidTileCache.init(this) }, // case 6
                "TlogServerKey" to { AndroidTlogServerKey.INSTANCE.install(this) }, // case 7
                "ParameterMetadata" to { ParameterMetadataManager.init(this) }, // case 8
                "FolderManager" to { // case 9: the app's folder (DRTView, with videos and crashes)
                    val root = File(getExternalFilesDir(null) ?: filesDir, "DRTView")
                    VideoFileManager.baseDirectory = root
                    listOf("videos", "crashes").forEach { File(root, it).mkdirs() }
                },
                "ParamCacheCleaner" to { LegacyParamCacheCleaner.install(File(cacheDir, "param_cache")) }, // case 11
                "CompassSensor" to { // case 12
                    CompassSensor.sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    CompassSensor.rotationSensor = CompassSensor.sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                    @Suppress("DEPRECATION")
                    CompassSensor.displayRotation = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
                },
                "SigningKeyVault" to { SigningKeyVaultHolder.INSTANCE.install(AndroidSigningKeyVault(applicationContext)) }, // case 13
                // case 14, less its RfuProtocol.clock slot (ClientSession(context, 6), not yet written; nothing reads it)
                "Rfu" to { synchronized(RfuManager) { RfuManager.enabled = true } },
            ),
        ) { step, e -> Log.e("MainApplication", "startup step $step failed", e) }
        StartupFailures.add(failures)
    }
}
