package app.video;

public final class ProfileListSerializerAccessor {
    /**
     * The serializer returned is the shared RtspSerializer instance.
     */
    public final qb.l_2 serializer() {
        return RtspSerializer.INSTANCE;
    }
}
