package com.seldetec.drtview

import android.app.Application
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.data.ReleaseNotes
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import java.io.File

/**
 * The application named in the manifest: runs the startup initialisers (app.vehicle2.StartupTask cases) before any
 * activity or service starts.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // StartupTask cases 3, 4 and 8, in its order, until StartupTask itself is in the build.
        AirspaceManager.init(this)
        ReleaseNotes.init(File(filesDir, "release-notes/android.json"), "android")
        ParameterMetadataManager.init(this)
    }
}
