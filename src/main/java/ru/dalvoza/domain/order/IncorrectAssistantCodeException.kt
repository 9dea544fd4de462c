package ru.dalvoza.domain.order

/** The back end refused the order's assistant (employee) code; [message] is the server's text. */
class IncorrectAssistantCodeException(message: String) : RuntimeException(message)
