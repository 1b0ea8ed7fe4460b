/*
 * Writes the byte held in a pa.g_2's goto_ through the encoder that extends_(descriptor) returns,
 * and reads one back through break_(descriptor), wrapping it in a new pa.g_2.
 */
package serial.builtins;

/**
 * Serializer for [UByte].
 */
public final class UByteSerializer implements qb.l_2 {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final tb.s_2 descriptor = tb.i0_2.for_("kotlin.UByte", tb.a_2.for_);

    @Override public rb.e_2 getDescriptor() { return descriptor; }
    @Override public void serialize(sb.e_2 encoder, Object value) { encoder.extends_(descriptor).class_(((pa.g_2) value).goto_); }
    @Override public Object deserialize(sb.v_2 decoder) { return new pa.g_2(decoder.break_(descriptor).finally_()); }
}
