package app.video;

public final class ProfileListSerializerAccessor {
    /**
     * The serializer returned is Rtsp's generated serializer.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return Rtsp.Companion.serializer();
    }
}
