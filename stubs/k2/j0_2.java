// Stand-in for Compose ui's AndroidCompositionLocals: LocalContext (new_: the Context of the host view, else the
// provided one) and LocalConfiguration (for_: that context's Configuration).
package k2;

public final class j0_2 {
    public static final androidx.compose.runtime.ProvidableCompositionLocal<Object> new_ = new androidx.compose.runtime.ProvidableCompositionLocal<Object>(j0_2::hostContext);
    public static final androidx.compose.runtime.ProvidableCompositionLocal<Object> for_ = new androidx.compose.runtime.ProvidableCompositionLocal<Object>(() -> {
        Object c = new_.currentValue();
        return c instanceof android.content.Context ? ((android.content.Context) c).getResources().getConfiguration() : null;
    });

    private j0_2() {
    }

    static Object hostContext() {
        w0.i_2 c = w0.i_2.current();
        Object host = c != null ? c.getHost() : null;
        return host instanceof android.view.View ? ((android.view.View) host).getContext() : null;
    }
}
