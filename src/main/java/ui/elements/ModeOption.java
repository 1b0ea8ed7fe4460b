/*
 * An option type with four shared instances, OPTION_1 to OPTION_4, each built with value 0. The
 * public constructor allows other values.
 */
package ui.elements;

public final class ModeOption extends OptionBase {
    public static final ModeOption OPTION_1;
    public static final ModeOption OPTION_2;
    public static final ModeOption OPTION_3;
    public static final ModeOption OPTION_4;

    public ModeOption(final int value) {
        super(value);
    }

    static {
        OPTION_1 = new ModeOption(0);
        OPTION_2 = new ModeOption(0);
        OPTION_3 = new ModeOption(0);
        OPTION_4 = new ModeOption(0);
    }
}
