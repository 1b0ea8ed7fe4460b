// Stand-in for the Compose runtime's Composer companion (w0.d_2): for_ is the empty-slot marker that
// rememberedValue answers for a slot never written.
package w0;

public class d_2 {
    protected d_2() {
    }

    public static final runtime.EmptyValue for_ = new runtime.EmptyValue();
}
