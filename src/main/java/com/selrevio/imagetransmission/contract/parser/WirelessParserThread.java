/*
 * Runs a named HandlerThread for a reconnecting parser. The constructor takes the parser out of a
 * weak reference. Once the looper is ready, a ParserHandler bound to this thread is created and
 * message 101 is scheduled after three seconds.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.os.HandlerThread;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * handler thread of the wireless rc parser
 */
public final class WirelessParserThread extends HandlerThread {

    public final AbstractReconnectParser parser;
    public AtomicInteger retryCounter;
    public ParserHandler handler;

    public WirelessParserThread(WeakReference<?> p) {
        super("WirelessRCParser");

        // The reference is read once; if it was already cleared, parser stays null.
        parser = (AbstractReconnectParser) p.get();
        retryCounter = new AtomicInteger();
    }

    @Override
    public final void onLooperPrepared() {
        super.onLooperPrepared();

        Reference<WirelessParserThread> r = new WeakReference<>(this);
        handler = new ParserHandler(getLooper());
        handler.target = r.get();

        // schedule the first message after a delay
        handler.removeMessages(101);
        // Any pending 101 is removed first, so only this delayed one remains queued.
        handler.sendEmptyMessageDelayed(101, 3000L);
    }
}
