/*
 * Combines a list of predicates into one that holds only when each holds, testing them in list
 * order and stopping at the first false. Equality, hash and text all come from the wrapped list.
 */
package app.util4;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List predicates;

    public AndPredicate(List list) {
        this.predicates = list;
    }

    @Override // app.util4.Predicate
    public final boolean apply(Object obj) {
        int i = 0;
        // An empty list passes every input; size is reread on each pass because the constructor
        // keeps the given list itself rather than a copy.
        while (true) {
            List list = this.predicates;
            if (i < list.size()) {
                if (!((Predicate) list.get(i)).apply(obj)) {
                    return false;
                }
                i++;
            } else {
                return true;
            }
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal lists give equal sums, so this stays consistent with equals.
        return this.predicates.hashCode() + 306654252;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Predicates p and q print as Predicates.and(p,q), with commas and no spaces.
        StringBuilder sb = new StringBuilder("Predicates.and(");
        boolean z = true;
        for (Object obj : this.predicates) {
            if (!z) {
                sb.append(',');
            }
            sb.append(obj);
            z = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
