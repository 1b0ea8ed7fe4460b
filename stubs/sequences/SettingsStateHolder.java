// Stand-in name for kotlin.sequences.SequencesKt members (invented): asSequence and toSet.
package sequences;

import java.util.Iterator;
import java.util.Set;

public final class SettingsStateHolder {
    private SettingsStateHolder() {
    }

    public static ElementSequence wrap(Iterator<?> iterator) {
        return new ElementSequence(iterator);
    }

    public static Set collectToSet(kotlin.sequences.Sequence<?> sequence) {
        return kotlin.sequences.SequencesKt.toSet(sequence);
    }
}
