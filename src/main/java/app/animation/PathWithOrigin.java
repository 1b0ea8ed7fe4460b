/*
 * Holds a built path with its origin, which PathBuilderJob packs as two 32-bit offsets in one
 * long. equals and hashCode combine both fields.
 */
package app.animation;

public final class PathWithOrigin {
    public final r1.a_2 path;
    public final long origin;

    public PathWithOrigin(r1.a_2 path, long origin) {
        this.path = path;
        this.origin = origin;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PathWithOrigin otherCast)) return false;
        // The origin is compared through g3.b.for_, and toString formats it through g3.b.case_,
        // rather than using the raw long.
        return path.equals(otherCast.path) && g3.b.for_(origin, otherCast.origin);
    }

    @Override
    public int hashCode() {
        return (path.hashCode() * 31) + Long.hashCode(origin);
    }

    @Override
    public String toString() {
        String str = g3.b.case_(origin);
        return "PathWithOrigin(path=" + path + ", origin=" + str + ")";
    }
}
