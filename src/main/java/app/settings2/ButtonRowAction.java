/*
 * Wrapper that re-runs sectionCard later from a composable slot. The ten values captured by the
 * constructor are handed on unchanged, together with the composer supplied at call time. The
 * integer argument of invoke is only unboxed, so the change bits passed on come from the stored
 * flags, not from the caller.
 */
package app.settings2;

import app.compose2.ComposerOps;
import app.compose2.UiComposer;
import app.store2.OptionalContent;
import app.playback.PlaybackController;
import app.settings.FeatureSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Forwards its captured arguments to {@code sectionCard}. */
public final class ButtonRowAction implements app.coroutines.flow.BinaryFunction {
    public final FeatureSection context;
    public final PlaybackController theme;
    public final Function1 onChange;
    public final String title;
    public final Boolean enabled;
    public final String hint;
    public final Function0 onClick;
    public final OptionalContent scope;
    public final int flags;
    public final int count;

    public ButtonRowAction(FeatureSection context, PlaybackController theme, Function1 onChange, String title, Boolean enabled,
            String hint, Function0 onClick, OptionalContent scope, int flags, int count) {
        this.context = context;
        this.theme = theme;
        this.onChange = onChange;
        this.title = title;
        this.enabled = enabled;
        this.hint = hint;
        this.onClick = onClick;
        this.scope = scope;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // The stored flags always get bit 1 set before going through groupKey, so flags of 0 and
        // of 1 give the same change bits.
        int changed = ComposerOps.groupKey(flags | 1);
        ServoScreenKt.sectionCard(context, theme, onChange, title, enabled, hint, onClick, scope, composer, changed, count);
        return Unit.INSTANCE;
    }
}
