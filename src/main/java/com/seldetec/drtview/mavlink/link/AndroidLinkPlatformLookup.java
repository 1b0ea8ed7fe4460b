package com.seldetec.drtview.mavlink.link;

import app.coroutines.flow.UnaryFunction;
import com.seldetec.drtview.mavlink.MavlinkStore;

/**
 * Maps a String argument to the drone system id, MavlinkStore.droneSysId, as the signing lookup
 * that AndroidLinkPlatform.installSigning hands to SigningManager does.
 */
public final class AndroidLinkPlatformLookup implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return MavlinkStore.INSTANCE.getDroneSysId().getValue();
    }
}
