/*
 * Three tracking modes, none, track and aim, as plain enum constants.
 */
package app.hud;

public enum TrackMode {
    NONE,
    TRACK,
    AIM
}
