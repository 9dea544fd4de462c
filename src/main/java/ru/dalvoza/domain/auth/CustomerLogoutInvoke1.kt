/*
 * Suspending customer sign-out that runs each step in turn, clearing the session, cart, stored
 * data, settings, analytics and push state.
 */
package ru.dalvoza.domain.auth

import events.LogoutEvent
import kotlinx.coroutines.rx2.await

internal suspend fun CustomerLogout.logoutInvoke1(clearCartStrategy: CustomerLogout.ClearCartStrategy) {
        // If an awaited call fails, its error is thrown here and the later steps do not run.
        sessionRepository.logout().await()
        clearCart(clearCartStrategy)

        customerRepository.clear().await()
        tokenStorage.clear().await()
        profileStorage.clear().await()
        settingsRepository.reset(null, true).await()
        analyticsTracker.reset()
        eventBus.post(LogoutEvent())
        pushManager.reset()
    }
