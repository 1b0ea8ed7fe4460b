// Stand-in for Compose ui's MeasureScope: a Density whose layout(width, height, alignmentLines, placementBlock)
// makes the MeasureResult.
package h2;

public interface n0 extends g3.v_2 {
    /** layout(width, height, alignmentLines, placementBlock) */
    default m0_2 throws_(int width, int height, java.util.Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock) {
        return new m0_2() {
            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        };
    }
}
