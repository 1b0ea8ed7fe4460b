// Stand-in for Compose ui's Density: dp/px conversions from its density (for_) and font scale (l).
package g3;

public interface v_2 {
    /** density */
    float for_();

    /** fontScale */
    float l();

    /** Dp.toPx() */
    default float d(float dp) {
        return dp * for_();
    }

    /** Dp.roundToPx() */
    default int E(float dp) {
        float px = d(dp);
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    /** Float px .toDp() */
    default float t(float px) {
        return px / for_();
    }

    /** Int px .toDp() */
    default float transient_(float px) {
        return px / for_();
    }
}
