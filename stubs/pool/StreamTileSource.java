// Stand-in for the I/O library's buffered source (buffered()) that a map tile is read from.
package pool;

public final class StreamTileSource implements TileSource {
    public final InputStreamSource source;

    public StreamTileSource(InputStreamSource source) {
        this.source = source;
    }
}
