// Stand-in for Kotlin's Sequence.toList() under an invented name.
package app.sequence;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceLists {
    private SequenceLists() {
    }

    public static List toList(Sequence<?> sequence) {
        return SequencesKt.toList(sequence);
    }
}
