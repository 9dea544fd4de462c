package ru.dalvoza.domain.order

/** The back end refused a promo code of the order: [code] is the server's error code, [message] its text. */
class IncorrectPromoCodeException(val code: String, message: String) : RuntimeException(message)
