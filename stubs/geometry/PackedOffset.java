// Stand-in for Compose ui-geometry's Offset boxed as an object under another invented name (the arming guide's
// stick targets): a geometry.DelayEvent (so a q1.o_2), with the packed value under the names its callers read.
package geometry;

public class PackedOffset extends DelayEvent {
    public final long packed;
    public final long packedValue;

    public PackedOffset(long packed) {
        super(packed);
        this.packed = packed;
        this.packedValue = packed;
    }
}
