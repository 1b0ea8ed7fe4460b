// Stand-in for Compose material3's LocalTypography under the mission panel's invented name: a composition local
// whose default is a Typography of unspecified-colour styles.
package app.motor;

public final class TypographyLocal {
    public static final app.compose2.LocalKey LOCAL = new app.compose2.LocalKey((kotlin.jvm.functions.Function0<Object>) () -> new Typography(
            new app.ui.lambdas.TextStyle(r1.n_2.class_, 0L, null, null, 0L, null, 0, 0L, 0),
            new app.ui.lambdas.TextStyle(r1.n_2.class_, 0L, null, null, 0L, null, 0, 0L, 0)));

    private TypographyLocal() {
    }
}
