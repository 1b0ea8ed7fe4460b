// Stand-in for Compose ui's CompositionLocals: LocalDensity (break_: from the host's display metrics),
// LocalLayoutDirection (throw_) and LocalFontFamilyResolver (const_).
package k2;

public final class f1_2 {
    /**
     * Compose's default throws when no density is provided; this one reads the context's display
     * metrics, or 1 and 1 without a context.
     */
    public static final androidx.compose.runtime.ProvidableCompositionLocal<Object> break_ = new androidx.compose.runtime.ProvidableCompositionLocal<Object>(() -> {
        Object c = j0_2.new_.currentValue();
        android.util.DisplayMetrics dm = c instanceof android.content.Context
                ? ((android.content.Context) c).getResources().getDisplayMetrics() : null;
        return new g3.Density(dm != null ? dm.density : 1f, dm != null ? dm.scaledDensity / dm.density : 1f);
    });
    /**
     * Compose throws when none is provided; this defaults to Ltr.
     */
    public static final androidx.compose.runtime.ProvidableCompositionLocal<Object> throw_ = new androidx.compose.runtime.ProvidableCompositionLocal<Object>(() -> g3.f_2.Ltr);
    /**
     * Compose throws when none is provided; this defaults to null.
     */
    public static final androidx.compose.runtime.ProvidableCompositionLocal<Object> const_ = new androidx.compose.runtime.ProvidableCompositionLocal<Object>(() -> null);

    private f1_2() {
    }
}
