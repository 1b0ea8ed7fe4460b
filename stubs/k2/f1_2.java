// Stand-in for Compose ui's CompositionLocals: LocalDensity (break_: from the host's display metrics),
// LocalLayoutDirection (throw_) and LocalFontFamilyResolver (const_).
package k2;

public final class f1_2 {
    public static final w0.t2_2 break_ = new w0.t2_2((kotlin.jvm.functions.Function0<Object>) () -> {
        Object c = j0_2.new_.currentValue();
        android.util.DisplayMetrics dm = c instanceof android.content.Context
                ? ((android.content.Context) c).getResources().getDisplayMetrics() : null;
        return new g3.Density(dm != null ? dm.density : 1f, dm != null ? dm.scaledDensity / dm.density : 1f);
    });
    public static final w0.t2_2 throw_ = new w0.t2_2((kotlin.jvm.functions.Function0<Object>) () -> g3.f_2.Ltr);
    public static final w0.t2_2 const_ = new w0.t2_2((kotlin.jvm.functions.Function0<Object>) () -> null);

    private f1_2() {
    }
}
