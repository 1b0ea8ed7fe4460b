/*
 * A two-argument composable callback that stores the arguments for
 * FeedbackComposablesKt.statusBadge and replays that call with the Composer it is given. The first
 * argument must be a Composer. The second is unboxed as an Integer, so a null throws
 * NullPointerException and another type throws ClassCastException. The result is always Unit.
 * changedFlags gets bit 0 set before packing, while defaultFlags is packed unchanged.
 */
package ui.scroll;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.feed.nav.NavConfig;
import app.state.StateTracker;
import app.store2.OptionalContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.feedback.FeedbackComposablesKt;
import ui.layout.Holder;
import ui.modifier.Alignment;
import ui.modifier.Modifier2;
import ui.motion.Easing;
import ui.motion.Interpolator2;

public final class ScrollFlingAction implements app.coroutines.flow.BinaryFunction {
    public final StateTracker tracker;
    public final float friction;
    public final Modifier2 modifier;
    public final PendingAction pending;
    public final boolean clamp;
    public final ScrollConstants constants;
    public final Holder holder;
    /**
     * Change bits for the replayed call; invoke sets bit 0 on a copy each time and never changes
     * the field.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final OptionalContent content;
    public final NavConfig config;
    public final Easing easing;
    public final Interpolator2 interpolator;
    public final Alignment alignment;

    public ScrollFlingAction(final Modifier2 modifier,
                             final PendingAction pending,
                             final Holder holder,
                             final Easing easing,
                             final boolean clamp,
                             final NavConfig config,
                             final float friction,
                             final ScrollConstants constants,
                             final StateTracker tracker,
                             final Alignment alignment,
                             final Interpolator2 interpolator,
                             final OptionalContent content,
                             final int changedFlags,
                             final int defaultFlags) {
        this.modifier = modifier;
        this.pending = pending;
        this.holder = holder;
        this.easing = easing;
        this.clamp = clamp;
        this.config = config;
        this.friction = friction;
        this.constants = constants;
        this.tracker = tracker;
        this.alignment = alignment;
        this.interpolator = interpolator;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // OR-ing 0x1 sets bit 0; for example, changedFlags 6 becomes 7 before packing.
        final int pack = ComposerKt.pack(changedFlags | 0x1);
        final int pack2 = ComposerKt.pack(defaultFlags);
        // Arguments follow statusBadge's parameter order, which differs from this constructor's
        // order, so check both when either one changes.
        FeedbackComposablesKt.statusBadge(modifier, pending, holder, easing, clamp, config, friction,
                constants, tracker, alignment, interpolator, content,
                composer, pack, pack2);
        return Unit.INSTANCE;
    }
}
