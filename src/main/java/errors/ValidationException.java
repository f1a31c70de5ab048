/*
 * Unchecked exception carrying a message that is checked to be non-null.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationException extends RuntimeException {
    public final String message;

    public ValidationException(String message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /**
     * Overridden because super() stored no message, so the inherited getMessage would return null.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
