// Stand-in for the Compose ProvidedValue under the invented name app.compose2.ProvidedValue: a w0.o1_2 (through
// androidx.compose.runtime.ProvidedValue).
package app.compose2;

public class ProvidedValue extends androidx.compose.runtime.ProvidedValue<Object> {
    public ProvidedValue(w0.t2_2 local, Object value) {
        super(local, value);
    }
}
