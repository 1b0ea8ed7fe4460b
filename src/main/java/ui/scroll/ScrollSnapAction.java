/*
 * Stores the arguments for CompatUtils.composeSurface and, when invoked with a Composer and an
 * Integer, replays that call and returns Unit. The flags for the call are not taken from any
 * constructor argument; each call passes the fixed constant 196657 through ComposerKt.pack.
 */
package ui.scroll;

import app.compose2.Composer;
import app.compose2.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compat2.CompatUtils;
import ui.layout.Holder;

public final class ScrollSnapAction implements app.coroutines.flow.BinaryFunction {
    public final app.feed.nav.NavConfig       config;
    public final float                        friction;
    public final ui.modifier.Modifier2        modifier;
    public final PendingAction                pending;
    public final ScrollConstants              constants;
    public final Holder                       holder;
    public final boolean                      clamp;
    public final ui.motion.Easing             easing;
    public final ui.modifier.Alignment        alignment;
    public final ui.motion.Interpolator2      interpolator;
    public final app.state.StateTracker       tracker;
    public final app.store2.OptionalContent   content;

    /**
     * The parameter order matches the order in which invoke passes values to composeSurface, so
     * the two can be kept in step side by side.
     */
    public ScrollSnapAction(final PendingAction               pending,
                            final ui.modifier.Modifier2       modifier,
                            final Holder                      holder,
                            final ScrollConstants             constants,
                            final float                       friction,
                            final ui.modifier.Alignment       alignment,
                            final ui.motion.Easing            easing,
                            final boolean                     clamp,
                            final app.state.StateTracker      tracker,
                            final ui.motion.Interpolator2     interpolator,
                            final app.feed.nav.NavConfig      config,
                            final app.store2.OptionalContent  content,
                            final int                         changed) {
        this.pending =          pending;
        this.modifier =         modifier;
        this.holder =           holder;
        this.constants =        constants;
        this.friction =         friction;
        this.alignment =        alignment;
        this.easing =           easing;
        this.clamp =            clamp;
        this.tracker =          tracker;
        this.interpolator =     interpolator;
        this.config =           config;
        this.content =          content;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        final int flags = ComposerKt.pack(196657);
        // A new packed value is computed on each call, and the same stored values are passed every
        // time.
        CompatUtils.composeSurface(pending,
                modifier,    holder,      constants, friction, alignment,
                easing,      clamp,       tracker,   interpolator, config,
                content,     composer,
                flags);
        return Unit.INSTANCE;
    }
}
