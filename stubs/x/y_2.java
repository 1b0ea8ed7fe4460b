// Stand-in for Compose foundation's PagerDefaults / snap position (x.y_2 under its R8 name): the snap position
// fraction the pager callers read (0: pages snap to their start).
package x;

public class y_2 {
    public static final float for_ = 0.0F;
}
