// Stand-in for Compose ui-unit's Density under an invented name: a twin (subinterface) of g3.v_2 with Dp.toPx.
package unit;

public interface DataSink extends g3.v_2 {
    /** Dp.toPx() */
    default float toPx(float dp) {
        return d(dp);
    }

    /** Dp.toPx() under the obstacle HUD's name */
    default float dpToPx(float dp) {
        return d(dp);
    }

    /** TextUnit.toPx() */
    default float spToPx(long textUnit) {
        return O(textUnit);
    }
}
