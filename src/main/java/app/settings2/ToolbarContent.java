/*
 * Draws the log download status indicator by calling LogDownloadScreen.drawStatusIndicator with
 * the captured hasData and hasError flags; neither the composer argument nor the computed changed
 * value is passed to it.
 */
package app.settings2;

public final class ToolbarContent implements app.coroutines.flow.BinaryFunction {
    public final boolean $hasData;
    public final boolean $hasError;
    public final int $$changed;

    public ToolbarContent(int changed, boolean hasData, boolean hasError) {
        this.$hasData = hasData;
        this.$hasError = hasError;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Number) obj2).intValue();
        int volatile_ = w0.j_2.volatile_(this.$$changed | 1);
        LogDownloadScreen.drawStatusIndicator(this.$hasData, this.$hasError);
        return pa.r_2.for_;
    }
}
