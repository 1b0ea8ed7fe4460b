/*
 * Declares five constants; their ordinals follow the order CENTER, MOVE, HOLD, DONE, RELEASE.
 */
package app.home;

public enum DragPhase {
    CENTER,
    MOVE,
    HOLD,
    DONE,
    RELEASE
}
