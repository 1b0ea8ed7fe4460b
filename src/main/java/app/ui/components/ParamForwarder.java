/*
 * Function object that captures the arguments for ScrollbarFade and replays them when invoked with
 * a Composer, returning pa.r_2.for_.
 */
package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.feed.nav.FadeStyle;
import app.ui.modifier.Modifier2;

public final class ParamForwarder implements BinaryFunction {
    public final FadeStyle session;
    public final int flags;
    public final Modifier2 connection;
    public final long startTime;
    public final long endTime;

    public ParamForwarder(FadeStyle startProvider, Modifier2 endProvider, long range, long direction, int abortHandler, int oldFlags) {
        this.session = startProvider;
        this.connection = endProvider;
        this.startTime = range;
        this.endTime = direction;
        this.flags = oldFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // session is cast to m.u1_2 only here, so a wrong type fails at invocation, not at
        // construction. The stored flags are passed as the last argument and keyOf(1) as the
        // changed mask.
        ScrollbarKt.ScrollbarFade((m.u1_2) this.session, this.connection, this.startTime, this.endTime, composer, ComposerKt.keyOf(1), this.flags);
        return pa.r_2.for_;
    }
}
