package locales

import androidx.appcompat.app.AppCompatDelegate
import locale.list.LocaleListCompat

/** The per-app language list the platform holds for the app (AppCompatDelegate), as the app's own LocaleListCompat. */
object LocaleSource {
    @JvmStatic
    fun current(): LocaleListCompat = LocaleListCompat.fromLanguageTags(AppCompatDelegate.getApplicationLocales().toLanguageTags())
}
