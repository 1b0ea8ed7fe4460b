// Stand-in for Compose ui's painterResource (volatile_): the drawable read from the app's resources through the
// host's Context (LocalContext).
package ju;

public final class l_2 {
    private l_2() {
    }

    /** painterResource(id) */
    public static w1.o_2 volatile_(int id, w0.i_2 composer, int changed) {
        android.content.Context context = (android.content.Context) composer.final_(k2.j0_2.new_);
        Object drawable = null;
        try {
            drawable = context.getDrawable(id);
        } catch (RuntimeException e) {
            // a vector or image the host can't decode still names its id
        }
        return new w1.ResourcePainter(id, drawable);
    }

    // ---- material icons, built once and cached (named ImageVectors; nothing is drawn) ----

    public static x1.ba_2 else_;
    public static x1.ba_2 try_;

    /** Icons.AutoMirrored.Filled.ArrowBack */
    public static x1.ba_2 native_() {
        if (else_ == null) {
            else_ = new x1.ba_2("AutoMirrored.Filled.ArrowBack");
        }
        return else_;
    }

    // ---- the lerp statics R8 merged into the same class ----

    /** lerp(start, stop, fraction) */
    public static float private_(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }

    // ---- little-endian 16-bit field helpers R8 merged here (the SIYI frame code reads and writes with them) ----

    /** the unsigned 16-bit little-endian value at bytes[offset], bytes[offset + 1] */
    public static int implements_(int offset, byte[] bytes) {
        return (bytes[offset] & 255) | (bytes[offset + 1] & 255) << 8;
    }

    /** writes the low 16 bits of value little-endian at bytes[offset] */
    public static void synchronized_(int offset, int value, byte[] bytes) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >> 8);
    }

    /** checkRadix (kotlin.text, R8 merged here): the radix of toString(radix), checked */
    public static int this_(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
