/*
 * The option type for width, with a shared INSTANCE holding value 0.
 */
package ui.elements;

public final class WidthOption extends OptionBase {
    public static final WidthOption INSTANCE;

    static {
        INSTANCE = new WidthOption(0);
    }

    public WidthOption(final int value) {
        super(value);
    }
}
