/*
 * Holds the process-wide SigningKeyVault in a volatile static field, starting as an
 * InMemorySigningKeyVault. install swaps in another vault, and resetToInMemory replaces it with a
 * new in-memory vault whose read returns null.
 */
package com.seldetec.drtview.mavlink.link.signing;

public final class SigningKeyVaultHolder {
    public static final int $stable;
    public static final SigningKeyVaultHolder INSTANCE = new SigningKeyVaultHolder();
    private static volatile SigningKeyVault vault = new InMemorySigningKeyVault();

    static {
        $stable = 8;
    }

    private SigningKeyVaultHolder() {
    }

    public final SigningKeyVault get() {
        return vault;
    }

    public final void install(SigningKeyVault v) {
        vault = v;
    }

    public final void resetToInMemory() {
        vault = new InMemorySigningKeyVault();
    }
}
