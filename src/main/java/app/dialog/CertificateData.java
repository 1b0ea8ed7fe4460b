/*
 * A certificate stub that answers two remote transaction codes: code 1 replies with the
 * certificate bytes from getCertBytes and code 2 with a hash. The hash is computed once in the
 * constructor from a 25-byte array. equals and hashCode use that same hash, so two instances are
 * equal only when the hashes match and the full byte arrays from getCertBytes are equal.
 */
package app.dialog;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.ipc.RemoteStub;
import binder.parcel.ParcelUtils;
import util.Errors;
import wrapper.ValueWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends RemoteStub implements IInterface {
    public final int hash;

    public CertificateData(byte[] bArr) {
        super("com.google.android.gms.common.internal.ICertData", 1);
        if (bArr.length != 25) {
            Errors.fail();
            throw null;
        }
        // The hash depends only on the 25 bytes passed in here, not on the full bytes that
        // getCertBytes returns later.
        this.hash = Arrays.hashCode(bArr);
    }

    public static byte[] toLatin1Bytes(String str) {
        try {
            // ISO-8859-1 maps each char up to U+00FF to exactly one byte. Java requires every
            // platform to support this charset, so the catch is treated as impossible.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override // app.ipc.RemoteStub
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Any code other than 1 or 2 returns false, which leaves it to the base stub.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            parcel2.writeNoException();
            parcel2.writeInt(this.hash);
            return true;
        }
        // The bytes are wrapped in a ValueWrapper before the reply parcel writes them as an
        // interface.
        byte[] certBytes = getCertBytes();
        ValueWrapper wrapperWithBytes = new ValueWrapper(certBytes);
        parcel2.writeNoException();
        ParcelUtils.writeNullableInterface(parcel2, wrapperWithBytes);
        return true;
    }

    public abstract byte[] getCertBytes();

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof CertificateData)) {
            try {
                // never taken; keeps the RemoteException handler valid for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                CertificateData other = (CertificateData) obj;
                // The stored hash is a cheap first check. Only when it matches are the full arrays
                // compared.
                if (other.hash == this.hash) {
                    byte[] otherBytes = other.getCertBytes();
                    byte[] unwrapped = (byte[]) ValueWrapper.unwrap(new ValueWrapper(otherBytes));
                    return Arrays.equals(getCertBytes(), unwrapped);
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This is the same value that transaction code 2 returns, which keeps hashCode consistent
        // with equals.
        return this.hash;
    }
}
