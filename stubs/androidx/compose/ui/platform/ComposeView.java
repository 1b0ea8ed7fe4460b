// Stand-in for androidx.compose.ui.platform.ComposeView: the Android view that hosts a composition. It composes its
// content when attached to a window (or at setContent once attached), recomposes on the main looper when a state
// that the composition read is written, and drops the composition on disposeComposition or detach. It draws nothing;
// getComposer() reaches the composition's node tree (see w0.i_2).
package androidx.compose.ui.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ComposeView extends ViewGroup {
    private final Handler main = new Handler(Looper.getMainLooper());
    private runtime.GroupComposer composer;
    private Object content;
    private Object parentContext;

    public ComposeView(Context context) {
        super(context);
    }

    public ComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** setContent(content): content is a Function2 (composer, changed) or source-level code (a Function0). */
    public void setContent(Object content) {
        this.content = content;
        if (composer != null) {
            composer.setContent(content);
        } else if (isAttachedToWindow()) {
            createComposition();
        }
    }

    public void setContent(kotlin.jvm.functions.Function2<?, ?, ?> content) {
        setContent((Object) content);
    }

    public void setContent(kotlin.jvm.functions.Function0<?> content) {
        setContent((Object) content);
    }

    public void setParentCompositionContext(Object parent) {
        this.parentContext = parent;
    }

    /** Composes now if there is content and no composition yet. */
    public void createComposition() {
        if (composer != null || content == null) {
            return;
        }
        runtime.GroupComposer c = new runtime.GroupComposer();
        c.setScheduler(() -> main.post(c::recompose), this);
        composer = c;
        c.setContent(content);
        c.composeAll();
    }

    public void disposeComposition() {
        if (composer != null) {
            composer.dispose();
            composer = null;
        }
    }

    public boolean getHasComposition() {
        return composer != null;
    }

    /** The composition's composer (its node tree: roots(), children(node)); null before the first composition. */
    public runtime.GroupComposer getComposer() {
        return composer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        createComposition();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeComposition();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
