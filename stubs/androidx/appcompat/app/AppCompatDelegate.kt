// Stand-in for androidx.appcompat.app.AppCompatDelegate's per-app language: the chosen locales are kept for
// the process and become the default locale (the platform LocaleManager is not reached from here).
package androidx.appcompat.app

import androidx.core.os.LocaleListCompat
import java.util.Locale

object AppCompatDelegate {
    private var applicationLocales: LocaleListCompat = LocaleListCompat.getEmptyLocaleList()

    @JvmStatic
    fun getApplicationLocales(): LocaleListCompat = applicationLocales

    @JvmStatic
    fun setApplicationLocales(locales: LocaleListCompat) {
        applicationLocales = locales
        if (!locales.isEmpty()) Locale.setDefault(locales.get(0)!!)
    }
}
