/*
 * Names the HTTP status codes the app checks, each holding its numeric code; for example,
 * PreconditionFailed.getCode() returns 412.
 */
package errors;

public enum HttpStatus {

    NotModified(304),
    BadRequest(400),
    Unauthorized(401),
    PaymentRequired(402),
    PreconditionFailed(412),
    InternalServerError(500),
    BadGateway(502),
    ServiceUnavailable(503);

    private final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
