// Stand-in for an R8-merged helper class under an invented name. Here: kotlin's closeFinally and AbstractList's
// index checks; Play services' SafeParcelWriter (app.parcel.ParcelWriter's statics, inherited, and the other names
// its callers use for them below). Other parts add the members of the same class that belong to their library (one class, one file).
package audiofocus;

public final class CloseSuppressor extends app.parcel.ParcelWriter {
    private CloseSuppressor() {
    }

    /** kotlin.io.CloseableKt.closeFinally (Cursor and friends are Closeable) */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        y4.ly_2.while_(closeable, cause);
    }

    /** AbstractList.checkElementIndex */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    /** AbstractList.checkPositionIndex */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    public static int beginObject(android.os.Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    public static int beginObjectHeader(android.os.Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    public static void fieldHeader(android.os.Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void endHeader(android.os.Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    public static void finishObject(android.os.Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    public static void finishObjectHeader(android.os.Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    /** Compose ui-geometry's Size.center: the packed Offset of half the packed size's width and height. */
    public static long center(long packedSize) {
        float width = Float.intBitsToFloat((int) (packedSize >> 32)) / 2f;
        float height = Float.intBitsToFloat((int) packedSize) / 2f;
        return ((long) Float.floatToRawIntBits(width)) << 32 | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    /** The tile engine's throttle (see TickerChannels): signals run block at most once per waitMillis. */
    public static kotlinx.coroutines.channels.Channel<kotlin.Unit> launchTicker(kotlinx.coroutines.CoroutineScope scope,
            long waitMillis, kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        return TickerChannels.throttle(scope, waitMillis, (continuation) -> block.invoke());
    }

    /** The tile engine's addLayer: the map's imagery source as a tile layer over the others, opaque; its id. */
    public static String addTileLayer(Object mapState, Object provider) {
        return ((TileLayers) mapState).addTileLayer(provider, 1f);
    }

    /** The same addLayer under the name TileCacheCoroutine uses for the map's label layer. */
    public static String launchBridge(Object mapState, Object provider) {
        return ((TileLayers) mapState).addTileLayer(provider, 1f);
    }

    /** The tile engine's setLayers: the map's tile layers replaced. */
    public static void setLayers(Object mapState, java.util.List<?> layers) {
        ((TileLayers) mapState).setTileLayers(layers);
    }

    /** The same throttle over a suspending block (a suspend lambda class: invoked with its continuation). */
    public static kotlinx.coroutines.channels.Channel<kotlin.Unit> periodic(kotlinx.coroutines.CoroutineScope scope,
            long waitMillis, kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block) {
        return TickerChannels.throttle(scope, waitMillis, block);
    }
}
