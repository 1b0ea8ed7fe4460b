/*
 * Abstract base that names a transport protocol and holds shared statics: the "tcp" and "udp"
 * protocol names, a Json configured by ProfileSerialization, and a lazily built serializer.
 */
package app.video;

import java.util.List;

public abstract class StreamTransport {
    public static final ProtocolSerializerAccessor Companion = new ProtocolSerializerAccessor();
    public static final List protocols = j9.l_2.protected_(new String[]{"tcp", "udp"});
    public static final kotlinx.serialization.json.Json json = s4.v_2.new_(builder -> {
        ProfileSerialization.configureProfileJson((kotlinx.serialization.json.JsonBuilder) builder);
        return kotlin.Unit.INSTANCE;
    });
    public static final Object lazyHolder;

    static {
        // Holds the ProfileSerialization::profileSerializer result, which
        // ProtocolSerializerAccessor reads.
        lazyHolder = pa.l_2.try_(pa.ba_2.PUBLICATION, ProfileSerialization::profileSerializer);
    }

    public abstract String protocolName();
}
