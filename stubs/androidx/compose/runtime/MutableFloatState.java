// Stand-in for androidx.compose.runtime.MutableFloatState (made by mutableFloatStateOf; w0's float state implements it).
package androidx.compose.runtime;

public interface MutableFloatState extends MutableState<Float> {
    float getFloatValue();

    void setFloatValue(float value);
}
