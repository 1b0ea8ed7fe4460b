// Stand-in for lifecycle-runtime-compose's LocalLifecycleOwner under its R8 name (for_): the LifecycleOwner the host
// view's context is (an activity such as girl.ContentLayout), found through its context wrappers; null without one.
package s4;

public final class ly_2 {
    public static final androidx.compose.runtime.ProvidableCompositionLocal<Object> for_ =
            new androidx.compose.runtime.ProvidableCompositionLocal<Object>(ly_2::hostOwner);

    private ly_2() {
    }

    static Object hostOwner() {
        Object c = k2.j0_2.new_.currentValue();
        while (c instanceof android.content.ContextWrapper && !(c instanceof androidx.lifecycle.LifecycleOwner)) {
            Object base = ((android.content.ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return c instanceof androidx.lifecycle.LifecycleOwner ? c : null;
    }
}
