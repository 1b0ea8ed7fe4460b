// Stand-in name for kotlin.ranges.ClosedFloatingPointRange (R8 name).
package jb;

public interface v_2 extends e_2, kotlin.ranges.ClosedFloatingPointRange {
}
