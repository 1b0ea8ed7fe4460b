/*
 * Three-valued state declared in ordinal order: On, Off, then Indeterminate.
 */
package ui.toggle;

public enum TriState {
    On,
    Off,
    Indeterminate
}
