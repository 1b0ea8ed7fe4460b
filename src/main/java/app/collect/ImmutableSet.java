/*
 * An immutable set that builds its list view lazily. Equality and hashing follow the Set contract,
 * so it compares equal to any Set with the same elements.
 */
package app.collect;

import java.util.Set;

/**
 * An immutable set; does not permit null elements.
 */
public abstract class ImmutableSet extends FrozenCollection implements Set {
    private transient Frame asList;

    /** The elements as a list, made once. */
    public abstract Frame createAsList();

    @Override
    public final Frame asList() {
        Frame list = asList;
        // createAsList runs on first use only, and the result is kept for later calls.
        if (list == null) {
            list = createAsList();
            asList = list;
        }
        return list;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set other = (Set) object;
        // Equal size plus containsAll means the two sets hold the same elements.
        return other.size() == size() && containsAll(other);
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        for (Object element : this) {
            // Set's hash is the sum of the element hashes, so it does not depend on order.
            hashCode += element.hashCode();
        }
        return hashCode;
    }
}
