/*
 * A stateless scale mode with a shared INSTANCE. Every FillScale equals every other, so hashCode
 * returns one fixed constant and toString prints Fill.
 */
package ui;

public final class FillScale extends ScaleMode {
    public static final FillScale INSTANCE;

    static {
        INSTANCE = new FillScale();
    }

    public FillScale() {
    }

    @Override
    public boolean equals(final Object other) {
        return this == other || other instanceof FillScale;
    }

    @Override
    public int hashCode() {
        return 1197770098;
    }

    @Override
    public String toString() {
        return "Fill";
    }
}
