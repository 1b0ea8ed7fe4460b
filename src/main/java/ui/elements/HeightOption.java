/*
 * The option type for height, with one shared INSTANCE built from value 0.
 */
package ui.elements;

public final class HeightOption extends OptionBase {
    public static final HeightOption INSTANCE;

    static {
        INSTANCE = new HeightOption(0);
    }

    public HeightOption(final int value) {
        super(value);
    }
}
