/*
 * Encodes the value's goto_ byte array one element at a time through per-element encoders from
 * private_. Decoding appends each byte to a ByteArrayBuilder, whose for_ wraps a trimmed copy in
 * pa.h_2.
 */
package serial.builtins;

/** Serializer for [UByteArray]. */
public final class UByteArraySerializer extends tb.n0 {
    public static final UByteArraySerializer INSTANCE = new UByteArraySerializer(UByteSerializer.INSTANCE);

    public UByteArraySerializer(qb.l_2 elementSerializer) { super(elementSerializer); }

    @Override public Object class_() { return new pa.h_2(new byte[0]); }
    @Override public int case_(Object collection) { return ((pa.h_2) collection).goto_.length; }

    @Override
    public void const_(sb.o_2 encoder, Object content, int size) {
        byte[] storage = ((pa.h_2) content).goto_;
        // Only the first size bytes are written.
        for (int i = 0; i < size; i++) encoder.private_(new_, i).class_(storage[i]);
    }

    @Override
    public void goto_(sb.l_2 decoder, int index, Object builderObj) {
        ByteArrayBuilder builder = (ByteArrayBuilder) builderObj;
        byte element = decoder.throw_(new_, index).finally_();
        tb.l0_2.try_(builder);
        byte[] buffer = builder.buffer;
        int size = builder.size;
        builder.size = size + 1;
        buffer[size] = element;
    }

    @Override
    public Object this_(Object content) {
        // The builder adopts the stored array. new_(10) copies it into a larger buffer only when
        // it is shorter than 10; otherwise appends write into that same array.
        byte[] storage = ((pa.h_2) content).goto_;
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.buffer = storage;
        builder.size = storage.length;
        builder.new_(10);
        return builder;
    }
}
