// Stand-in for Compose foundation's clickable / combinedClickable / toggleable / selectable elements: it holds the
// click lambda (and the long-click one) so that a run can press the node that carries it.
package m;

public final class ClickableElement implements k1.AnyModifier {
    public final Object onClick;
    public final Object onLongClick;
    public final boolean enabled;

    public ClickableElement(Object onClick, Object onLongClick, boolean enabled) {
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
    }

    /** Runs the click lambda (a Function0, or a Function1 given the toggled value) when enabled. */
    @SuppressWarnings("unchecked")
    public boolean click() {
        if (!enabled || onClick == null) {
            return false;
        }
        if (onClick instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0<Object>) onClick).invoke();
        } else if (onClick instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1<Object, Object>) onClick).invoke(Boolean.TRUE);
        } else if (onClick instanceof Runnable) {
            ((Runnable) onClick).run();
        }
        return true;
    }

    /** receiver.then(clickable) */
    public static k1.AnyModifier on(k1.k_2 receiver, Object onClick, Object onLongClick, boolean enabled) {
        return k1.Combined.of(receiver, new ClickableElement(onClick, onLongClick, enabled));
    }
}
