/*
 * Stateless holder that forwards each call to Envelope.Companion.serializer().
 */
package app.video;

public final class EnvelopeSerializerAccessor {
    /**
     * Returns Envelope's generated serializer.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return Envelope.Companion.serializer();
    }
}
