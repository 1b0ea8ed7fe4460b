package app.telemetry2

import java.io.File

/** The app's own folder (DRTView, with videos and crashes), made at startup. */
object VideoFileManager {
    @Volatile var baseDirectory: File? = null
}
