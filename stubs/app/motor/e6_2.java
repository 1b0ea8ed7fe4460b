// Stand-in for Compose material3's Typography under the name app.motor.e6_2: the text styles its callers hand in
// (nine, then the default bits), kept for MaterialTheme (app.motor.b2_2); nothing is drawn.
package app.motor;

public class e6_2 {
    public final u2.k0_2[] styles;

    public e6_2(u2.k0_2 s0, u2.k0_2 s1, u2.k0_2 s2, u2.k0_2 s3, u2.k0_2 s4, u2.k0_2 s5, u2.k0_2 s6, u2.k0_2 s7,
            u2.k0_2 s8, int defaults) {
        this.styles = new u2.k0_2[]{s0, s1, s2, s3, s4, s5, s6, s7, s8};
    }
}
