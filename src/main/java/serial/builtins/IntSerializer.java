/*
 * Writes an Int through encoder.default_ and reads one back with decoder.final_. The value is cast
 * to Number, so a Long or Double is narrowed by intValue and a non-number throws.
 */
package serial.builtins;

/**
 * Serializer for [Int].
 */
public final class IntSerializer implements qb.l_2 {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final tb.o0 descriptor = new tb.o0("kotlin.Int", rb.v_2.this_);

    @Override public rb.e_2 getDescriptor() { return descriptor; }
    @Override public void serialize(sb.e_2 encoder, Object value) { encoder.default_(((Number) value).intValue()); }
    @Override public Object deserialize(sb.v_2 decoder) { return decoder.final_(); }
}
