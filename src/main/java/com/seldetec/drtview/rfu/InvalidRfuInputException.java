/*
 * Unchecked IllegalArgumentException subtype that only passes its message to the superclass.
 */
package com.seldetec.drtview.rfu;

public class InvalidRfuInputException extends IllegalArgumentException {
    public InvalidRfuInputException(String msg) {
        super(msg);
    }
}
