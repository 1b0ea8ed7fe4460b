/*
 * ThreadFactory that leaves creating each thread to LinkManager.createThread, so an executor built
 * with it gets whatever setup that method applies.
 */
package com.seldetec.drtview.mavlink.link.manager;

import java.util.concurrent.ThreadFactory;

public final class LinkManagerThreadFactory implements ThreadFactory {

    public LinkManagerThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return LinkManager.createThread(runnable);
    }
}
