/*
 * Encodes the value's goto_ int array through per-element encoders from private_, with
 * tb.a1_2.for_ as the element serializer. Decoding appends each int to a UIntArrayBuilder, whose
 * for_ wraps a trimmed copy in pa.j_2.
 */
package serial.builtins;

/** Serializer for [UIntArray]. */
public final class UIntArraySerializer extends tb.n0 {
    public static final UIntArraySerializer INSTANCE = new UIntArraySerializer(tb.a1_2.for_);

    public UIntArraySerializer(qb.l_2 elementSerializer) { super(elementSerializer); }

    @Override public Object class_() { return new pa.j_2(new int[0]); }
    @Override public int case_(Object collection) { return ((pa.j_2) collection).goto_.length; }

    @Override
    public void const_(sb.o_2 encoder, Object content, int size) {
        int[] storage = ((pa.j_2) content).goto_;
        for (int i = 0; i < size; i++) encoder.private_(new_, i).default_(storage[i]);
    }

    @Override
    public void goto_(sb.l_2 decoder, int index, Object builderObj) {
        UIntArrayBuilder builder = (UIntArrayBuilder) builderObj;
        // Each element is read through the decoder that throw_ returns for its index, then stored
        // at position size, which grows by one.
        int element = decoder.throw_(new_, index).final_();
        tb.l0_2.try_(builder);
        int[] buffer = builder.buffer;
        int size = builder.size;
        builder.size = size + 1;
        buffer[size] = element;
    }

    @Override
    public Object this_(Object content) {
        // For example, an empty value gives a builder of size 0 with a new 10-slot buffer, since
        // max(10, 0) is 10.
        int[] storage = ((pa.j_2) content).goto_;
        UIntArrayBuilder builder = new UIntArrayBuilder();
        builder.buffer = storage;
        builder.size = storage.length;
        builder.new_(10);
        return builder;
    }
}
