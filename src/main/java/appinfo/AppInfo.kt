package appinfo

import android.os.Build

/** What the app reports about the device it runs on in upload metadata. */
object AppInfo {
    /** The device's model name (Build.MODEL, e.g. "MK15" on the SIYI controller); "" off Android. */
    @JvmStatic
    val modelName: String get() = Build.MODEL ?: ""
}
