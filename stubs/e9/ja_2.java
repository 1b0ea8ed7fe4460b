// Stand-in for Compose ui's Brush.verticalGradient under an R8 name (while_): a brush that keeps its colours and
// start / end y; nothing is drawn.
package e9;

import java.util.List;

public final class ja_2 {
    public final List colors;
    public final float startY;
    public final float endY;

    private ja_2(List colors, float startY, float endY) {
        this.colors = colors;
        this.startY = startY;
        this.endY = endY;
    }

    /** verticalGradient(colors, startY, endY, tileMode) with defaults (bit 2: endY = infinity) */
    public static ja_2 while_(List colors, float startY, float endY, int defaults) {
        return new ja_2(colors, startY, (defaults & 4) != 0 ? Float.POSITIVE_INFINITY : endY);
    }
}
