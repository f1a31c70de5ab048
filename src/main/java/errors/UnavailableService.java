/*
 * Services that can be reported as down, each a key for dialog texts in ErrorMessageMapper.
 */
package errors;

public enum UnavailableService {
    CHECK, PAY, CERTIFICATE
}
