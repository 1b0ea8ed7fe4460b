package app.ui.theme;

/** The screens' shapes under the name the decompiled composables read (the same values as theme.AppShapes). */
public final class ThemeShapes {
    private ThemeShapes() {
    }

    /** A card's rounded corners (the all-apps grid's header button). */
    public static final a0.e_2 card = theme.AppShapes.card;
    /** A box's rounded corners (the home guide's highlighted boxes): the card shape. */
    public static final a0.e_2 ROUNDED = card;

    /** The HUD's action, chip, menu and recording buttons, settings cards and the guide dialog: the card shape. */
    public static final a0.e_2 actionButtonShape = card;
    public static final a0.e_2 chipShape = card;
    public static final a0.e_2 menuShape = card;
    public static final a0.e_2 recordingButtonShape = card;
    public static final a0.e_2 cardShape = card;
    public static final a0.e_2 large = card;
}
