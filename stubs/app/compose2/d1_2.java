// Stand-in for the Compose int state under the invented name app.compose2.d1_2: a w0.d1_2, what mutableIntStateOf
// makes.
package app.compose2;

public class d1_2 extends w0.d1_2 implements t0_2 {
    public d1_2(int value) {
        super(value);
    }
}
