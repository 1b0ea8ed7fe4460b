// Stand-in for kotlin.Pair under its R8 name (kotlin.Pair is final, so this is its own class): goto_ = first,
// this_ = second; the invented Pair names (tuples.Pair2, core.Pair2 ...) extend it and read first / second.
package pa;

import java.io.Serializable;
import java.util.Objects;

public class ne<A, B> implements Serializable {
    public final A goto_;
    public final B this_;
    public final A first;
    public final B second;

    public ne(A first, B second) {
        this.goto_ = first;
        this.this_ = second;
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }

    public final A component1() {
        return first;
    }

    public final B component2() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ne && Objects.equals(first, ((ne<?, ?>) o).first) && Objects.equals(second, ((ne<?, ?>) o).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
