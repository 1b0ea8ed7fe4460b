/*
 * Captures the arguments of SettingsScreens.choiceSetting and repeats that call when invoked with
 * a composer as p0; p1 is ignored. The return value is always pa.r_2.for_.
 */
package app.settings2;

public final class PresetActionLambda implements app.coroutines.flow.BinaryFunction {
    public final String $title;
    public final String $description;
    public final boolean $enableFill;
    public final boolean $enableDivider;
    public final float $errorMessage;
    public final String $id;
    public final String $action;
    public final boolean $enabled;
    public final db.d_2 $storage;
    public final int $ipAddress;

    public PresetActionLambda(String title, String description, boolean enableFill, boolean enableDivider, float errorMessage,
                              String id, String action, boolean enabled, db.d_2 storage, int ipAddress) {
        this.$title = title;
        this.$description = description;
        this.$enableFill = enableFill;
        this.$enableDivider = enableDivider;
        this.$errorMessage = errorMessage;
        this.$id = id;
        this.$action = action;
        this.$enabled = enabled;
        this.$storage = storage;
        this.$ipAddress = ipAddress;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        w0.i_2 it = (w0.i_2) p0;
        // $ipAddress carries the flag bits: 1 is ORed in before w0.j_2.volatile_ turns them into
        // the changed word.
        int changed = w0.j_2.volatile_(this.$ipAddress | 1);
        // Four Strings share a type, as do three booleans, so the argument order must match
        // choiceSetting's parameters exactly. A swapped pair would still compile.
        SettingsScreens.choiceSetting(this.$title, this.$description, this.$enableFill, this.$enableDivider, this.$errorMessage, this.$id, this.$action, this.$enabled, this.$storage, it, changed);
        return pa.r_2.for_;
    }
}
