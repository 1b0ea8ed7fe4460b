/*
 * Mutable bearing, distance and timestamp fields, each starting at zero.
 */
package app.hud;

public final class Sample {
    public float bearing;
    public float distance;
    public long timestamp;
}
