// Stand-in for kotlin.sequences.FilteringSequence under its R8 name: the elements whose predicate result is sendWhen.
package lb;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class ba_2 implements Sequence<Object> {
    public final Sequence<?> sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public ba_2(Sequence<?> sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        return new ly_2(this);
    }
}
