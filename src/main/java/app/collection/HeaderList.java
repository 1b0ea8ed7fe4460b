package app.collection;

import java.util.LinkedList;

/**
 * The headers of one RTSP message, in the order they were added (items holds RtspHeader values).
 */
public final class HeaderList {
    public final LinkedList<Object> items = new LinkedList<>();
}
