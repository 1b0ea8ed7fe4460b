package app.video;

public final class ProtocolSerializerAccessor {
    /**
     * Resolves the lazily built serializer held in StreamTransport.lazyHolder.
     */
    public final qb.l_2 serializer() {
        return (qb.l_2) ((pa.ly_2) StreamTransport.lazyHolder).getValue();
    }
}
