package ru.dalvoza.domain.task.issue

/**
 * The code given to issue an order is wrong.
 */
class IncorrectDeliverCodeException : RuntimeException("Incorrect deliver code")
