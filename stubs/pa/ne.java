// Stand-in for kotlin.Pair under its R8 name (kotlin.Pair is final, so this is its own class): goto_ = first,
// this_ = second; the invented Pair names (tuples.Pair2, core.Pair2 ...) extend it and read first / second.
package pa;

import java.io.Serializable;
import java.util.Objects;

public class ne implements Serializable {
    public final Object goto_;
    public final Object this_;
    public final Object first;
    public final Object second;

    public ne(Object first, Object second) {
        this.goto_ = first;
        this.this_ = second;
        this.first = first;
        this.second = second;
    }

    public final Object getFirst() {
        return first;
    }

    public final Object getSecond() {
        return second;
    }

    public final Object component1() {
        return first;
    }

    public final Object component2() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ne && Objects.equals(first, ((ne) o).first) && Objects.equals(second, ((ne) o).second);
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
