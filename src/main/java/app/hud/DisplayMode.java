/*
 * Declares two constants, COMPACT and GRID, with no fields or methods.
 */
package app.hud;

public enum DisplayMode {
    COMPACT,
    GRID
}
