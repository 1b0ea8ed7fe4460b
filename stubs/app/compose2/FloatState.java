// Stand-in for the Compose float state under the invented name app.compose2.FloatState: the last subclass of
// w0.c1_2 (through app.compose2.c1_2), what mutableFloatStateOf makes.
package app.compose2;

public class FloatState extends c1_2 {
    public FloatState(float value) {
        super(value);
    }

    /** update(value): sets the value. */
    public void update(float value) {
        setFloatValue(value);
    }
}
