/*
 * Unchecked exception holding a server message and an HTTP status code; ErrorMessageMapper reads
 * statusCode to choose what the user sees.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

public final class StatusCodeException extends RuntimeException {
    public final String message;
    public final int statusCode;

    public StatusCodeException(String message, int statusCode) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.statusCode = statusCode;
    }

    /**
     * Returns the stored field, because super() was called without a message.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
