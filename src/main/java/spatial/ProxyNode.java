/*
 * Represents one proxy of a SpatialIndex, linked through next either into a bucket chain of the
 * index's buckets table under slot or into the index's head list. moveProxy builds a PendingMove
 * from the proxy's positions and hands it to the callback, converting them first when the proxy's
 * kind-2 node differs from its layout node's tail. remove unlinks the node from whichever
 * structure holds it and clears next.
 */
package spatial;

import app.collection.InputCommand;
import app.feedback.ClosedCaptionDisabledIconCache;
import app.input.DispatchingLambda;
import app.playback.FeedImporter;
import app.state.PendingCounter;
import j2.ClockFactory;
import j2.LayoutNodeRef;
import j2.LayoutNodes;
import j2.z0_2;
import k2.p_2;

@SuppressWarnings("ALL")
public final class ProxyNode {
    public final SpatialIndex index;

    public final int slot;

    public final PendingCounter proxy;
    public final DispatchingLambda callback;

    public long sortKey;
    public long tag;

    /**
     * Long.MIN_VALUE marks a node never stamped, which SpatialIndex.moveIfNewer always lets move
     * and then overwrites.
     */
    public long stamp;

    /**
     * One link serves both the bucket chain and the index's head list, and remove resets it to
     * null after unlinking.
     */
    public ProxyNode next;

    public ProxyNode(SpatialIndex index, int slot, PendingCounter proxy, DispatchingLambda callback) {
        this.index = index;
        this.slot = slot;
        this.proxy = proxy;
        this.callback = callback;
        this.stamp = Long.MIN_VALUE;
    }

    public final void moveProxy(long v, long fallbackId, long position, long snapshotTag, final float[] latestStamp) {
        // Read before dispatch so the move carries the index's sequence value from when this call
        // began.
        final long pairToken = this.index.sequence;

        z0_2 dispatchingThunk = LayoutNodes.nodeOfKind(proxy, 2);
        LayoutNodeRef pred = LayoutNodes.layoutNodeOf(proxy);
        boolean attached = pred.isAttached();
        FeedImporter writePosition = pred.nodes;
        // Detached proxies produce no move and no callback.
        if (attached) {
            if ((z0_2) writePosition.tail != dispatchingThunk) {
                // Each 32-bit half of v is converted to a float and its raw bits taken, the high
                // half landing in the upper 32 bits of dt and the low half masked so it cannot
                // sign-extend over them.
                long dt = (long) Float.floatToRawIntBits((int) (v >> 32));
                long value = (long) Float.floatToRawIntBits((int) (v &
                        0xffffffffL)) &
                        0xffffffffL;
                dt = (dt << 32) | value;

                long originDelta = dispatchingThunk.offset;

                z0_2 feedHandle = (z0_2) writePosition.tail;
                long localPacked = ClosedCaptionDisabledIconCache.pack(
                        feedHandle.localPositionOf(dispatchingThunk, dt)
                );

                // Positions are packed with x in the low 32 bits and y in the high 32 bits; for
                // example origin (10, 20) plus local (3, 4) yields offsetPosition x 13, y 24.
                int originX = (int) originDelta;
                int originY = (int) (originDelta >> 32);
                int localX = (int) localPacked;
                int localY = (int) (localPacked >> 32);

                long localXLong = (long) localX;
                long originXLong = (long) originX;
                long sumX = localXLong + originXLong;

                long localYLong = (long) localY;
                long originYLong = (long) originY;
                long sumY = localYLong + originYLong;

                // Masking sumX keeps its carry and sign bits out of the y half, while any bits of
                // sumY above 32 are shifted out.
                long offsetPosition = (sumX & 0xffffffffL) | (sumY << 32);

                // Different node: pass the converted position and that position shifted by the node's offset.
                PendingMove result = new PendingMove(
                        localPacked, offsetPosition, position, snapshotTag,
                        pairToken, latestStamp, proxy
                );
                callback.invoke(result);
                return;
            }

            // Same node: pass the positions through unchanged.
            PendingMove move = new PendingMove(
                    v, fallbackId, position, snapshotTag, pairToken, latestStamp, proxy
            );
            callback.invoke(move);
        }
    }


    public final void remove() {
        SpatialIndex idx = index;
        InputCommand table = idx.buckets;
        int i = slot;

        ProxyNode h = (ProxyNode) table.get(i);
        if (h != null) {
            if (h.equals(this)) {
                // We are at the bucket root.
                ProxyNode n = next;
                next = null;
                if (n != null) {
                    // Promote next to root of bucket.
                    int s = table.slotOf(i);
                    // The next node is written straight into the slot rather than re-inserted, so
                    // the bucket keeps its key and only its root changes.
                    Object result = table.values[s];
                    table.keys[s] = i;
                    table.values[s] = n;
                    return;
                } else {
                    // Bucket now empty — drop it, and clear the node's flag in the rect manager.
                    table.remove(i);
                    LayoutNodeRef node = LayoutNodes.layoutNodeOf(proxy.node);
                    // The rect manager is updated only for registered layout nodes, marking this
                    // node's id false.
                    if (node.registered) {
                        ((p_2) ClockFactory.ownerOf(node))
                                .getRectManager().rects.update(node.id, false);
                    }
                    return;
                }
            } else {
                // Walk the chain looking for us.
                int s = table.slotOf(i);
                Object result = table.values[s];
                table.keys[s] = i;
                table.values[s] = h;
                ProxyNode cur = h;
                while (true) {
                    ProxyNode nx = cur.next;
                    // Reaching the end of the chain without a match falls through to the head-list
                    // search below.
                    if (nx == null) break;
                    if (nx == this) {
                        cur.next = next;
                        next = null;
                        return;
                    }
                    cur = nx;
                }
            }
        }

        // Not in bucket table — check the SpatialIndex linked list.
        if (idx.head == this) {
            idx.head = idx.head.next;
            next = null;
            return;
        }

        // Walk the head list.
        ProxyNode prev = null;
        ProxyNode cur = idx.head;
        while (cur != null) {
            if (cur == this) {
                if (prev != null) {
                    prev.next = next;
                }
                next = null;
                return;
            }
            prev = cur;
            cur = cur.next;
        }
    }


}
