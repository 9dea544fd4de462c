package ru.dalvoza.platform.location.errors

/**
 * A location (or other platform API) error that the user can resolve, e.g. by turning on location
 * in the system dialog; see ResolvableApiError and LocationErrorResolver.
 */
open class ResolvableError(message: String?, cause: Throwable?) : Exception(message, cause)
