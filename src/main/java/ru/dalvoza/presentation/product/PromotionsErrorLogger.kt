/*
 * Logs promotion errors at debug level without rethrowing them.
 */
package ru.dalvoza.presentation.product

import logging.Logger

private object PromotionsErrorLogger : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        Logger.d(err)
    }
}
