// Stand-in for Compose ui-unit's Density under an invented name: a twin (subinterface) of unit.DataSink and
// unit.Density (g3.v_2).
package app.unit;

public interface DataSink extends unit.DataSink, unit.Density {
    /** density (what a remembered decay spec is keyed on) */
    default float getValue() {
        return for_();
    }
}
