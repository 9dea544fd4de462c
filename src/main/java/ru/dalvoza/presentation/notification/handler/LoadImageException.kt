package ru.dalvoza.presentation.notification.handler

/** The image of a push could not be loaded; the push may be retried later. */
class LoadImageException(message: String, cause: Throwable) : Exception(message, cause)
