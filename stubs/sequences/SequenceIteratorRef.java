// Stand-in name for the `Sequence::iterator` function reference that flatMap hands to FlatteningSequence.
package sequences;

public final class SequenceIteratorRef implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final SequenceIteratorRef INSTANCE = new SequenceIteratorRef();

    @Override
    public Object invoke(Object sequence) {
        return ((kotlin.sequences.Sequence<?>) sequence).iterator();
    }
}
