// Stand-in for the Compose runtime's empty bit-group array (invented name app.dispatch.BitGroups; ChangeList kind 7).
package app.dispatch;

public final class BitGroups {
    public static final long[] EMPTY = new long[0];

    private BitGroups() {
    }
}
