// Stand-in for kotlin.sequences.TransformingSequence (Sequence.map) under an invented name (kotlin's is internal).
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MappedSequence implements Sequence<Object> {
    public final Sequence<Object> source;
    public final Function1<Object, Object> transformer;

    public MappedSequence(Sequence<?> source, Function1 transformer, int kind) {
        this.source = (Sequence<Object>) source;
        this.transformer = transformer;
    }

    @Override
    public Iterator<Object> iterator() {
        return SequencesKt.map(source, transformer).iterator();
    }
}
