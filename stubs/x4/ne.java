// Stand-in for media3's DataReader under its R8 name: reads up to length bytes into buffer at offset, or -1
// at the end of the input.
package x4;

import java.io.IOException;

public interface ne {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
