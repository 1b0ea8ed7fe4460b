// Stand-in name for a boxed Compose Dp (g3.ba_2) under an invented name: what a nullable width argument passes
// (the tile map's track collector passes its stroke width, in px, this way).
package app.unit;

public class Point2 extends g3.ba_2 {
    public Point2(float value) {
        super(value);
    }
}
