/*
 * Unchecked exception that carries a message together with a cause.
 */
package com.seldetec.drtview.rfu;

public final class UpdateRuntimeException extends RuntimeException {
    public UpdateRuntimeException(String message, Throwable t) {
        super(message, t);
    }
}
