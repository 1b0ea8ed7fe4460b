// Stand-in for media3's RtspMediaSource.RtspPlaybackException, which R8 filed under this DataStore package
// name: an IOException with the failing session's message and cause.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class c_2 extends IOException {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }

    public c_2(Throwable cause) {
        super(cause);
    }
}
