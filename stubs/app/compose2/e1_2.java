// Stand-in for the Compose long state under the invented name app.compose2.e1_2: a w0.e1_2, what
// mutableLongStateOf makes.
package app.compose2;

public class e1_2 extends w0.e1_2 implements u0_2, LongHolder, MutableLongHolder, MutableLongState {
    public e1_2(long value) {
        super(value);
    }
}
