// Stand-in name for kotlin.ranges.ClosedRange (R8 name).
package jb;

public interface e_2 extends kotlin.ranges.ClosedRange {
}
