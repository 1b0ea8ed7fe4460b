/*
 * Holds eighteen values captured at construction. When invoked with a w0.i_2 and an Integer, it
 * passes fifteen of them to ju.o_2.for_ in declaration order, followed by the w0.i_2, two bit
 * values derived from changed and changed1, and defaults. It then returns pa.r_2.for_. The Integer
 * argument is only type-checked and is never read.
 */
package app.compose.lambdas;

public final class ConfigurationInvoker implements app.coroutines.flow.BinaryFunction {
    public final ConfigKind kind;
    public final String label;
    public final float value;
    public final long firstOffset;
    public final boolean firstFlag;
    public final s9.o_2 descriptor;
    public final long secondOffset;
    public final float secondValue;
    public final String secondLabel;
    public final boolean secondFlag;
    public final float thirdValue;
    public final db.d_2 firstHandler;
    public final db.d_2 secondHandler;
    public final db.d_2 thirdHandler;
    public final db.d_2 fourthHandler;
    /**
     * changed, changed1 and defaults are int bit values that reach ju.o_2.for_ without field-level
     * checks.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public ConfigurationInvoker(
            ConfigKind kind, String label, float value, long firstOffset, boolean firstFlag,
            s9.o_2 descriptor, long secondOffset, float secondValue, String secondLabel,
            boolean secondFlag, float thirdValue, db.d_2 firstHandler, db.d_2 secondHandler,
            db.d_2 thirdHandler, db.d_2 fourthHandler,
            int changed, int changed1, int defaults) {

        this.kind = kind;
        this.label = label;
        this.value = value;
        this.firstOffset = firstOffset;
        this.firstFlag = firstFlag;
        this.descriptor = descriptor;
        this.secondOffset = secondOffset;
        this.secondValue = secondValue;
        this.secondLabel = secondLabel;
        this.secondFlag = secondFlag;
        this.thirdValue = thirdValue;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // o2 must be a non-null Integer: the cast on the next line throws ClassCastException for
        // any other type, and getClass throws NullPointerException on null.
        w0.i_2 ui = (w0.i_2) o;
        ((Integer) o2).getClass();
        // changed has bit 0 forced on before conversion, so 6 becomes 7 and 7 stays 7. changed1 is
        // converted without that bit, and defaults is passed unchanged.
        int keyBits = w0.j_2.volatile_(changed | 1);
        int widthBits = w0.j_2.volatile_(changed1);
        // The call is positional, so the argument order here must match ju.o_2.for_ exactly.
        // Swapping two float or two long fields would still compile but would pass the wrong
        // values.
        ju.o_2.for_(
                kind, label, value, firstOffset,
                firstFlag, descriptor, secondOffset, secondValue, secondLabel,
                secondFlag, thirdValue, firstHandler, secondHandler,
                thirdHandler, fourthHandler,
                ui, keyBits, widthBits, defaults
        );
        // The same shared object is returned whatever the call did.
        return pa.r_2.for_;
    }
}
