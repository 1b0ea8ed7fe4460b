// Stand-in for Compose foundation's KeyboardOptions(capitalization, autoCorrect, keyboardType ...) under the mission
// panel's invented name: kept only.
package app.ui;

public final class InputSpec {
    public final int keyboardType;
    public final int imeAction;
    public final int mask;

    public InputSpec(int keyboardType, int imeAction, int mask) {
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.mask = mask;
    }
}
