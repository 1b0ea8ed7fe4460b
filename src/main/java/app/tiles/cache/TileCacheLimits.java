package app.tiles.cache;

/**
 * Limits of the map's offline tile cache. TileCacheCoroutine reads {@link #DISK_MAX_ENTRIES} before it opens the disk
 * cache (AndroidTileCache.disk) for the label layer; the disk cache is bounded by bytes (AndroidTileCache.MAX_BYTES,
 * trimmed least recently used first), not by a tile count, so the entry count has no bound of its own.
 */
public final class TileCacheLimits {
    public static final int DISK_MAX_ENTRIES = Integer.MAX_VALUE;

    private TileCacheLimits() {
    }
}
