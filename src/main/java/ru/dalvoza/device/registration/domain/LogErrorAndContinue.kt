package ru.dalvoza.device.registration.domain

import logging.Logger2

internal object LogErrorAndContinue : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean {
        Logger2.d(error)
        return true
    }
}
