package app.di10

import app.layout.AppModule
import dagger.internal.Factory

/**
 * The SberPay session-state binding: delegate must be the AppModule; every get() builds a new
 * SessionState.
 */
class SPaySessionStateProvider(val delegate: Any) : Factory<Any> {
    override fun get(): Any {
        (delegate as AppModule)
        return SessionState()
    }
}
