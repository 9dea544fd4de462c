package app.di

import app.analytics2.EventSink
import app.di2.DomainComponent
import app.location2.LocationErrorResolver
import core.CoreComponent as ComponentBase
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.permissions.PermissionsDataSource

interface AppComponent : DomainComponent,ComponentBase {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Global mutable holder. It is null until assigned, so every reader must handle null.
         */
        var instance: AppComponent? = null

        /**
         * The assigned [instance]; throws IllegalStateException when it has not been set yet.
         */
        @JvmStatic
        val INSTANCE: AppComponent
            get() = checkNotNull(instance) { "AppComponent is not set" }
    }

    fun getAuthRepository(): AuthUseCase

    fun getPermissions(): PermissionsDataSource

    fun getAnalytics(): EventSink

    fun getStorage(): LocationErrorResolver

}
