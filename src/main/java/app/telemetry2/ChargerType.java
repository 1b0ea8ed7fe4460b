/*
 * Charger kinds: none, AC, USB and wireless, with OTHER for anything else.
 */
package app.telemetry2;

public enum ChargerType {
    NONE,
    AC,
    USB,
    WIRELESS,
    OTHER
}
