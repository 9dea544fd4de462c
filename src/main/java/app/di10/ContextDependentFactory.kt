/*
 * Builds a new AuthWithOrderIdUseCase on every get call, taking the Context from its provider at
 * that moment rather than at construction.
 */
package app.di10

import android.content.Context
import app.layout.AppModule
import dagger.internal.Factory

class AppModule_ProvidesAuthWithOrderIdUseCaseFactory(
    private val module: AppModule,
    private val contextProvider: Factory<Context>,
) : Factory<AuthWithOrderIdUseCase> {
    override fun get(): AuthWithOrderIdUseCase {
        return AuthWithOrderIdUseCase(
            context = contextProvider.get(),
        )
    }
}
