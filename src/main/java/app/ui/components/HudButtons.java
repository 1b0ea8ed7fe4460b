package app.ui.components;

/**
 * HudButton(...): the HUD's button (the video area's reconnect and source-switch buttons), drawn as the widget kit's
 * Button; same arguments and defaults.
 */
public final class HudButtons {
    private HudButtons() {
    }

    public static void HudButton(db.l_2 onClick, String text, k1.k_2 modifier, boolean enabled, boolean primary,
            boolean destructive, r1.n_2 colors, float minWidth, s.f1_2 contentPadding, w0.i_2 composer, int changed,
            int defaults) {
        AlertComposables.Button(onClick, text, modifier, enabled, primary, destructive, colors, minWidth, contentPadding,
                composer, changed, defaults);
    }
}
