// Stand-in for the Compose MutableFloatState under the invented name runtime.FloatValueHolder: readValue() is the
// float value (the app.compose2 float states implement it).
package runtime;

public interface FloatValueHolder extends FloatValueState {
    float readValue();
}
