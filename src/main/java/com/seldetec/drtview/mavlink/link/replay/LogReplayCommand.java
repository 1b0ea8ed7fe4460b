/*
 * Wraps a no-argument callback that drives a LogReplayLink: kind 0 pauses the link and any other
 * kind plays it, and both return Kotlin's Unit.
 */
package com.seldetec.drtview.mavlink.link.replay;

import kotlin.jvm.functions.Function0;

public final class LogReplayCommand implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final LogReplayLink link;

    public LogReplayCommand(LogReplayLink logReplayLink, int kind) {
        this.kind = kind;
        this.link = logReplayLink;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                link.pause();
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0, including negative ones, ends up calling play.
            default:
                link.play();
                return kotlin.Unit.INSTANCE;
        }
    }
}
