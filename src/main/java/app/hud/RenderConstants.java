/*
 * Holds one shared float constant, WARN_RADIUS, set to 150.
 */
package app.hud;

public abstract class RenderConstants {
    public static final float WARN_RADIUS = 150;
}
