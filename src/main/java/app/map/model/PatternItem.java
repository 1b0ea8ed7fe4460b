/*
 * Marker proxy subtype that only passes its remote proxy on to MarkerProxy.
 */
package app.map.model;

import remote.RemoteMarkerProxy;

public final class PatternItem extends MarkerProxy {
    public PatternItem(RemoteMarkerProxy remote) {
        super(remote);
    }
}
