package app.video;

public final class StatusSerializerAccessor {
    /**
     * The serializer returned is the shared SiyiSerializer instance.
     */
    public final qb.l_2 serializer() {
        return SiyiSerializer.INSTANCE;
    }
}
