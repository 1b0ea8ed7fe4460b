/*
 * An option type with nine shared instances, OPTION_1 to OPTION_9, all created in the static block
 * with value 0. A public constructor allows other values.
 */
package ui.elements;

public final class SizeOption extends OptionBase {
    public static final SizeOption OPTION_1;
    public static final SizeOption OPTION_2;
    public static final SizeOption OPTION_3;
    public static final SizeOption OPTION_4;
    public static final SizeOption OPTION_5;
    public static final SizeOption OPTION_6;
    public static final SizeOption OPTION_7;
    public static final SizeOption OPTION_8;
    public static final SizeOption OPTION_9;

    public SizeOption(final int value) {
        super(value);
    }

    static {
        OPTION_1 = new SizeOption(0);
        OPTION_2 = new SizeOption(0);
        OPTION_3 = new SizeOption(0);
        OPTION_4 = new SizeOption(0);
        OPTION_5 = new SizeOption(0);
        OPTION_6 = new SizeOption(0);
        OPTION_7 = new SizeOption(0);
        OPTION_8 = new SizeOption(0);
        OPTION_9 = new SizeOption(0);
    }
}
