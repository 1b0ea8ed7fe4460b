// Stand-in for two of Kotlin's sequence steps under an invented name, by kind: 1 distinctBy(selector), 3
// sortedWith(comparator); the real kotlin.sequences functions do the work.
package app.collect;

import java.util.Comparator;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceStep implements Sequence<Object> {
    public final int kind;
    public final Sequence<Object> source;
    public final Object step;

    public SequenceStep(int kind, Sequence<?> source, Object step) {
        this.kind = kind;
        this.source = (Sequence<Object>) source;
        this.step = step;
    }

    @Override
    public Iterator<Object> iterator() {
        switch (kind) {
            case 1:
                return SequencesKt.distinctBy(source, (Function1<Object, Object>) step).iterator();
            case 3:
                return SequencesKt.sortedWith(source, (Comparator<Object>) step).iterator();
            default:
                throw new IllegalStateException("SequenceStep kind " + kind);
        }
    }
}
