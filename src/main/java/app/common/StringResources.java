package app.common;

/**
 * R8-merged statics under an invented name: clamp is kotlin.ranges coerceIn for floats.
 */
public final class StringResources {
    private StringResources() {
    }

    /** coerceIn(value, min, max) */
    public static float clamp(float value, float min, float max) {
        return ju.o_2.super_(value, min, max);
    }

    /**
     * A DRTQ settings row for parameter id (R8's outlined row constructor; mask is the constructor's
     * defaults mask, its defaults being the ones the row derives from the id).
     */
    public static app.settings.SettingParameter createItem(int mask, String id, boolean flagged) {
        return new app.settings.SettingParameter(id, flagged);
    }
}
