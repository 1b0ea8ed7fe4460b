// Stand-in for Compose ui's MeasureScope under an invented name (a layout modifier's receiver): layout(...) = h2.n0.throws_.
package app.ui.lambdas;

public interface RenderScope extends h2.n0 {
    default h2.m0_2 layout(int width, int height, java.util.Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock) {
        return throws_(width, height, alignmentLines, placementBlock);
    }

    /** layout(width, height, alignmentLines, placementBlock) as a measure policy's result. */
    default DecodeResult buildResult(int width, int height, java.util.Map alignmentLines, Object placementBlock) {
        return new DecodeResult() {
            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        };
    }
}
