/*
 * Draws one button's content through the composer passed to invoke: the icon at size 18, tinted in
 * the primary text colour, then a gap 6 wide, then the label in the label text style and the same
 * colour.
 */
package app.hud;

import app.coroutines.flow.BinaryFunction;
import app.io.FileIo;
import app.motor.AnimationLayout;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.vector.ImageVector;
import ui.layout.LayoutModifiers;
import ui.layout.SizeModifiers;

/** The plan panel's action button content (kind 0): its icon, a gap and its label. */
public final class ServiceHandle implements BinaryFunction {
    private final int kind;
    private final ImageVector icon;
    private final String label;

    public ServiceHandle(int kind, ImageVector icon, String label) {
        this.kind = kind;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        // Only kind 0 has content. A ServiceHandle built with any other kind is still constructed,
        // but fails with IllegalArgumentException each time it is invoked.
        if (kind != 0) {
            throw new IllegalArgumentException("ServiceHandle kind " + kind);
        }
        w0.i_2 composer = (w0.i_2) composerArg;
        AnimationLayout.Animate(icon, null, SizeModifiers.size(k1.h_2.for_, 18), ThemeColors.textPrimary, composer, 48, 0);
        LayoutModifiers.Spacer(SizeModifiers.width(k1.h_2.for_, 6), composer);
        FileIo.Text(label, null, ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, TextStyles.label,
                composer, 0, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
