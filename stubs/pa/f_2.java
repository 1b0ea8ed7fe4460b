// Stand-in for kotlin.Triple under its R8 name: goto_ = first, this_ = second, break_ = third.
package pa;

import java.io.Serializable;
import java.util.Objects;

/**
 * Unlike kotlin.Triple, it has no getters or componentN, and never equals a real Triple.
 */
public final class f_2 implements Serializable {
    public final Object goto_;
    public final Object this_;
    public final Object break_;

    public f_2(Object first, Object second, Object third) {
        this.goto_ = first;
        this.this_ = second;
        this.break_ = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f_2)) return false;
        f_2 t = (f_2) o;
        return Objects.equals(goto_, t.goto_) && Objects.equals(this_, t.this_) && Objects.equals(break_, t.break_);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(goto_) * 31 + Objects.hashCode(this_)) * 31 + Objects.hashCode(break_);
    }

    @Override
    public String toString() {
        return "(" + goto_ + ", " + this_ + ", " + break_ + ")";
    }
}
