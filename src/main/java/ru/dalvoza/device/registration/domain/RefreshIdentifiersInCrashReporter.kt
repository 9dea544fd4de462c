package ru.dalvoza.device.registration.domain

import kotlinx.coroutines.coroutineScope

class RefreshIdentifiersInCrashReporter {

    suspend fun execute() = coroutineScope {
        maybeSetClientId()
        maybeSetEmployeeId()
        maybeSetCustomerId()
        maybeSetRegionId()
    }

    private suspend fun maybeSetClientId() {
    }

    private suspend fun maybeSetEmployeeId() {
    }

    private suspend fun maybeSetCustomerId() {
    }

    private suspend fun maybeSetRegionId() {
    }
}
