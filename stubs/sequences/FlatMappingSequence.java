// Stand-in name for kotlin's FlatteningSequence (flatMap): each element maps to a Sequence whose elements follow.
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FlatMappingSequence implements Sequence<Object> {
    private final Sequence<?> sequence;
    private final Function1 transformer;

    public FlatMappingSequence(Sequence<?> sequence, Function1 transformer, int unused) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<Object> iterator() {
        return kotlin.sequences.SequencesKt.flatMapIterable(sequence, e -> kotlin.sequences.SequencesKt.asIterable((Sequence<Object>) transformer.invoke(e))).iterator();
    }
}
