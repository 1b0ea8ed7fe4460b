package rtsp;

import app.collection.HeaderList;

/**
 * An RTSP request: method, URL, version and headers; toString gives the request as sent, less the CSeq
 * header that the sender adds.
 */
public final class RtspRequest {
    public final String method;
    public final String url;
    public String version = "RTSP/1.0";
    public final Object headers = new HeaderList();

    public RtspRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public void addHeader(String name, String value) {
        ((HeaderList) headers).items.add(new RtspHeader(name, value));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(method).append(' ').append(url).append(' ').append(version).append("\r\n");
        for (Object header : ((HeaderList) headers).items) {
            sb.append(header).append("\r\n");
        }
        return sb.toString();
    }
}
