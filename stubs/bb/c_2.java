// Stand-in for an R8-merged kotlin.sequences Sequence class: kind 3 is CharSequence.lineSequence().
package bb;

import java.util.Iterator;

public final class c_2 implements kotlin.sequences.Sequence<Object> {
    private final int kind;
    private final Object source;

    public c_2(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<Object> iterator() {
        if (kind == 3) return (Iterator<Object>) (Iterator<?>) kotlin.text.StringsKt.lineSequence((CharSequence) source).iterator();
        // Kinds other than 3 throw here, unlike the merged class.
        throw new UnsupportedOperationException("sequence kind " + kind);
    }
}
