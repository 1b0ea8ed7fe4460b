/*
 * Input error whose message joins a fixed prefix, the frame key and the detail.
 */
package com.seldetec.drtview.rfu;

public final class ConflictException extends InvalidRfuInputException {

    public ConflictException(RfuFrameKey key, String str) {

        super("재조립 충돌 " + key + ": " + str);

    }
}
