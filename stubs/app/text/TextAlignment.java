// Stand-in for Compose ui-text's TextAlign (a value class of an int) under an invented name.
package app.text;

public final class TextAlignment {
    public final int value;

    public TextAlignment(int value) {
        this.value = value;
    }
}
