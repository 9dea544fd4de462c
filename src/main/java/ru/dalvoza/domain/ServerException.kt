/*
 * Network error that also carries the server's field and code strings, and either may be null.
 */
package ru.dalvoza.domain

public class ServerException : NetworkException {
    public val field: kotlin.String?

    public val code: kotlin.String?

    public constructor(message: kotlin.String, field: kotlin.String?, code: kotlin.String?) : super(message) {
        this.field = field
        this.code = code
    }

}
