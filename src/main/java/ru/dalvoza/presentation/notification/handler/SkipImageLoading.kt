package ru.dalvoza.presentation.notification.handler

/** The image of a push was given up after the retry limit; the push is shown without it. */
class SkipImageLoading(message: String, cause: Throwable) : Exception(message, cause)
