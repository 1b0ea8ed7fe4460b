// Stand-in for Compose material3's ColorSchemeKt under the name app.motor.m_2: light/darkColorScheme making the
// app.motor.k_2 twin.
package app.motor;

public final class m_2 {
    private m_2() {
    }

    /** lightColorScheme(colors..., mask, mask) */
    public static k_2 else_(long... args) {
        return new k_2(t0.m_2.else_(args).colors);
    }

    /** darkColorScheme(colors..., mask, mask) */
    public static k_2 new_(long... args) {
        return new k_2(t0.m_2.new_(args).colors);
    }
}
