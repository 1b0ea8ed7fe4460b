// Stand-in for androidx.compose.runtime.MutableDoubleState (made by mutableDoubleStateOf; w0's double state implements it).
package androidx.compose.runtime;

public interface MutableDoubleState extends MutableState<Double> {
    double getDoubleValue();

    void setDoubleValue(double value);

    /** the value (the tile engine's name) */
    default double value() {
        return getDoubleValue();
    }
}
