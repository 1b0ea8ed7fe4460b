// Stand-in for Compose material3's ColorScheme under the name app.motor.k_2: a twin (subclass) of t0.k_2.
package app.motor;

public class k_2 extends t0.k_2 {
    public k_2(long[] colors) {
        super(colors);
    }
}
