package app.hud;

/**
 * The HUD's overlay mode: no overlay, or the aiming overlay. StatusSwitchMaps sizes a case table from it.
 */
public enum OverlayMode {
    NONE,
    AIM
}
