package ru.dalvoza.domain

/**
 * A failed request to the back end: [message] is the server's text, [httpCode] its HTTP status (0 when
 * unknown).
 */
open class NetworkException(message: String?, val httpCode: Int = 0) : RuntimeException(message)
