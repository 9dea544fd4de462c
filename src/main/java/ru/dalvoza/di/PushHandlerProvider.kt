package ru.dalvoza.di

import app.di2.DomainComponent
import core.AppComponent
import dagger.internal.Factory
import pushhandler.PushHandlerDependenciesHolder
import pushmodule.PushModule
import ru.dalvoza.presentation.notification.PushNotificator
import ru.terrakok.cicerone.Navigator

public class PushHandlerProvider : Factory<PushNotificator> {

    companion object {

        /**
         * The navigator is not used: the push component is app-wide, and the notificator is one
         * instance for the whole app.
         */
        @JvmStatic
        fun providePushHandler(
            @Suppress("UNUSED_PARAMETER") navigator: Navigator?
        ): PushNotificator {
            // Dependencies are read even when the component already exists.
            val pushHandlerDependencies = PushHandlerDependenciesHolder.pushHandlerDependencies
            // Built only on the first call. Later calls reuse the stored component.
            if (PushComponentHolder.INSTANCE == null) {
                PushComponentHolder.INSTANCE = NotificationProviders(
                        PushModule(),
                        AppComponent.INSTANCE,
                        DomainComponent.INSTANCE,
                        pushHandlerDependencies
                )
            }
            // The component is expected to be set at this point
            PushComponentHolder.INSTANCE
                    ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            // The notificator is fetched only after the component is confirmed non-null.
            return PushNotificatorProvider.getNotificator()
        }
    }

    /**
     * No screen navigator is at hand here; none is needed.
     */
    override fun get(): PushNotificator {
        return Companion.providePushHandler(navigator = null)
    }
}
