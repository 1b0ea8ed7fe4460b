// Stand-in for Compose ui-text's FontWeight.Medium getter under the mission panel's invented name (label weight).
package app.playback;

public final class TypographyDefaults {
    private TypographyDefaults() {
    }

    public static app.ui.font.FontWeight labelWeight() {
        return app.ui.font.FontWeight.Medium;
    }
}
