/*
 * Exception naming a response field that was null.
 */
package app.payment2

class MissingFieldException(val field: String) :
    IllegalStateException("Required field is null at the response $field")
