package ru.dalvoza.domain.order

/** The back end refused the order's recipient e-mail. */
class IncorrectEmailException : RuntimeException("Incorrect e-mail")
