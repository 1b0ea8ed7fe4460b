package app.video;

public final class SourceProfileSerializerAccessor {
    /**
     * Returns the shared UdpTsSerializer instance as the serializer.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return UdpTsSerializer.INSTANCE;
    }
}
