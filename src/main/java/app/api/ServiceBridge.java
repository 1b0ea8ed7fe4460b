package app.api;

import app.imageloader.TileStreamProvider;
import com.seldetec.drtview.data.GoogleLabels;
import com.seldetec.drtview.data.TileDiskCache;
import com.seldetec.drtview.data.TileRequest;
import pool.TileStream;

import java.io.FileNotFoundException;

/**
 * Shared holder whose two slots and flag are interpreted differently by each of the roles it
 * serves: codec factory, feed sink, tile source and callback queue owner.
 */
public final class ServiceBridge implements TileStreamProvider {

    /**
     * Role-dependent: FeedNotifier, ThreadSupplier, RemoteCallHolder, callback ArrayDeque,
     * ClientSession or TileDiskCache.
     */
    public Object backend;

    /**
     * Feed role: a committed result awaits dispatch. Queue role: a drain is running. Codec and
     * tile roles: choose the alternative path.
     */
    public boolean pending;

    /**
     * Role-dependent: last committed LongConverted, codec callback ThreadSupplier, queue lock, map
     * type String or ClientFeature array.
     */
    public Object state;

    // The codec-factory, feed-sink and callback-queue roles wait aside in ServiceBridgeMovedCases (left out).

    @Override
    public TileStream openTileStream(int x, int y, int zoom) throws FileNotFoundException {
        TileDiskCache tileLoader = (TileDiskCache) backend;
        GoogleLabels labels = GoogleLabels.INSTANCE;
        String mapType = (String) state;

        TileRequest mapRequest = labels.legacyTile(mapType, y, x, zoom);
        // Zoom levels below 1 use only the legacy request, with no fallback.
        if (zoom < 1) return tileLoader.getOrFetch(mapRequest, zoom, y, x);

        TileRequest modernRequest = labels.tile(mapType, y, x, zoom);
        // When pending, the modern quadrant is tried first and the cached legacy tile is the
        // fallback. Otherwise the order is reversed.
        if (pending) {
            TileStream modernStream = tileLoader.getOrFetchQuadrant(modernRequest, zoom, y, x);
            if (modernStream == null) {
                return tileLoader.cached(mapRequest, zoom, y, x);
            }
            return modernStream;
        }

        TileStream legacyStream = tileLoader.getOrFetch(mapRequest, zoom, y, x);
        if (legacyStream == null) {
            return tileLoader.cached(modernRequest, zoom, y, x);
        }
        return legacyStream;
    }
}
