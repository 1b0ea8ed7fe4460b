/*
 * Holds the two certificates from RfuStateStore as a fixed array.
 */
package app.dialog;

public abstract class KnownCertificates {
    public static final CertificateData[] knownCertificates = {RfuStateStore.primaryCert, RfuStateStore.secondaryCert};
}
