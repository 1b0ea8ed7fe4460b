// Stand-in for kotlin.sequences.FilteringSequence under an invented name (kotlin's is internal): the elements whose
// predicate result is sendWhen.
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class FilteredSequence implements Sequence<Object> {
    public final Sequence<Object> source;
    public final boolean sendWhen;
    public final Function1<Object, Object> predicate;

    public FilteredSequence(Sequence<?> source, boolean sendWhen, Function1 predicate) {
        this.source = (Sequence<Object>) source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        return SequencesKt.filter(source, element -> (Boolean) predicate.invoke(element) == sendWhen).iterator();
    }
}
