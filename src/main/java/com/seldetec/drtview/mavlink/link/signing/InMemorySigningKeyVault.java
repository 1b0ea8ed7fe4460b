/*
 * Keeps a signing-key blob in a volatile field. Each read and write makes a copy, so callers never
 * share the stored array, and the old array is zeroed before it is replaced or cleared.
 */
package com.seldetec.drtview.mavlink.link.signing;

import java.util.Arrays;

public final class InMemorySigningKeyVault implements SigningKeyVault {
    public static final int $stable = 8;
    private volatile byte[] blob;

    @Override
    public byte[] read() {
        byte[] current = this.blob;
        if (current != null) {
            return Arrays.copyOf(current, current.length);
        }
        // Returns null when nothing has been written, or after clear.
        return null;
    }

    @Override
    public void write(byte[] blob) {
        byte[] current = this.blob;
        if (current != null) {
            Arrays.fill(current, (byte) 0);
        }
        this.blob = Arrays.copyOf(blob, blob.length);
    }

    @Override
    public void clear() {
        byte[] current = this.blob;
        if (current != null) {
            Arrays.fill(current, (byte) 0);
        }
        this.blob = null;
    }
}
