/*
 * Marker type that offers a single shared DEFAULT instance.
 */
package app.marker;

public final class Defaults {
    public static final Defaults DEFAULT = new Defaults();
}
