// Stand-in for Compose ui-text's TextAlign (a value class; 3 = Center) under the HUD overlay's invented name.
package style;

public final class TextAlign {
    public final int value;

    public TextAlign(int value) {
        this.value = value;
    }
}
