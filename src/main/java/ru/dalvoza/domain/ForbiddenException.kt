package ru.dalvoza.domain

/**
 * The server refused the request (HTTP 403); [message] is the server's reason.
 */
class ForbiddenException(message: String?) : NetworkException(message, 403)
