// Stand-in for one Compose ui Modifier.Element (padding, size, background, clip, layout, draw ...): it keeps its
// kind and arguments for a run to read; it measures and draws nothing.
package k1;

public class Element implements AnyModifier {
    public final String kind;
    public final Object[] values;

    public Element(String kind, Object... values) {
        this.kind = kind;
        this.values = values;
    }

    /** receiver.then(Element(kind, values)) */
    public static AnyModifier on(k_2 receiver, String kind, Object... values) {
        return Combined.of(receiver, new Element(kind, values));
    }

    @Override
    public String toString() {
        return kind;
    }
}
