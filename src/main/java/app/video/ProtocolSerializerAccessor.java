/*
 * Returns the serializer held lazily in StreamTransport.lazyHolder, cast to KSerializer.
 */
package app.video;

public final class ProtocolSerializerAccessor {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((pa.ly_2) StreamTransport.lazyHolder).getValue();
    }
}
