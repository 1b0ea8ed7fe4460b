// Stand-in for Compose material3's Icon under a second R8 name: hands on to t0.u1_2.
package app.motor;

public final class u1_2 {
    private u1_2() {
    }

    /** Icon(imageVector, contentDescription, modifier, tint) */
    public static void new_(x1.ba_2 icon, String contentDescription, k1.k_2 modifier, long tint, w0.i_2 composer,
            int changed, int defaults) {
        t0.u1_2.new_(icon, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
