package app.video;

import java.util.List;

import app.settings2.TypedMapper;
import app.vehicle2.ActionDispatcher;

public abstract class StreamTransport {
    public static final ProtocolSerializerAccessor Companion = new ProtocolSerializerAccessor();
    /**
     * Only "tcp" and "udp" are listed as protocol names.
     */
    public static final List protocols = j9.l_2.protected_(new String[]{"tcp", "udp"});
    public static final kotlinx.serialization.json.Json json = s4.v_2.new_(new TypedMapper(8));
    public static final Object lazyHolder;

    static {
        ActionDispatcher actionDispatcher = new ActionDispatcher(22);
        // Built once at class load; ProtocolSerializerAccessor reads its value.
        lazyHolder = pa.l_2.try_(pa.ba_2.PUBLICATION, actionDispatcher);
    }

    public abstract String protocolName();
}
