// Stand-in for an R8-merged helper class. Here: kotlin.io.ByteStreamsKt (instanceof_ = readBytes, case_ = copyTo).
// Other parts add the members of the same class that belong to their library (one class, one file).
package r9;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ly_2 {
    private ly_2() {
    }

    public static byte[] instanceof_(InputStream input) throws IOException {
        return kotlin.io.ByteStreamsKt.readBytes(input);
    }

    public static long case_(InputStream input, OutputStream output, int bufferSize) throws IOException {
        return kotlin.io.ByteStreamsKt.copyTo(input, output, bufferSize);
    }
}
