package app.ui.theme;

/** The screens' shapes under the name the decompiled composables read (the same values as theme.AppShapes). */
public final class ThemeShapes {
    private ThemeShapes() {
    }

    /** A card's rounded corners (the all-apps grid's header button). */
    public static final a0.e_2 card = theme.AppShapes.card;
    /** A box's rounded corners (the home guide's highlighted boxes): the card shape. */
    public static final a0.e_2 ROUNDED = card;

    // hud: the HUD widgets' shapes (HudComponents): menus and action buttons as the app's buttons, the record
    // button and the status chips round
    public static final a0.e_2 menuShape = theme.AppShapes.button;
    public static final a0.e_2 actionButtonShape = theme.AppShapes.button;
    public static final a0.e_2 recordingButtonShape = a0.ly_2.for_;
    public static final a0.e_2 chipShape = a0.ly_2.for_;
    /** Settings cards and the guide dialog: the card shape. */
    public static final a0.e_2 cardShape = card;
    public static final a0.e_2 large = card;
}
