/*
 * Two alert severities, ordinary and warning, with no attached data.
 */
package app.ui.components;

public enum AlertLevel {
    NORMAL,
    WARNING
}
