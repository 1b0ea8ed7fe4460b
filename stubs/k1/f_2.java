// Stand-in for Compose ui's BiasAlignment.Vertical.
package k1;

/**
 * Only keeps the bias; aligns nothing.
 */
public class f_2 implements a_2, modifier.VerticalAlignment, app.compose.core.Alignment, app.modifier.AlignmentKey, ui.VerticalAlignment, androidx.compose.ui.Alignment.Vertical {
    public final float bias;

    public f_2(float bias) {
        this.bias = bias;
    }
}
