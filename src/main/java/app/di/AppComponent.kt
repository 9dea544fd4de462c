package app.di

import app.analytics2.EventSink
import app.di2.DomainComponent
import app.location2.LocationErrorResolver
import component.ComponentBase
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.permissions.PermissionsDataSource

interface AppComponent : DomainComponent,ComponentBase {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Global mutable holder. It is null until assigned, so every reader must handle null.
         */
        var instance: AppComponent? = null
    }

    fun getAuthRepository(): AuthUseCase

    fun getPermissions(): PermissionsDataSource

    fun getAnalytics(): EventSink

    fun getStorage(): LocationErrorResolver

}
