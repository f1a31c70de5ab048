/*
 * Unchecked exception that carries one long retryAfter value and no message.
 */
package errors;

public final class RetryAfterException extends RuntimeException {
    public final long retryAfter;

    public RetryAfterException(long retryAfter) {
        super();
        this.retryAfter = retryAfter;
    }
}
