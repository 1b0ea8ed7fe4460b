// Stand-in for media3's ParserException under its R8 name: for_(cause, message) = a malformed-container
// parse error.
package x4;

import java.io.IOException;

public class b0_2 extends IOException {
    public final boolean contentIsMalformed;

    public b0_2(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
    }

    public static b0_2 for_(Throwable cause, String message) {
        return new b0_2(message, cause, true);
    }
}
