// Stand-in for the Compose float state under the invented name app.compose2.c1_2: a w0.c1_2.
package app.compose2;

public class c1_2 extends w0.c1_2 implements s0_2 {
    public c1_2(float value) {
        super(value);
    }
}
