package app.hud;

/**
 * Risk bucket.
 */
public enum RiskLevel {
    /**
     * Declaration order fixes ordinal(): NONE is 0, WARN is 1, DANGER is 2.
     */
    NONE, WARN, DANGER;
}
