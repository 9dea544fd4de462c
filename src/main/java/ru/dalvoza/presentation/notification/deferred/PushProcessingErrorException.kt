package ru.dalvoza.presentation.notification.deferred

/** Wraps an error thrown while a stored push was handled, for the crash reporter. */
class PushProcessingErrorException(cause: Throwable) : Exception(cause)
