/*
 * Kinds of network failure, each a key into ErrorMessageMapper's message table.
 */
package errors;

public enum NetworkErrorType {
    NO_NETWORK,
    INTERNAL_SERVER,
    BAD_GATEWAY,
    UNKNOWN
}
