/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package app.model.declaration;

public final class DeclarePlaceholder {
}
