/*
 * A certificate that keeps the whole byte array it was given, while its parent hashes only a
 * 25-byte prefix.
 */
package app.dialog;

import java.util.Arrays;

public final class ByteArrayCertificate extends CertificateData {
    public final byte[] certBytes;

    public ByteArrayCertificate(byte[] bArr) {
        // copyOfRange always returns 25 bytes and zero-pads shorter input, so the parent's length
        // check passes.
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.certBytes = bArr;
    }

    @Override
    public final byte[] getCertBytes() {
        return this.certBytes;
    }
}
