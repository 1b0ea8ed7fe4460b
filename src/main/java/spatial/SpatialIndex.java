/*
 * Tracks proxies in a bucket table and a head list, and moves a proxy only when a newer stamp
 * arrives.
 */
package spatial;

import app.collection.InputCommand;

@SuppressWarnings("ALL")
public final class SpatialIndex {
    public float[] bounds;
    public long lastStamp;

    public long counter;
    public long version;

    public final InputCommand buckets;

    public ProxyNode head;

    public long sequence;

    public SpatialIndex() {
        this.buckets = new InputCommand();
        this.version = -1L;
        this.counter = 0L;
        this.lastStamp = 0L;
    }

    public final void moveIfNewer(ProxyNode proxy, long newPosition, long snapshotTag, float[] observationStamp, long existingStamp) {
        // Only move when the stamp is newer or the node was never stamped.
        long previousStamp = proxy.stamp;
        boolean neverStamped = previousStamp == Long.MIN_VALUE;
        // Comparing by subtraction, a previous stamp 5 and new stamp 7 give 2, so it moves; an
        // equal or older stamp does not, unless the proxy was never stamped.
        boolean notNewer = existingStamp - previousStamp <= 0L;
        if (!notNewer || neverStamped) {
            proxy.stamp = existingStamp;
            proxy.moveProxy(proxy.sortKey, proxy.tag, newPosition, snapshotTag, observationStamp);
        }
    }

}
