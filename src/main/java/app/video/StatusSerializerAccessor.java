package app.video;

public final class StatusSerializerAccessor {
    /**
     * The serializer returned is Siyi's generated serializer.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return Siyi.Companion.serializer();
    }
}
