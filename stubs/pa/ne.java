// Stand-in for kotlin.Pair under its R8 name (kotlin.Pair is final, so this is its own class): goto_ = first, this_ = second.
package pa;

import java.io.Serializable;
import java.util.Objects;

public final class ne implements Serializable {
    public final Object goto_;
    public final Object this_;

    public ne(Object first, Object second) {
        this.goto_ = first;
        this.this_ = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ne && Objects.equals(goto_, ((ne) o).goto_) && Objects.equals(this_, ((ne) o).this_);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(goto_) * 31 + Objects.hashCode(this_);
    }

    @Override
    public String toString() {
        return "(" + goto_ + ", " + this_ + ")";
    }
}
