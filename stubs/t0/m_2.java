// Stand-in for Compose material3's ColorSchemeKt: lightColorScheme (else_), darkColorScheme (new_), fromToken
// (try_), and LocalColorScheme (for_, a lightColorScheme by default).
package t0;

public class m_2 {
    public static final androidx.compose.runtime.ProvidableCompositionLocal<Object> for_ =
            new androidx.compose.runtime.ProvidableCompositionLocal<Object>(() -> scheme(new long[]{0, 0}));

    /** The colors of a color-scheme call: its arguments less the two default masks (a set bit defaults that slot). */
    static long[] colors(long[] args) {
        int n = Math.max(0, args.length - 2);
        long[] out = new long[n];
        long mask = n < args.length ? (args[n] & 0xffffffffL) | ((args[n + 1] & 0xffffffffL) << 32) : 0;
        for (int i = 0; i < n; i++) {
            out[i] = (i < 64 && (mask & (1L << i)) != 0) ? r1.n_2.class_ : args[i];
        }
        return out;
    }

    static k_2 scheme(long[] args) {
        return new k_2(colors(args));
    }

    /** lightColorScheme(colors..., mask, mask) */
    public static k_2 else_(long... args) {
        return scheme(args);
    }

    /** darkColorScheme(colors..., mask, mask) */
    public static k_2 new_(long... args) {
        return scheme(args);
    }

    /** fromToken(scheme, token): the scheme's color at the token's position, Unspecified for a token it lacks. */
    public static long try_(k_2 scheme, Object token) {
        int i = token instanceof Enum ? ((Enum<?>) token).ordinal() : -1;
        return i >= 0 && i < scheme.colors.length ? scheme.colors[i] : r1.n_2.class_;
    }
}
