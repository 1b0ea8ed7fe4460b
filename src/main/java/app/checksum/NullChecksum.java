/*
 * A checksum that ignores every byte fed to it and always yields an empty array.
 */
package app.checksum;

import androidx.datastore.preferences.protobuf.a_2;

public final class NullChecksum extends a_2 {

    @Override
    public final void interface_(int offset, int length, byte[] data) {
    }

    @Override
    public final byte[] new_() {
        return new byte[0];
    }
}
