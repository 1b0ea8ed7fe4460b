/*
 * Ten HudPanel constants, whose ordinals follow declaration order.
 */
package app.home;

public enum HudPanel {
    TRAFFIC, MODE, STATUS, PIP, RECORD, OBSTACLE, HORIZON, THROTTLE, TELEMETRY, BANNER
}
