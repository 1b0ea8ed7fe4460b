package com.seldetec.drtview.mavlink.link;

import app.coroutines.flow.UnaryFunction;

/**
 * Maps a String argument to a drone system id through AndroidLinkPlatform.getDroneSysId.
 */
public final class AndroidLinkPlatformLookup implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return AndroidLinkPlatform.getDroneSysId((String) obj);
    }
}
