package t8;

/** The media screen's title bar (t8.g_2 under its R8 name): the app's screen header (back button, title, divider). */
public final class g_2 {
    private g_2() {
    }

    public static void super_(String title, db.l_2 onBack, w0.i_2 composer, int changed) {
        app.home.SettingsScreensKt.screenHeader(title, () -> {
            onBack.invoke();
            return kotlin.Unit.INSTANCE;
        });
    }
}
