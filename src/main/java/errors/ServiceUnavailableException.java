/*
 * Unchecked exception naming the service that is down; ErrorMessageMapper uses that value to pick
 * the title and message of an alert dialog.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceUnavailableException extends RuntimeException {
    public final UnavailableService service;

    public ServiceUnavailableException(UnavailableService unavailableService) {
        super();
        Intrinsics.checkNotNullParameter(unavailableService, "unavailableService");
        this.service = unavailableService;
    }
}
