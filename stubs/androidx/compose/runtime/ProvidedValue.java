// Stand-in for androidx.compose.runtime.ProvidedValue: a w0.o1_2 (the one ProvidedValue class).
package androidx.compose.runtime;

public class ProvidedValue<T> extends w0.o1_2 {
    public ProvidedValue(w0.t2_2 local, Object value) {
        super(local, value);
    }
}
