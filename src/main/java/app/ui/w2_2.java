/*
 * Replays SaveLocationCard with the path, reload key and both callbacks captured at construction.
 * invoke uses only its composer argument and ignores the second.
 */
package app.ui;

/** The app's lambda group app.ui.w2_2: SaveLocationCard's restart scope (runs it again with the same arguments). */
public final class w2_2 implements db.i_2 {
    public final String savePath;
    public final int reloadKey;
    public final db.l_2 onChangePath;
    public final db.l_2 onUseDefault;
    public final int changed;

    public w2_2(String savePath, int reloadKey, db.l_2 onChangePath, db.l_2 onUseDefault, int changed) {
        this.savePath = savePath;
        this.reloadKey = reloadKey;
        this.onChangePath = onChangePath;
        this.onUseDefault = onUseDefault;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The lowest bit of changed is set before w0.j_2.volatile_ sees it: changed 0 becomes 1.
        app.media2.MediaComposablesKt.SaveLocationCard(savePath, reloadKey, onChangePath, onUseDefault, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
