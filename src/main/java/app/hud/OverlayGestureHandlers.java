package app.hud;

/**
 * The gimbal touch overlay's gesture callbacks (HudComponents.MapOverlay), refreshed on each composition and read
 * by its pointer handler (b0.v0_2 kind 8): a gesture's start (its position), its transform (centroid, pan, zoom),
 * its end, a tap (its position; true when the tap was not taken) and a cancel.
 */
public final class OverlayGestureHandlers {
    public db.d_2 startHandler;
    public db.j_2 transformHandler;
    public db.l_2 endHandler;
    public db.d_2 tapHandler;
    public db.l_2 cancelHandler;
}
