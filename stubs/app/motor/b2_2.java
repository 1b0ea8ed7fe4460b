// Stand-in for Compose material3's MaterialTheme under the name app.motor.b2_2: the content runs with
// LocalColorScheme (t0.m_2.for_) provided as the given scheme.
package app.motor;

public final class b2_2 {
    private b2_2() {
    }

    /** MaterialTheme(colorScheme, shapes, typography, content) */
    public static void new_(t0.k_2 colorScheme, Object shapes, Object typography, Object content, w0.i_2 composer, int changed) {
        w0.j_2.new_(t0.m_2.for_.provides(colorScheme), content, composer, 0);
    }
}
