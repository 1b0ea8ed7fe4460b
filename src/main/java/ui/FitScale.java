/*
 * A stateless scale mode with a shared INSTANCE. Every FitScale equals every other, so hashCode
 * returns one fixed constant and toString prints Fit.
 */
package ui;

public final class FitScale extends ScaleMode {
    public static final FitScale INSTANCE;

    static {
        INSTANCE = new FitScale();
    }

    public FitScale() {
    }

    @Override
    public boolean equals(final Object other) {
        return this == other || other instanceof FitScale;
    }

    @Override
    public int hashCode() {
        return 454279746;
    }

    @Override
    public String toString() {
        return "Fit";
    }
}
