package components;

import app.ui.components.AlertComposables;

/** ActionButton: the dialogs' button (motor assignment: Cancel / Spin again / Apply), the kit's Button. */
public final class ActionButtonKt {
    private ActionButtonKt() {
    }

    public static void ActionButton(db.l_2 onClick, String text, k1.k_2 modifier, boolean enabled, boolean primary,
            boolean destructive, r1.n_2 colors, float minWidth, s.f1_2 contentPadding, w0.i_2 composer, int changed,
            int defaults) {
        AlertComposables.Button(onClick, text, modifier, enabled, primary, destructive, colors, minWidth,
                contentPadding, composer, changed, defaults);
    }
}
