package rtsp;

import app.collection.HeaderList;

import java.util.regex.Pattern;

/**
 * An RTSP response as RtspWrapper reads it. The patterns cut an SDP body into its media part and the
 * video and audio sections within it.
 */
public final class RtspResponse {
    public static final Pattern MEDIA_PATTERN = Pattern.compile("m=[\\s\\S]*");
    public static final Pattern VIDEO_PATTERN = Pattern.compile("m=video[\\s\\S]*?(?=m=|\\z)");
    public static final Pattern AUDIO_PATTERN = Pattern.compile("m=audio[\\s\\S]*?(?=m=|\\z)");

    public String version;
    public int statusCode;
    public String phrase;
    public final Object headers = new HeaderList();
    public Object body;

    public void addHeader(String name, String value) {
        ((HeaderList) headers).items.add(new RtspHeader(name, value));
    }

    @Override
    public String toString() {
        return version + " " + statusCode + " " + phrase + " " + ((HeaderList) headers).items;
    }
}
