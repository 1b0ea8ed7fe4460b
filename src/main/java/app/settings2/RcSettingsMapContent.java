/*
 * Callback taking two arguments that calls SettingsScreens.showCompassCalibration with a captured
 * enabled flag, map, callback and content. Its first argument is used as the composer.
 */
package app.settings2;

import java.util.Map;

public final class RcSettingsMapContent implements app.coroutines.flow.BinaryFunction {
    public final int $kind;
    public final boolean $enabled;
    public final Map enabledState;
    public final db.d_2 disabledParams;
    public final db.i_2 $source;

    /**
     * The kind only chooses between two branches.
     */
    public RcSettingsMapContent(boolean enabled, Map map, db.d_2 callback, db.i_2 content, int changed, int kind) {
        this.$kind = kind;
        this.$enabled = enabled;
        this.enabledState = map;
        this.disabledParams = callback;
        this.$source = content;
    }

    @Override
    public final Object invoke(Object o, Object o_) {
        // Any nonzero kind takes this branch. The zero branch first copies the fields into locals,
        // but it makes the same call with the same arguments.
        if (this.$kind != 0) {
            w0.i_2 composer = (w0.i_2) o;
            SettingsScreens.showCompassCalibration(this.$enabled, this.enabledState, this.disabledParams, this.$source, composer, w0.j_2.volatile_(1));
        } else {
            db.i_2 sourceGetter;
            w0.i_2 composer = (w0.i_2) o;

            boolean enabled = this.$enabled;
            Map enabledState = this.enabledState;
            db.d_2 disabledParams = this.disabledParams;
            sourceGetter = this.$source;

            SettingsScreens.showCompassCalibration(enabled, enabledState, disabledParams, sourceGetter, composer, w0.j_2.volatile_(1));
        }
        return pa.r_2.for_;
    }
}
