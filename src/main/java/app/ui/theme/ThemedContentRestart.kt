package app.ui.theme

/**
 * AppTheme.ThemedContent's restart lambda (the root theme MainScreenContent draws in): case 3 of the R8-merged
 * app.ui.ComposeLambda (moved here; that case hands on to this class).
 */
class ThemedContentRestart(@JvmField val dark: Boolean, @JvmField val content: e1.ne) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        AppTheme.ThemedContent(dark, content, p1 as w0.i_2, w0.j_2.volatile_(385))
        return Unit
    }
}
