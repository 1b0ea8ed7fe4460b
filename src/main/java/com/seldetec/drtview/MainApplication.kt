package com.seldetec.drtview

import android.app.Application
import android.util.Log
import app.vehicle2.StartupTask
import core.StartupFailures
import core.StartupRunner

/**
 * The application named in the manifest: runs the startup initialisers (app.vehicle2.StartupTask cases) before any
 * activity or service starts. Each runs through StartupRunner, so one failing step does not stop the rest; the
 * failures wait in StartupFailures for MainActivity to report.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // StartupTask's cases in their order, each through StartupRunner.
        val failures = StartupRunner.runSteps(
            STEPS.withIndex().associateTo(LinkedHashMap()) { (case, name) -> name to { StartupTask(this, case).invoke() } },
        ) { step, e -> Log.e("MainApplication", "startup step $step failed", e) }
        StartupFailures.add(failures)
    }

    private companion object {
        /** The names the failures are reported under, by StartupTask case. */
        val STEPS = listOf(
            "CrashReporter", "EventMetadata", "SettingsStore", "AirspaceManager", "ReleaseNotes", "GeoData",
            "TileCache", "TlogServerKey", "ParameterMetadata", "FolderManager", "TlogUploader", "ParamCacheCleaner",
            "CompassSensor", "SigningKeyVault", "Rfu",
        )
    }
}
