// Stand-in for an R8-merged statics class of kotlinx.serialization (a6.o_2): final_ = the failure thrown when a
// Json-only serializer meets another format's Decoder/Encoder (the message ends with the class met).
package a6;

public final class o_2 {
    private o_2() {
    }

    public static Void final_(kotlin.reflect.KClass<?> found, String message) {
        throw new IllegalStateException(message + found);
    }
}
