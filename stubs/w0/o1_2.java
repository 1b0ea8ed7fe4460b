// Stand-in for the Compose runtime's ProvidedValue (w0.o1_2): a composition local and the value given for it.
package w0;

public class o1_2 {
    public final t2_2 local;
    public final Object value;

    public o1_2(t2_2 local, Object value) {
        this.local = local;
        this.value = value;
    }

    public t2_2 getCompositionLocal() {
        return local;
    }

    public Object getValue() {
        return value;
    }
}
