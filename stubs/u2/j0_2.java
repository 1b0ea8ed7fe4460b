// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.j0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class j0_2 {
    public static long new_;

    public j0_2() { }
    public j0_2(long a0) { }

    // TextRange statics on the packed range (start in the high 32 bits, end in the low 32)

    /** collapsed */
    public static boolean try_(long range) {
        return (int) (range >> 32) == (int) range;
    }

    /** min */
    public static int goto_(long range) {
        return Math.min((int) (range >> 32), (int) range);
    }

    /** max */
    public static int else_(long range) {
        return Math.max((int) (range >> 32), (int) range);
    }

    /** length */
    public static int case_(long range) {
        return else_(range) - goto_(range);
    }
}
