package errors;

import d.y.c.j;

/**
 * Built without a superclass message. getMessage returns the stored text.
 */
public final class ValidationException extends RuntimeException {
    public final String message;

    public ValidationException(String message) {
        super();
        j.e(message, "message");
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
