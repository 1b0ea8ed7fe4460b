// Stand-in for the I/O library's raw source over an InputStream (asSource()).
package pool;

import java.io.InputStream;

public final class InputStreamSource {
    public final InputStream stream;

    public InputStreamSource(InputStream stream) {
        this.stream = stream;
    }
}
