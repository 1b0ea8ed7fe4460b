/*
 * A checked exception that carries a single integer error code.
 */
package app.dialog;

public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }
}
