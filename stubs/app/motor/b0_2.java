// Stand-in for Compose material3's DatePickerDefaults / DisplayMode companion under this R8 name: for_ the default
// year range (1900..2100), new_ the Picker mode.
package app.motor;

public final class b0_2 {
    public static final jb.ja_2 for_ = new jb.ja_2(1900, 2100);
    public static final a0_2 new_ = new a0_2(0);

    private b0_2() {
    }
}
