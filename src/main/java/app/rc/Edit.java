/*
 * An immutable value paired with an acknowledged flag, where equality depends only on those two
 * fields.
 */
package app.rc;

public final class Edit {
    public final float value;
    public final boolean acknowledged;

    public Edit(float value, boolean acknowledged) {
        this.value = value;
        this.acknowledged = acknowledged;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Edit edit)) return false;
        // Float.compare counts NaN as equal to NaN and keeps 0.0 and -0.0 apart, which == would
        // not.
        if (Float.compare(this.value, edit.value) != 0) return false;
        return this.acknowledged == edit.acknowledged;
    }

    public final int hashCode() {
        int hash = Float.hashCode(this.value);
        // Gives 31 * hash(value) + hash(acknowledged), built from the same fields equals compares.
        return Boolean.hashCode(this.acknowledged) + (hash * 31);
    }

    public final String toString() {
        return "Edit(value=" + this.value + ", acknowledged=" + this.acknowledged + ")";
    }
}
