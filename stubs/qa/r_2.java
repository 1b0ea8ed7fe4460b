// Stand-in for kotlin.collections.IndexedValue under its R8 name: for_ = index, new_ = value.
package qa;

import java.util.Objects;

public final class r_2 {
    public final int for_;
    public final Object new_;

    public r_2(int index, Object value) {
        this.for_ = index;
        this.new_ = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof r_2 && for_ == ((r_2) o).for_ && Objects.equals(new_, ((r_2) o).new_);
    }

    @Override
    public int hashCode() {
        return for_ * 31 + Objects.hashCode(new_);
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + for_ + ", value=" + new_ + ")";
    }
}
