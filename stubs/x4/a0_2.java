// Stand-in for media3's MimeTypes under its R8 name: this_ = getTrackType (1 audio, 2 video, 3 text,
// 4 image, 5 metadata, -1 unknown), final_ = normalizeMimeType (lower case, known aliases).
package x4;

import java.util.Locale;

public final class a0_2 {
    private a0_2() {
    }

    public static int this_(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return -1;
        }
        String mime = final_(mimeType);
        if (mime.startsWith("audio/")) {
            return 1;
        }
        if (mime.startsWith("video/")) {
            return 2;
        }
        if (mime.startsWith("text/") || mime.equals("application/x-subrip") || mime.equals("application/ttml+xml")
                || mime.equals("application/x-quicktime-tx3g") || mime.equals("application/x-mp4-vtt")
                || mime.equals("application/x-rawcc") || mime.equals("application/vobsub") || mime.equals("application/pgs")
                || mime.equals("application/dvbsubs") || mime.equals("application/x-media3-cues") || mime.equals("text/x-ssa")
                || mime.equals("application/cea-608") || mime.equals("application/cea-708")) {
            return 3;
        }
        if (mime.startsWith("image/")) {
            return 4;
        }
        if (mime.equals("application/id3") || mime.equals("application/x-emsg") || mime.equals("application/x-scte35")
                || mime.equals("application/x-icy") || mime.equals("application/vnd.dvb.ait")) {
            return 5;
        }
        // Here "application/x-camera-motion" falls through to -1, unlike media3, which returns its
        // camera-motion track type (6) for it.
        return -1;
    }

    public static String final_(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String mime = mimeType.toLowerCase(Locale.ROOT);
        switch (mime) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return mime;
        }
    }
}
