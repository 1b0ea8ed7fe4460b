/*
 * Resolves the app's display language and builds Android contexts whose resources use that
 * language. preferredLanguage takes the first platform per-app locale if there is one, and
 * otherwise the stored app setting. normalizeLanguage then reduces the result to ko, en or ja,
 * defaulting to en. The string helpers rebuild the localized context on every call, so a change of
 * language applies at the next lookup.
 */
package app.telemetry2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.seldetec.drtview.data.SettingsStore;

import locale.list.LocaleListCompat;
import locales.LocaleSource;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class LocaleHelper {

    public static final List supportedLanguages;

    static {
        supportedLanguages = Arrays.asList(
                new String[]{"ko", "en", "ja"});
    }

    public static Context createLocalizedContext(Context context) {
        context.getClass();

        // A copy of the current configuration is edited, so the caller's own context keeps its
        // configuration.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Only a language is set, so any region in the original configuration is replaced by a
        // language-only Locale.
        config.setLocale(new Locale(preferredLanguage()));

        return context.createConfigurationContext(config);
    }

    public static String getFormattedString(ContextWrapper context, int resId, Object... args) {
        context.getClass();

        String string = createLocalizedContext(context).getString(resId, Arrays.copyOf(args, args.length));
        string.getClass();
        return string;
    }

    /** The name MavlinkService, ApkInstaller and AppUpdateChecker call getLocalizedString by. */
    public static String getString(Context context, int resId) {
        return getLocalizedString(context, resId);
    }

    public static String getLocalizedString(Context context, int resId) {
        context.getClass();

        String string = createLocalizedContext(context).getString(resId);
        string.getClass();
        return string;
    }

    public static String preferredLanguage() {
        // The platform's per-app locale wins over the stored app setting
        LocaleListCompat platformLocales = LocaleSource.current();

        if (!platformLocales.isEmpty()) {
            // Only the first entry in the platform locale list is considered.
            Locale platformLocale = platformLocales.list.localeList.get(0);

            if (platformLocale != null) {
                String platformLanguage = platformLocale.getLanguage();
                if (platformLanguage != null) {
                    return normalizeLanguage(platformLanguage);
                }
            }
        }

        // This runs when no platform locale is set. The stored value may be null, and
        // normalizeLanguage handles that case.
        return normalizeLanguage((String) SettingsStore.INSTANCE.getAppLanguage().getValue());
    }

    public static String normalizeLanguage(String language) {
        if (language == null) {
            // A null language falls back to the device default language, which is then checked
            // like any other value.
            language = Locale.getDefault().getLanguage();
        }


        // Example: "ja" passes through unchanged, while "fr" or a stored "en-US" becomes "en".
        if (supportedLanguages.contains(language)) {
            language.getClass();
            return language;
        }

        return "en";
    }
}
