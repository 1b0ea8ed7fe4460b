/*
 * Unchecked exception; one constructor appends a Parcel's current data position and size to the
 * message.
 */
package com.seldetec.drtview.rfu;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
    public ParcelException(String s) {
        super(s);

    }

    public ParcelException(String s, Throwable t) {
        super(s, t);
    }

    public ParcelException(Throwable t) {
        super(t);
    }

    public ParcelException(String message, Parcel p) {
        super(message + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
    }

    public ParcelException() {
    }

    /**
     * The code is not stored; message and cause stay null.
     */
    public ParcelException(int code) {
    }

}
