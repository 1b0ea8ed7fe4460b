// Stand-in for Compose ui-text's FontWeight.Bold under an invented name.
package scaling;

public final class TextWeights {
    private TextWeights() {
    }

    public static font.TextWeight bold() {
        return font.TextWeight.BOLD;
    }
}
