// Stand-in for Compose ui-unit's Density under an invented name: a twin (subinterface) of g3.v_2 (through
// unit.DataSink, which has Dp.toPx).
package unit;

public interface Density extends DataSink {
    /** Float px .toDp() */
    default float toDp(float px) {
        return t(px);
    }
}
