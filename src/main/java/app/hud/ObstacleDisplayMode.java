/*
 * Two layouts for the forward obstacle overlay, chosen by how many bins are sensed.
 */
package app.hud;

public enum ObstacleDisplayMode {
    PER_SENSOR,
    PROFILE
}
