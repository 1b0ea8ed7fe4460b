/*
 * Encodes an int[] one element at a time and decodes by appending each int to an IntArrayBuilder,
 * whose buffer grows as needed.
 */
package serial.builtins;

/**
 * Serializer for primitive int arrays (int[]).
 */
public final class IntArraySerializer extends tb.n0 {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

    public IntArraySerializer(qb.l_2 elementSerializer) { super(elementSerializer); }

    @Override public Object class_() { return new int[0]; }
    @Override public int case_(Object collection) { return ((int[]) collection).length; }

    @Override
    public void const_(sb.o_2 encoder, Object contentObj, int size) {
        int[] content = (int[]) contentObj;
        // Only the first size elements are written, so size must not exceed the array length.
        for (int i = 0; i < size; i++) encoder.import_(new_, i, content[i]);
    }

    @Override
    public void goto_(sb.l_2 decoder, int index, Object builderObj) {
        IntArrayBuilder builder = (IntArrayBuilder) builderObj;
        int element = decoder.return_(index, new_);
        tb.l0_2.try_(builder);
        int[] buffer = builder.buffer;
        int size = builder.size;
        builder.size = size + 1;
        buffer[size] = element;
    }

    @Override
    public Object this_(Object collectionObj) {
        int[] collection = (int[]) collectionObj;
        IntArrayBuilder builder = new IntArrayBuilder();
        // The builder adopts the array itself, and new_(10) grows it to at least 10. For example,
        // length 3 becomes a fresh buffer of 10 with size 3, while length 12 keeps the same array,
        // so later appends write into it.
        builder.buffer = collection;
        builder.size = collection.length;
        builder.new_(10);
        return builder;
    }
}
