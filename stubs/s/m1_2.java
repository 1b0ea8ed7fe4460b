// Stand-in for Compose foundation's RowScopeInstance / ColumnScopeInstance (weight).
package s;

public class m1_2 {
    public static final m1_2 for_ = new m1_2();

    protected m1_2() {
    }

    /** weight(modifier, weight, fill) */
    public k1.AnyModifier new_(k1.k_2 modifier, float weight, boolean fill) {
        return k1.Combined.of(modifier, new w0_2(weight, fill));
    }
}
