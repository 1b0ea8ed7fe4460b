package app.video;

public final class EnvelopeSerializerAccessor {
    /**
     * Returns the single EnvelopeSerializer created at class load.
     */
    public final qb.l_2 serializer() {
        return EnvelopeSerializer.INSTANCE;
    }
}
