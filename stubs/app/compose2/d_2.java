// Stand-in for the Compose Composer companion under the invented name app.compose2.d_2: w0.d_2 (for_, the
// empty-slot marker).
package app.compose2;

public class d_2 extends w0.d_2 {
    protected d_2() {
    }

    public static w0.ly_2 getCurrent() {
        return for_;
    }
}
