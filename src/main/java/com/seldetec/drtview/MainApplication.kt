package com.seldetec.drtview

import android.app.Application

/**
 * The application named in the manifest: runs the startup initialisers (app.vehicle2.StartupTask cases) before any
 * activity or service starts.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
