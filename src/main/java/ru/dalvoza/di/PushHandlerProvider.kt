package ru.dalvoza.di

import coreapi.CoreApi
import dataapi.DataApi
import ru.dalvoza.presentation.Factory
import navigation.Navigator
import pushhandler.PushHandlerDependenciesHolder
import pushmodule.PushModule
import ru.dalvoza.presentation.notification.PushNotificator

public class PushHandlerProvider : Factory<PushNotificator> {

    companion object {

        @JvmStatic
        fun providePushHandler(
            navigator: Navigator
        ): PushNotificator {
            // Dependencies are read even when the component already exists.
            val pushHandlerDependencies = PushHandlerDependenciesHolder.pushHandlerDependencies
            // Built only on the first call. Later calls reuse the stored component.
            if (PushComponentHolder.INSTANCE == null) {
                val coreApi = CoreApi.INSTANCE
                val dataApi = DataApi.INSTANCE
                PushComponentHolder.INSTANCE = NotificationProviders(
                        PushModule(),
                        coreApi,
                        dataApi,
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
     * Always uses the global navigator instance.
     */
    override fun get(): PushNotificator {
        return Companion.providePushHandler(
                navigator = Navigator.instance
        )
    }
}
