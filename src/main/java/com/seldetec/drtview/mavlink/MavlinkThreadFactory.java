/*
 * Hands every Runnable it receives to MavlinkManagerCore.createParamSyncThread and returns the
 * Thread that method produces.
 */
package com.seldetec.drtview.mavlink;

import java.util.concurrent.ThreadFactory;

/**
 * 스레드 생성을 [MavlinkManagerCore]에 맡기는 [ThreadFactory].
 */
public final class MavlinkThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return MavlinkManagerCore.createParamSyncThread(r);
    }
}
