/*
 * The four codes a declaration result carries in its code field.
 */
package app.model.declaration;

public enum DeclareCode {
	EMPTY,
	WITHIN_QUOTA,
	DECLARE,
	CAN_NOT_DECLARE
}
