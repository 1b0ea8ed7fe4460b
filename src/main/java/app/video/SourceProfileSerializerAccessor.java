package app.video;

public final class SourceProfileSerializerAccessor {
    /**
     * Returns the shared FileSource instance as the serializer.
     */
    public final qb.l_2 serializer() {
        return FileSource.INSTANCE;
    }
}
