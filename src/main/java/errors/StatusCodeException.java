package errors;

import d.y.c.j;

/**
 * ErrorMessageMapper routes statusCode through messageForStatus. getMessage returns the stored
 * text.
 */
public final class StatusCodeException extends RuntimeException {
    public final String message;
    public final int statusCode;

    public StatusCodeException(String message, int statusCode) {
        super();
        j.e(message, "message");
        this.message = message;
        this.statusCode = statusCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
