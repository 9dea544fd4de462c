package ru.dalvoza.domain.auth

/** The confirmation code the user typed is not the one that was sent. */
class IncorrectAuthCodeException : RuntimeException("Incorrect auth code")
