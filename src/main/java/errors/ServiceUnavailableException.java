package errors;

import d.y.c.j;

/**
 * ErrorMessageMapper shows the title and message dialog paired with service.
 */
public final class ServiceUnavailableException extends RuntimeException {
    public final UnavailableService service;

    public ServiceUnavailableException(UnavailableService unavailableService) {
        super();
        j.e(unavailableService, "unavailableService");
        this.service = unavailableService;
    }
}
