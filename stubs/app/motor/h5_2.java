// Stand-in for Compose material3's OutlinedTextFieldDefaults under this R8 name; the same thing as t0.h5_2 (its
// subclass). for_ = the object; try_(colorScheme, selectionColors) = its default colours (all unspecified here: the
// caller's copy sets the ones it uses).
package app.motor;

public final class h5_2 extends t0.h5_2 {
    public static final h5_2 for_ = new h5_2();

    private h5_2() {
    }

    public static e5_2 try_(t0.k_2 colorScheme, m0.q1_2 selectionColors) {
        long[] colors = new long[42];
        java.util.Arrays.fill(colors, r1.n_2.class_);
        return new e5_2(colors, selectionColors);
    }
}
