/*
 * Singleton marker value whose equals accepts any BelowAll instance, so one fixed hash code keeps
 * equals and hashCode consistent.
 */
package app.imageloader;

public final class BelowAll {
    public static final BelowAll INSTANCE = new BelowAll();

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof BelowAll;
    }

    @Override
    public int hashCode() {
        return 1732413626;
    }

    @Override
    public String toString() {
        return "BelowAll";
    }
}
