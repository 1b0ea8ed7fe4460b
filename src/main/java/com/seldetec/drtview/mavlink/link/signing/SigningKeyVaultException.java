/*
 * A checked exception that carries only a message and is declared by SigningKeyVault.read.
 */
package com.seldetec.drtview.mavlink.link.signing;

public final class SigningKeyVaultException extends Exception {
    public static final int $stable = 8;

    public SigningKeyVaultException(String message) {
        super(message);
    }
}
