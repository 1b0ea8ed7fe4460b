// Stand-in for kotlin.Result.Failure under its R8 name (the real one is final): the failed value of an inlined runCatching.
package pa;

import java.io.Serializable;

public class a_2 implements Serializable {
    public final Throwable goto_;

    public a_2(Throwable exception) {
        this.goto_ = exception;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && goto_.equals(((a_2) o).goto_);
    }

    @Override
    public int hashCode() {
        return goto_.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + goto_ + ")";
    }
}
