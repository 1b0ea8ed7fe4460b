package app.map.creator

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

/**
 * Finds the maps SDK's creator in Play services. There is no Play services here: an absent package is error 1
 * (service missing), an installed one that can't be loaded into this process error 2.
 */
object MapsCreatorFactory {
    @JvmStatic
    fun getCreator(context: Context): MapsCreator {
        try {
            context.packageManager.getPackageInfo("com.google.android.gms", 0)
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            throw GooglePlayServicesNotAvailableException(1)
        }
        throw GooglePlayServicesNotAvailableException(2)
    }
}
