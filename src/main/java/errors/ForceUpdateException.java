/*
 * Unchecked exception with no message or fields; only its type sets it apart.
 */
package errors;

public final class ForceUpdateException extends RuntimeException {
}
