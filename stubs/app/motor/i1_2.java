// Stand-in for Compose material3's DatePickerDefaults.TonalElevation under this R8 name (dp; nothing draws here).
package app.motor;

public final class i1_2 {
    public static final float for_ = 6.0F;

    private i1_2() {
    }
}
