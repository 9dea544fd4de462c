package ru.dalvoza.domain.delivery

/**
 * The code given to hand over a delivery is wrong.
 */
class IncorrectDeliverCodeException : RuntimeException("Incorrect deliver code")
