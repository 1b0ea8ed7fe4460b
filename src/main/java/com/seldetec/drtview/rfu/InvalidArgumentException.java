/*
 * IllegalArgumentException subtype that only passes its message to the superclass.
 */
package com.seldetec.drtview.rfu;

public final class InvalidArgumentException extends IllegalArgumentException {

    public InvalidArgumentException(String str) {
        super(str);

    }
}
