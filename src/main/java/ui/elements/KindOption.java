/*
 * The option type for kind, with a shared INSTANCE holding value 0.
 */
package ui.elements;

public final class KindOption extends OptionBase {
    public static final KindOption INSTANCE;

    static {
        INSTANCE = new KindOption(0);
    }

    public KindOption(final int value) {
        super(value);
    }
}
