package app.media2;

/**
 * The date dialog's buttons (FilterDialogContent): the media screen's ActionChip under the name the dialog calls, with
 * the same parameters (changed and defaults first).
 */
public final class DialogButton {
    private DialogButton() {
    }

    public static void render(int changed, int defaults, db.l_2 onClick, String text, w0.i_2 composer, boolean highlighted,
            boolean enabled) {
        MediaComposablesKt.ActionChip(changed, defaults, onClick, text, composer, highlighted, enabled);
    }
}
