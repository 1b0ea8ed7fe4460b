// Stand-in for Compose ui's Density: dp / px / sp conversions from its density (for_) and font scale (l). TextUnits
// are packed as the other stand-ins pack them (sp: 0x1_0000_0000 | float bits); DpSize and Size as two floats.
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
    default float a(int px) {
        return px / for_();
    }

    /** Float px .toSp() */
    default long transient_(float px) {
        return sp(px / (for_() * l()));
    }

    /** Dp.toSp() */
    default long import_(float dp) {
        return sp(dp / l());
    }

    /** TextUnit.toPx() */
    default float O(long textUnit) {
        return d(switch_(textUnit));
    }

    /** TextUnit.toDp() */
    default float switch_(long textUnit) {
        return Float.intBitsToFloat((int) textUnit) * l();
    }

    /** DpSize.toSize() */
    default long L(long dpSize) {
        return pack(d(first(dpSize)), d(second(dpSize)));
    }

    /** Size.toDpSize() */
    default long native_(long size) {
        return pack(t(first(size)), t(second(size)));
    }

    static long sp(float value) {
        return 0x100000000L | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    static float first(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    static float second(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    static long pack(float a, float b) {
        return ((long) Float.floatToRawIntBits(a) << 32) | (Float.floatToRawIntBits(b) & 0xffffffffL);
    }
}
