/*
 * Byte transport: write sends an array and read fills one, each given a timeout and returning an
 * int.
 */
package media.ui;

import java.io.IOException;

public interface PortStream {
    int write(int timeout, byte[] bytes) throws IOException;
    int read(int timeout, byte[] bytes) throws IOException;
}
