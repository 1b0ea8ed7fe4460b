package app.ui.components;

/**
 * The app's surface (material3 Surface(modifier, color, shape, content) as MainScreenContent calls it): a box
 * filled with color inside shape, holding content.
 */
public final class AppSurface {
    private AppSurface() {
    }

    public static void Surface(k1.k_2 modifier, long color, r1.h0_2 shape, e1.ne content, w0.i_2 composer,
            int changed) {
        k1.k_2 base = modifier == null ? k1.h_2.for_ : modifier;
        j2.LayoutNode.start(composer, m.h_2.this_(base, color, shape == null ? r1.w_2.new_ : shape));
        content.invoke(composer, 0);
        composer.public_(true);
    }
}
