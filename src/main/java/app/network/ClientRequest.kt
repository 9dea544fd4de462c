/*
 * Pairs a request id with its request as a value type. Equality and hash use both fields, so
 * instances with an equal id and an equal request match.
 */
package app.network

internal class ClientRequest<RequestId, Request>(
    val requestId: RequestId,
    val request: Request,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientRequest<*, *>) return false

        if (requestId != other.requestId) return false
        if (request != other.request) return false

        return true
    }

    override fun hashCode(): Int {
        // The type parameters may be nullable, so this resolves to Kotlin's Any?.hashCode, which
        // returns 0 for null instead of throwing.
        var result = requestId.hashCode()
        result = 31 * result + request.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClientRequest(requestId=$requestId, request=$request)"
    }

}
