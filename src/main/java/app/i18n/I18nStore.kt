package app.i18n

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/** The language the app's texts are shown in. */
object I18nStore {
    /** The application locale's tags as the language picker set them (AppCompatDelegate), else the system's language. */
    val language: String
        get() = AppCompatDelegate.getApplicationLocales().toLanguageTags().ifEmpty { Locale.getDefault().language }
}
