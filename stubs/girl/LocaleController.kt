// Stand-in for AppCompatDelegate.setApplicationLocales under its R8 name.
package girl

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object LocaleController {
    @JvmStatic
    fun applyLocale(locales: LocaleListCompat) = AppCompatDelegate.setApplicationLocales(locales)
}
