package app.settings;

/** Kinds of control a setting can have. */
public enum SettingKind {
    /**
     * Ordinals follow declaration order: TOGGLE 0, CHOICE 1, NUMBER 2.
     */
    TOGGLE,
    CHOICE,
    NUMBER
}
