// Stand-in for Compose ui's BiasAlignment.Horizontal.
package k1;

/**
 * Only keeps the bias; aligns nothing.
 */
public class e_2 implements ne, modifier.HorizontalAlignment, app.compose.core.Arrangement, ui.HorizontalAlignment, androidx.compose.ui.Alignment.Horizontal {
    public final float bias;

    public e_2(float bias) {
        this.bias = bias;
    }
}
