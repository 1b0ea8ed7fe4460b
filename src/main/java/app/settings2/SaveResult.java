package app.settings2;

/** Result of a settings save attempt. */
public enum SaveResult {
    /**
     * Declaration order fixes ordinal() and values(); reordering changes both.
     */
    SAVED,
    FAILED,
    CLOSE
}
