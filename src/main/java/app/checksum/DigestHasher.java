/*
 * Wraps either a SHA-256 MessageDigest or a java.util.zip CRC32 behind the a_2 methods, chosen
 * once by the constructor's type: 1 selects SHA-256 and any other value selects CRC32. interface_
 * feeds byte ranges to the chosen engine. new_ returns the finished value and resets the engine so
 * the instance can hash another stream.
 */
package app.checksum;

import androidx.datastore.preferences.protobuf.a_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

import audiofocus.CloseSuppressor;

public final class DigestHasher extends a_2 {

    public final int kind;

    public final Object digest;

    /**
     * Also sets the inherited goto_ to the byte length new_ returns (32 or 4) and this_ to the
     * algorithm name.
     */
    public DigestHasher(int type) throws NoSuchAlgorithmException {
        this.kind = type;
        switch (type) {
            case 1:
                this.goto_ = 32;
                this.this_ = "SHA-256";
                this.digest = MessageDigest.getInstance("SHA-256");
                return;
            default:
                this.digest = new CRC32();
                this.goto_ = 4;
                this.this_ = "CRC32";
                return;
        }
    }

    @Override
    public final void interface_(int offset, int length, byte[] data) {
        // Reduces kind to 1 or 0 so each cast matches what the constructor stored; e.g. kind 7
        // takes case 0, the CRC32 path.
        switch (this.kind == 1 ? 1 : 0) {
            case 0:
                ((CRC32) this.digest).update(data, offset, length);
                return;
            default:
                ((MessageDigest) this.digest).update(data, offset, length);
                return;
        }
    }

    @Override
    public final byte[] new_() {
        switch (this.kind == 1 ? 1 : 0) {
            case 0:
                byte[] bytes = new byte[4];
                // getValue keeps the CRC in the low 32 bits of a long, and the int cast keeps
                // exactly those, so 0x12345678 becomes bytes 78 56 34 12.
                CRC32 crc32 = (CRC32) this.digest;
                // Little-endian, as the xz format stores a CRC32 check.
                java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(0, (int) crc32.getValue());
                crc32.reset();
                return bytes;
            default:
                MessageDigest messageDigest = (MessageDigest) this.digest;
                byte[] hash = messageDigest.digest();
                messageDigest.reset();
                return hash;
        }
    }
}
