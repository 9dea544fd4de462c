/*
 * Error predicate that logs every error at debug level and returns true, so onErrorComplete
 * swallows it.
 */
package ru.dalvoza.device.registration.domain

import logging.Logger

internal object LogErrorAndContinue : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean {
        Logger.d(error)
        return true
    }
}
