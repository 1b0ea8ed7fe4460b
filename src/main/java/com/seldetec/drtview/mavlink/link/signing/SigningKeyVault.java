/*
 * Declares storage for a signing-key blob with read, which may throw SigningKeyVaultException,
 * write and clear.
 */
package com.seldetec.drtview.mavlink.link.signing;

public interface SigningKeyVault {
    byte[] read() throws SigningKeyVaultException;

    void write(byte[] blob);

    void clear();
}
