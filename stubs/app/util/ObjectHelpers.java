// Stand-in for R8 outlines that data classes' toString/hashCode call (app.util.ObjectHelpers, invented name): a
// StringBuilder started with five pieces, and one hash step.
package app.util;

public final class ObjectHelpers {
    private ObjectHelpers() {
    }

    public static StringBuilder concat(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** (acc + value.hashCode()) * multiplier */
    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
