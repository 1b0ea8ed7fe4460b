/*
 * Value object pairing an owner with a composite key. Equality and hashing both use the two
 * fields, so instances work as map or set keys.
 */
package fantastic;

import app.listing.Lists;

public final class BackHandlerInfo extends Lists {
    public final Object owner;
    public final long compositeKey;

    public BackHandlerInfo(long compositeKey, Object owner) {
        super(0);
        this.owner = owner;
        this.compositeKey = compositeKey;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            // Equal only when the owners are equal and compositeKey matches exactly.
            return (object instanceof BackHandlerInfo) && this.owner.equals(((BackHandlerInfo) object).owner) && this.compositeKey == ((BackHandlerInfo) object).compositeKey;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the owner hash times 31 with the long key's hash, consistent with equals.
        return (this.owner.hashCode() * 31) + Long.hashCode(this.compositeKey);
    }

    @Override
    public final String toString() {
        return "BackHandlerInfo(owner=" + this.owner + ", compositeKey=" + this.compositeKey + ")";
    }
}
